/*
 * Binds the five views of an applicant row into an ApplicantsAdapter.ApplicantViewHolder through
 * ButterKnife. bind looks up each id in the source view and assigns it to the matching holder
 * field, and unbind clears those same fields.
 */
package com.telvara.intrasame.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApplicantsAdapter$ApplicantViewHolder$$ViewBinder<T extends ApplicantsAdapter.ApplicantViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id, failing with the quoted field label if the id is absent,
   * then casts it to the field's declared type. The five lookups are independent, so their order
   * does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.applicant_item_avatar, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.applicant_item_avatar, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.applicant_item_name, "field 'applicantName'");
    target.applicantName = finder.castView(view, R.id.applicant_item_name, "field 'applicantName'");
    view = finder.findRequiredView(source, R.id.applicant_item_apply_reason, "field 'applicationReason'");
    target.applicationReason = finder.castView(view, R.id.applicant_item_apply_reason, "field 'applicationReason'");
    view = finder.findRequiredView(source, R.id.applicant_item_agree, "field 'agreenBtn'");
    target.agreenBtn = finder.castView(view, R.id.applicant_item_agree, "field 'agreenBtn'");
    view = finder.findRequiredView(source, R.id.applicant_item_refuse, "field 'refuseBtn'");
    target.refuseBtn = finder.castView(view, R.id.applicant_item_refuse, "field 'refuseBtn'");
  }

  /**
   * Drops every view reference the holder got from bind, so the holder no longer keeps the row's
   * views reachable.
   */
  @Override public void unbind(T target) {
    target.avatarImg = null;
    target.applicantName = null;
    target.applicationReason = null;
    target.agreenBtn = null;
    target.refuseBtn = null;
  }
}
