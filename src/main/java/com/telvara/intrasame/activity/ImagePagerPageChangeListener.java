/*
 * Only onPageSelected acts; the scroll callbacks are empty.
 */
package com.telvara.intrasame.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.telvara.intrasame.widget.SaveButtonController;
import com.telvara.tatalib.widget.ToastUtil;

/**
 * Keeps the title and the save button's state and visibility in step with the page shown.
 */
class ImagePagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    ImagePagerPageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any toast left from the previous page is cancelled first.
        ToastUtil.cancelToast();
        activity.currentPosition = position;
        // The title is 1-based: position 0 shows page 1.
        activity.updateTitle(position + 1);
        // savedFlags decides the button state for each page, so a page saved earlier shows
        // STATE_SAVED again when the user returns to it.
        if (!activity.savedFlags.get(position))
            activity.updateSaveButton(SaveButtonController.STATE_NORMAL);
        else {
            activity.updateSaveButton(SaveButtonController.STATE_SAVED);
        }

        // An unloaded page hides the save button, and INVISIBLE keeps its space. A loaded page
        // shows the button only while the title bar is visible, so a hidden bar keeps the button
        // hidden.
        if (!activity.loadedFlags.get(position)) {
            if (activity.saveButton.getVisibility() == View.VISIBLE)
                activity.saveButton.setVisibility(View.INVISIBLE);
        } else {
            if (activity.pageTitleBar.getVisibility() == View.VISIBLE) {
                if (activity.saveButton.getVisibility() != View.VISIBLE)
                    activity.saveButton.setVisibility(View.VISIBLE);
            }

        }
    }
}
