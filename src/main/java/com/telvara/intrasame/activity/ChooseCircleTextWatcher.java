/*
 * Keeps the circle search in step with the search box. After each edit it records in hasKeyword
 * whether there is text, which the editor action listener also reads, refreshes the search view,
 * and then either searches again or empties the list.
 */
package com.telvara.intrasame.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框内容变化时更新搜索结果
 */
class ChooseCircleTextWatcher implements TextWatcher {
    final ChooseCircleActivity activity;

    ChooseCircleTextWatcher(ChooseCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.hasKeyword = s.length() > 0;
        activity.refreshSearchView();
        if (activity.hasKeyword) {
            activity.search();
        } else {
            // Clearing and notifying only when circles is non-empty avoids a needless adapter
            // refresh when the list is already empty.
            if (!activity.circles.isEmpty()) {
                activity.circles.clear();
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
