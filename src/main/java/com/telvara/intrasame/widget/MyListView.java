/*
 * Adds no behaviour; only passes the inflation constructor arguments to MyListViewParent.
 */
package com.telvara.intrasame.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 普通列表，带有MyListViewParent的滑动方向记录
 */
public class MyListView extends MyListViewParent {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
