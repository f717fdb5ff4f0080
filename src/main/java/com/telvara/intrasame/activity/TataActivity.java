/*
 * Base activity that fixes the setup order in onCreate: initLayout, bindViews, initViews,
 * setListeners, then initData. Each subclass step can rely on the steps before it. It also keeps
 * at most one progress dialog reference and a list of bitmaps that are recycled in onDestroy. The
 * pause and resume calls are reported to the Umeng MobclickAgent.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.telvara.tatalib.emoji.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public abstract class TataActivity extends Activity {

    protected Dialog progressDialog;
    protected Activity activity = this;
    /**
     * Holds the application context, not the activity. It is set in onCreate before the setup
     * steps and nulled in onDestroy.
     */
    protected Context context;

    private ArrayList<Bitmap> bitmaps = new ArrayList<>();

    protected abstract void initLayout();

    protected abstract void bindViews();

    protected abstract void initViews();

    protected abstract void setListeners();

    protected abstract void initData();


    public void showProgress(String message) {
        if (!isFinishing()) {
            // Each call makes a new dialog and replaces the reference, so the one shown before is
            // closed first; dismissProgress then closes the latest.
            dismissProgress();
            progressDialog = DialogUtil.createLoadingDialog(activity, message, true);
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    /**
     * Shows the loading dialog with an empty message.
     */
    public void showProgress() {
        showProgress("");
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void trackBitmap(Bitmap bitmap) {
        // Null bitmaps are skipped. A tracked bitmap must not be drawn after onDestroy, because it
        // is recycled there.
        if (bitmaps != null && bitmap != null) {
            bitmaps.add(bitmap);
        }
    }

    private void recycleBitmaps() {
        // Any exception or error raised while recycling is swallowed, so onDestroy still reaches
        // super.onDestroy.
        try {
            if (bitmaps != null) {
                int size = bitmaps.size();
                for (int i = 0; i < size; i++) {
                    Bitmap bmp = bitmaps.get(i);
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        initLayout();
        bindViews();
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Both references are nulled before super.onDestroy, so any code that reads them after
        // this point gets null.
        activity = null;
        context = null;
        recycleBitmaps();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause is paired with the onResume report below, giving the analytics agent this
        // activity's visible periods.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
