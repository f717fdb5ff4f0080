/*
 * Binds the gallery's back button and title view into a CustomGalleryActivity, sets a click
 * listener on the back button, and clears both fields on unbind.
 */
package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class CustomGalleryActivity$$ViewBinder<T extends CustomGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gallery_back, "field 'btnBack' and method 'setGalleryBack'");
    target.btnBack = finder.castView(view, R.id.gallery_back, "field 'btnBack'");
    view.setOnClickListener(
      new GalleryBackClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.gallery_titile, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.gallery_titile, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleBar = null;
  }
}
