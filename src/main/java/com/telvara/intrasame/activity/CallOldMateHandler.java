package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telvara.intrasame.util.StringUtils;

class CallOldMateHandler extends Handler {
	final CallOldMateActivity activity;

	CallOldMateHandler(CallOldMateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		if (what == 701) {
			activity.dismissProgress();

			Intent data = new Intent();
			// Returns the number of invited people to the caller under tata_mkey_people_num.
			data.putExtra("tata_mkey_people_num", activity.selectedModels.size());
			activity.setResult(Activity.RESULT_OK, data);

			Toast.makeText(activity.getApplicationContext(), "已发送邀请", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else if (what == 702) {
			activity.dismissProgress();
			// On failure, the toast shows text taken from msg, or 处理失败 if none is available.
			Toast.makeText(activity.getApplicationContext(), StringUtils.toStrWithDefault(msg.obj, "处理失败"), Toast.LENGTH_SHORT).show();
		}
	}
}
