// Stand-in for the support library's ActivityCompat, which can't be had here: the permission check
// over the platform's Context.
package android.support.v4.app;

import android.content.Context;
import android.os.Process;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // No null check on permission, unlike the support library, which throws.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
