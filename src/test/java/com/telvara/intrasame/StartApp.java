/*
 * Launches the app's real entry screen against the local API server and reports what it shows. The
 * launcher activity is looked up from the package manager and built through Robolectric. If, after
 * three seconds of main-looper time, it has started another activity, that one is built and run
 * the same way, and is the one reported. Its decor view is then walked for visible text and drawn
 * into a bitmap that is written as a PNG.
 */
package com.telvara.intrasame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: runs the app in its host, Robolectric. It starts the API server replacement on a
 * free local port, points the settings at it, launches the manifest's launcher activity, runs the main looper,
 * prints what the screen shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Must run before the activity is built, so the app reads settings that already point at
        // the local server.
        TestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent only names the class, so it is loaded by name; the unchecked cast
        // relies on the manifest's launcher being an Activity.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Three seconds of virtual looper time lets posted and delayed work, such as a timed jump
        // to the next screen, run before the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only a single hop is followed; a screen started by the second activity is not built.
        if (next != null) {
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("[StartApp] screen: " + activity.getClass().getSimpleName());
        print(root);
        // The sizes are clamped to at least 1 because Bitmap.createBitmap rejects a zero width or
        // height, which a view that was never laid out can report.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // A relative path, resolved against the working directory; FileOutputStream fails if the
        // target directory does not exist.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[StartApp] screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth first, skipping any view that is not VISIBLE together with all its
     * children, and prints each TextView, including subclasses such as Button and EditText, whose
     * text is not empty.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[StartApp]   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
