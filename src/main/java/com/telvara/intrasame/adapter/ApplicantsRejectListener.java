/*
 * Row click handler that keeps an adapter and a row position. On click it runs an
 * ApplicantsRejectTask on the BackgroundExecutor, and that task reads the UserInfo at that
 * position and calls RequestSender.rejectApplicant.
 */
package com.telvara.intrasame.adapter;

import android.view.View;

import com.telvara.intrasame.util.BackgroundExecutor;

class ApplicantsRejectListener implements View.OnClickListener {
  final ApplicantsAdapter adapter;
  /**
   * The position is fixed when the listener is built, and the task reads adapter.items at this
   * index only when it runs.
   */
  final int position;

  ApplicantsRejectListener(ApplicantsAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    BackgroundExecutor.getInstance().execute(new ApplicantsRejectTask(this));
  }
}
