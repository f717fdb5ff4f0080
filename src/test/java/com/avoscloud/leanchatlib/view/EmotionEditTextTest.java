/*
 * Checks under Robolectric that an EmotionEditText which already holds text is left with an empty
 * editable, not the old text, after setText(null).
 */
package com.avoscloud.leanchatlib.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EmotionEditTextTest {

    @Test
    public void nullTextClearsTheField() {
        EmotionEditText edit = new EmotionEditText(RuntimeEnvironment.getApplication());
        edit.setText("你好");
        edit.setText(null);
        assertEquals("", edit.getText().toString());
    }
}
