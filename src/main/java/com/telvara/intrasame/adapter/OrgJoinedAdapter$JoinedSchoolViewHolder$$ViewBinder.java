/*
 * Binds the cell container, school name, schoolfellow and class count views, and the selection
 * line of a joined-school cell into an OrgJoinedAdapter.JoinedSchoolViewHolder through
 * ButterKnife, and unbind clears them.
 */
package com.telvara.intrasame.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class OrgJoinedAdapter$JoinedSchoolViewHolder$$ViewBinder<T extends OrgJoinedAdapter.JoinedSchoolViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field label when the id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.joined_school_item, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.joined_school_item, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.joined_school_item_school_name, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.joined_school_item_school_name, "field 'schoolName'");
    view = finder.findRequiredView(source, R.id.joined_school_item_schoolfellow, "field 'schoolFellowNum'");
    target.schoolFellowNum = finder.castView(view, R.id.joined_school_item_schoolfellow, "field 'schoolFellowNum'");
    view = finder.findRequiredView(source, R.id.joined_school_item_class, "field 'schoolClassNum'");
    target.schoolClassNum = finder.castView(view, R.id.joined_school_item_class, "field 'schoolClassNum'");
    view = finder.findRequiredView(source, R.id.joined_school_item_selected_line, "field 'selectedLine'");
    // No cast is needed because selectedLine is declared as a plain View.
    target.selectedLine = view;
  }

  @Override public void unbind(T target) {
    target.linearLayout = null;
    target.schoolName = null;
    target.schoolFellowNum = null;
    target.schoolClassNum = null;
    target.selectedLine = null;
  }
}
