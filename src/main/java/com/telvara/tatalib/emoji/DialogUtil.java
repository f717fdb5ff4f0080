/*
 * Builds a loading dialog from app resources and shows a list dialog whose rows run
 * View.OnClickListener callbacks.
 */
package com.telvara.tatalib.emoji;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvara.tatalib.AppResourceIds;

public class DialogUtil {
	/**
	 * Returns null when context is null. The tip text is hidden when StringUtils.isEmpty reports
	 * msg as empty, and isCancel controls both back-key and outside-touch cancelling. The content
	 * view is the dialog_view layout from the inflated view, stretched to fill the window.
	 */
	public static Dialog createLoadingDialog(Context context, String msg, boolean isCancel) {
		Dialog loadingDialog = null;
		if (context != null) {
			View view = LayoutInflater.from(context).inflate(AppResourceIds.LayoutIds.new_loading_dialog, null);
			RelativeLayout layout = (RelativeLayout) view.findViewById(AppResourceIds.ViewIds.dialog_view);
			TextView tipTextView = (TextView) view.findViewById(AppResourceIds.ViewIds.tv_loading);

			if (StringUtils.isEmpty(msg)) {
				tipTextView.setVisibility(View.GONE);
			}else{
				tipTextView.setVisibility(View.VISIBLE);
				tipTextView.setText(msg);
			}
			loadingDialog = new Dialog(context, AppResourceIds.StyleIds.loading_dialog);
			loadingDialog.setCanceledOnTouchOutside(isCancel);
			loadingDialog.setCancelable(isCancel);


			loadingDialog.setContentView(layout, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		return loadingDialog;

	}

	public static void showListDialog(Context context, String title, int arrayRes, View.OnClickListener[] listener, boolean isCancel) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		// ItemClickListener sends row i to listener[i], and rows past the end of listener do
		// nothing. listener must not be null, because its length is read here.
		alertDialog.setItems(context.getResources().getStringArray(arrayRes), new ItemClickListener(listener.length, listener)).setCancelable(isCancel).setTitle(title);
		alertDialog.show();
	}

}
