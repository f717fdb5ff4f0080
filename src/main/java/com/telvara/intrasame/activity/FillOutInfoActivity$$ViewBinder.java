/*
 * Binds the activity's title bar, finish text and list view from the given source, casting the
 * last two to their field types, and clears all three fields on unbind. ButterKnife's
 * findRequiredView fails with the quoted field description when an id is absent from the source.
 */
package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class FillOutInfoActivity$$ViewBinder<T extends FillOutInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.titleBar = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
        target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.display_list_view, "field 'listView'"), R.id.display_list_view, "field 'listView'");
    }

    /**
     * Nulls the same fields bind assigned, so the target no longer holds those views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.tvFinish = null;
        target.listView = null;
    }
}
