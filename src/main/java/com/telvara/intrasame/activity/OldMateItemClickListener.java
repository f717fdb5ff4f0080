package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telvara.intrasame.model.CallOldMateModel;
import com.telvara.tatalib.emoji.KeyboardUtil;

class OldMateItemClickListener implements AdapterView.OnItemClickListener {
	final CallOldMateActivity activity;

	OldMateItemClickListener(CallOldMateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item from activity.adapter rather than parent, which the selection code relies
		// on; items other than CallOldMateModel are ignored.
		Object object = activity.adapter.getItem(position);
		if (object instanceof CallOldMateModel) {
			CallOldMateModel model = (CallOldMateModel) object;
			boolean isFiltered = activity.listView.isFiltering();
			// While filtered, setSelected does the toggling; the search text is then cleared and
			// the keyboard hidden. Unfiltered taps toggle the model here and refresh the list.
			if (isFiltered) {
				activity.setSelected(model, isFiltered);
				activity.etSearch.setText("");
				KeyboardUtil.hideKeyboard(activity.activity);
			} else {
				model.setSelected(!model.isSelected());
				activity.setSelected(model, isFiltered);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
