/*
 * An EditText whose every setText call passes the text through EmojiManager's parseTextAnimSize
 * and displays that result instead of the raw string.
 */
package com.avoscloud.leanchatlib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.telvara.tatalib.emoji.EmojiManager;

public class EmotionEditText extends EditText {
    public EmotionEditText(Context context) {
        super(context);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if(!TextUtils.isEmpty(text)){
            super.setText(EmojiManager.getInstance().parseTextAnimSize(getContext(),text.toString()), type);

        }else {
            // Null or empty text is still parsed, as an empty string, so the field always receives
            // parser output rather than null.
            super.setText(EmojiManager.getInstance().parseTextAnimSize(getContext(),""),type);
        }

    }
}
