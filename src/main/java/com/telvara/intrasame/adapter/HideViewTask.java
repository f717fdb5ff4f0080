/*
 * Runnable that, when run, makes the given ImageView invisible while keeping its space in the
 * layout; it also holds the BaseImagePagerAdapter it was created with.
 */
package com.telvara.intrasame.adapter;

import android.view.View;
import android.widget.ImageView;

class HideViewTask implements Runnable {
  final BaseImagePagerAdapter imageAdapter;
  final ImageView imageView;

  HideViewTask(BaseImagePagerAdapter imageAdapter, ImageView imageView) {
    this.imageAdapter = imageAdapter;
    this.imageView = imageView;
  }

  @Override
  public void run() {
    imageView.setVisibility(View.INVISIBLE);
  }
}
