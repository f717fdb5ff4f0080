package com.telvara.intrasame.fragment;

import com.telvara.intrasame.request.RequestSender;

class ConnectionCheckRunnable implements Runnable
{
    final ConnectionCheckCallback callback;

    ConnectionCheckRunnable(ConnectionCheckCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // The response goes to the fragment's handler for targetUserId.
        RequestSender.requestFavorites(callback.parentListener.profileFragment.appContext, callback.parentListener.profileFragment.targetUserId, callback.parentListener.profileFragment.handler);
    }
}
