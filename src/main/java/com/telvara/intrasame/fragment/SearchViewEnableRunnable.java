/*
 * Runnable that sets the chat fragment's searchView clickable when run, enabling taps on it.
 */
package com.telvara.intrasame.fragment;

/**
 * 启用
 */
class SearchViewEnableRunnable implements Runnable
{
    final ChitchatFragment chitchatFragment;

    SearchViewEnableRunnable(ChitchatFragment chitchatFragment)
    {
        this.chitchatFragment = chitchatFragment;
    }

    @Override
    public void run()
    {
        chitchatFragment.searchView.setClickable(true);
    }
}
