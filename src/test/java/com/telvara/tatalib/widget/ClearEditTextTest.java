/*
 * Checks that ClearEditText shows its right-hand clear icon only while it holds text, and that an
 * ACTION_UP inside the icon clears the text while one further left does not.
 */
package com.telvara.tatalib.widget;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClearEditTextTest {

    private static void tapAt(ClearEditText edit, float x) {
        // Sends ACTION_UP at the given x on the vertical middle of the view, which is enough to
        // trigger or skip the clear.
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, edit.getHeight() / 2f, 0));
    }

    @Test
    public void clearButtonShowsWithTextAndClearsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearEditText edit = new ClearEditText(activity);
        activity.setContentView(edit);
        // Runs layout, so the width and height used for tap positions are not zero.
        shadowOf(Looper.getMainLooper()).idle();
        edit.requestFocus();
        // Index 2 is the right drawable, and it is absent while the text is empty.
        assertNull(edit.getCompoundDrawables()[2]);

        edit.setText("北京");
        Drawable icon = edit.getCompoundDrawables()[2];
        assertNotNull(icon);
        assertEquals(20, icon.getIntrinsicWidth());

        // x = 5 lies at the far left, outside the icon, so the text stays.
        tapAt(edit, 5);
        assertEquals("北京", edit.getText().toString());

        // Taps the icon's horizontal center: width minus right padding minus half of 20, that is,
        // 10 px inside the padding.
        tapAt(edit, edit.getWidth() - edit.getPaddingRight() - icon.getIntrinsicWidth() / 2f);
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }
}
