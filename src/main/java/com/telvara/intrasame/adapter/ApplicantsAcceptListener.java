package com.telvara.intrasame.adapter;

import android.view.View;

import com.telvara.intrasame.util.BackgroundExecutor;

/**
 * Sends the accept request off the UI thread.
 */
class ApplicantsAcceptListener implements View.OnClickListener {
  final ApplicantsAdapter adapter;

  ApplicantsAcceptListener(ApplicantsAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    BackgroundExecutor.getInstance().execute(new ApplicantsAcceptTask(this));
  }
}
