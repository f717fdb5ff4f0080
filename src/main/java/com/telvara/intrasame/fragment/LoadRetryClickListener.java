/*
 * Retry handler for a failed first profile load: a tap shows the loading spinner again, restores
 * the loading text and asks ProfileFragment to reload its data.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

import com.telvara.intrasame.R;

/**
 * 加载出错点击重新加载监听器
 */
class LoadRetryClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    LoadRetryClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pbLoading.setVisibility(View.VISIBLE);
        fragment.tvLoading.setText(R.string.loading);
        fragment.refreshData();
    }
}
