package com.telvara.intrasame.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.telvara.tatalib.emoji.DialogUtil;

/**
 * Base of the activities that set themselves up in onCreate: a context that is the activity itself
 * and a loading dialog that subclasses show and cancel.
 */
public class BaseActivity extends FragmentActivity {

    protected Context mContext;
    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses use mContext wherever a Context is needed, and it is always this activity.
        mContext = this;
        // Only created here, with an empty message; subclasses show and cancel it.
        dialog = DialogUtil.createLoadingDialog(this, "", true);
    }
}
