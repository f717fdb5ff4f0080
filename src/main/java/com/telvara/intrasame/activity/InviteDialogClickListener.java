package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.emoji.PopupHelper;

class InviteDialogClickListener implements View.OnClickListener {
	final CallOldMateActivity activity;

	InviteDialogClickListener(CallOldMateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// hasSelection is reset first, so a dismissal without pressing confirm is treated as
		// declined.
		activity.hasSelection = false;
		// Uses a singular pronoun when exactly one person is selected and a plural one otherwise.
		String message = "是否邀请" + (activity.selectedModels.size() == 1 ? "他" : "他们") + "加入香蕉一起寻找同行的人？";
		InviteConfirmClickListener confirmListener = new InviteConfirmClickListener(this);
		InviteCancelClickListener cancelListener = new InviteCancelClickListener(this);
		InviteDismissListener dismissListener = new InviteDismissListener(this);
		activity.popupWindow = PopupHelper.showTitledPopup(activity.activity, activity.popupWindow, null, message, activity.tvSkip,
				false, dismissListener, "算了", cancelListener, "好的", confirmListener, 2);
	}
}
