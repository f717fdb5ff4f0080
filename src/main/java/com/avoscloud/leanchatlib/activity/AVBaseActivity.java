package com.avoscloud.leanchatlib.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.avoscloud.leanchatlib.event.EmptyEvent;
import com.avoscloud.leanchatlib.utils.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * Base of the chat screens: subscribed to EventBus while it lives.
 */
public class AVBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(EmptyEvent event) {
    }

    protected void initActionBar(String title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null && title != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * True when there is no error; an error is logged and shown, and gives false.
     */
    public boolean filterException(Exception e) {
        if (e != null) {
            LogUtils.logException(e);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
