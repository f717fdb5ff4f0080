package com.telvara.intrasame.fragment;

import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.tatalib.anim.DismissListener;

class ConnectionCheckCallback implements DismissListener {

    final ConnectionCheckClickListener parentListener;

    ConnectionCheckCallback(ConnectionCheckClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onDismiss() { BackgroundExecutor.getInstance().execute(new ConnectionCheckRunnable(this)); }
}
