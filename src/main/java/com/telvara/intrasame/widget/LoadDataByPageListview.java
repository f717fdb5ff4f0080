/*
 * ListView that installs LoadDataByPageScrollListener in its constructor and leaves loadData to
 * subclasses.
 */
package com.telvara.intrasame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 滑到顶部停下时加载上一页的列表；子类在loadData中加载，加载完后把loading置为false
 */
public abstract class LoadDataByPageListview extends ListView {

    protected int firstVisibleItem;
    protected boolean loading;
    protected boolean loadMoreEnabled = true;

    public LoadDataByPageListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting another scroll listener later would replace this one.
        setOnScrollListener(new LoadDataByPageScrollListener(this));
    }

    protected abstract void loadData();
}
