/*
 * Runnable that sends a report for targetUserId through RequestSender, using the application
 * context and the profile fragment's handler, both reached through the callback's parent listener.
 */
package com.telvara.intrasame.fragment;

import com.telvara.intrasame.request.RequestSender;

class ReportUserRunnable implements Runnable
{
    final ReportUserCallback callback;

    ReportUserRunnable(ReportUserCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        RequestSender.reportUser(callback.parentListener.profileFragment.appContext, callback.parentListener.profileFragment.targetUserId, callback.parentListener.profileFragment.handler);
    }
}
