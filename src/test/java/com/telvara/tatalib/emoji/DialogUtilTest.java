/*
 * Checks the loading dialog from DialogUtil. It must show its message, hide the text view when the
 * message is empty, and respond to back only when it was created cancelable.
 */
package com.telvara.tatalib.emoji;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.tatalib.AppResourceIds.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogUtilTest {

    @Test
    public void loadingDialogShowsMessageAndCancelsOnlyWhenAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The third argument makes the dialog cancelable by back.
        Dialog dialog = DialogUtil.createLoadingDialog(activity, "正在上传…", true);
        dialog.show();
        TextView message = (TextView) dialog.findViewById(ViewIds.tv_loading);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("正在上传…", message.getText().toString());
        assertNotNull(dialog.findViewById(R.id.pb_loading));
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());

        // An empty message hides the text view, and false makes back do nothing.
        Dialog silent = DialogUtil.createLoadingDialog(activity, "", false);
        silent.show();
        assertEquals(View.GONE, silent.findViewById(R.id.tv_loading).getVisibility());
        silent.onBackPressed();
        assertTrue(silent.isShowing());
        silent.dismiss();
    }
}
