/*
 * Returns the selected image paths to the caller as an OK result and closes the preview.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class SelectionConfirmListener implements View.OnClickListener {
	final ImagePagerPreviewActivity activity;

	SelectionConfirmListener(ImagePagerPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> selectedPaths = new ArrayList<String>();
		int N = activity.selectedFlags.size();
		// selectedFlags and imagePaths are parallel; for example, flags [true, false, true] yield
		// paths 0 and 2, in that order.
		for (int i = 0; i < N; i++) {
			if (activity.selectedFlags.get(i)) {
				selectedPaths.add(activity.imagePaths.get(i));
			}
		}
		Intent data = new Intent();
		// An empty list is still returned when nothing is selected.
		data.putExtra("image_preview_selected_paths", (Serializable) selectedPaths);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
