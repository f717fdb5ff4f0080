/*
 * A chat row holder that adds nothing to the base holder: its view setup and binding only call the
 * base versions.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.ViewGroup;

public class ChatItemNullMsgHolder extends ChatItemHolder {
    public ChatItemNullMsgHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
    }

    @Override
    public void initView() {
        super.initView();
    }
}
