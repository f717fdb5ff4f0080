/*
 * Handles a tap on a gallery cell by flipping its item's selection, unless selecting would exceed
 * the adapter's maxCount. It then refreshes the adapter's count text and confirm button. It reads
 * and writes GalleryAdapter's package-private fields directly, sharing images, selectedItems and
 * those views.
 */
package com.telvara.intrasame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvara.intrasame.R;
import com.telvara.intrasame.widget.DateSpanFormatter;
import com.telvara.tatalib.widget.ToastUtil;

class GalleryClickListener implements View.OnClickListener {
	
	final GalleryAdapter adapter;
	final int position;
	final ImageView selectedMark;
	final View maskView;
	
	GalleryClickListener(GalleryAdapter adapter, int position, ImageView selectedMark, View maskView) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.selectedMark = selectedMark;
		this.maskView = maskView;
	}

	@Override
	public void onClick(View view) {
		if (adapter.images.get(position).isSeleted) {
			adapter.images.get(position).isSeleted = false;
			adapter.selectedItems.remove(adapter.images.get(position));
			selectedMark.setSelected(false);
			maskView.setSelected(false);
		} else {
			// Selecting is allowed while the new count stays within the cap: with maxCount 9 and 8
			// selected, 8 + 1 <= 9 passes; with 9 already selected it fails.
			if (adapter.unlimited || (adapter.getSelectedItems().size() + 1 <= adapter.maxCount)) {
				adapter.images.get(position).isSeleted = true;
				adapter.selectedItems.add(adapter.images.get(position));
				selectedMark.setSelected(true);
				maskView.setSelected(true);
			} else {
				ToastUtil.show(adapter.context, "最多选择 "+adapter.maxCount+" 张哦~", Toast.LENGTH_SHORT);
				// Returns before the refresh below, since the selection did not change.
				return;
			}
		}
		if (adapter.getSelectedItems().size() > 0) {
			CharSequence content;
			// With a cap, two concatWithBoldMiddle calls build the prefix, the count, " / " and
			// then the cap; without a cap, one call builds the prefix, the count and a suffix.
			if (adapter.maxCount != -1)
				content = DateSpanFormatter.concatWithBoldMiddle(DateSpanFormatter.concatWithBoldMiddle("已选择 ", "" + adapter.getSelectedItems().size(), " / "), "" + adapter.maxCount, "");
			else
				content = DateSpanFormatter.concatWithBoldMiddle("已选择 ", "" + adapter.getSelectedItems().size(), " 张");
			adapter.selectedCountView.setText(content);
			// The button is clickable with the active background only while at least one photo is
			// picked; an empty selection disables it and clears the text.
			adapter.confirmButton.setClickable(true);
			adapter.confirmButton.setBackgroundResource(R.drawable.round_rect_green_selector);
		} else {
			adapter.selectedCountView.setText("");
			adapter.confirmButton.setClickable(false);
			adapter.confirmButton.setBackgroundResource(R.drawable.grey_round_background);
		}
	}
}
