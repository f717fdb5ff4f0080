/*
 * Base fragment that splits setup into fixed template steps. onCreate caches the host activity and
 * its application context before calling ocInitVars, so subclasses can use both from that point.
 * onCreateView builds the content view, then initializes views, adds listeners and runs
 * ocvDoProgress, in that order, and returns the view. onPause and onResume report to the
 * MobclickAgent analytics session.
 */
package com.telvara.intrasame.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

public abstract class TataFragment extends Fragment {
    protected FragmentActivity activity;
    protected Context appContext;

    /**
     * 初始化变量的额外任务
     */
    public abstract void ocInitVars();

    /**
     * 设置View的监听器的额外任务，所有和点击有关的功能都应该放在这里
     */
    public abstract void ocvAddListener();

    /**
     * 设置监听器之后执行的准备工作
     */
    public abstract void ocvDoProgress();

    /**
     * 获取ContentView
     */
    public abstract View ocvGetContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化界面
     */
    public abstract void ocvInitViews(View contentView, LayoutInflater inflater);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this.getActivity();
        // Requires an attached host; getActivity must be non-null at onCreate for this line to
        // succeed.
        appContext = activity.getApplicationContext();
        ocInitVars();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = ocvGetContentView(inflater, container);
        // Views must be bound here before ocvAddListener attaches listeners to them.
        ocvInitViews(contentView, inflater);
        ocvAddListener();
        ocvDoProgress();
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(activity);
    }
}
