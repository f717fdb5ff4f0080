/*
 * On dismiss, queues a new ReportUserRunnable wrapping this callback on the shared
 * BackgroundExecutor. The runnable can reach the originating ReportUserClickListener through
 * parentListener.
 */
package com.telvara.intrasame.fragment;

import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.tatalib.anim.DismissListener;

class ReportUserCallback implements DismissListener {

    final ReportUserClickListener parentListener;

    ReportUserCallback(ReportUserClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onDismiss() { BackgroundExecutor.getInstance().execute(new ReportUserRunnable(this)); }
}
