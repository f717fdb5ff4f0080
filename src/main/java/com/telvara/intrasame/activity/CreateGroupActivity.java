/*
 * Lets the user name a new group and submits a create-group request with the signed-in user as its
 * only member. onCreate binds the views and fills the creator from UserPrefs. The finish handler
 * checks the name, fills the shared request from the launching Intent's extras, and hands a
 * CreateGroupRunnable to BackgroundExecutor.
 */
package com.telvara.intrasame.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.R;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.tatalib.emoji.UserPrefs;
import com.telvara.tatalib.widget.ClearEditText;

public class CreateGroupActivity extends BaseActivity {
	@Bind(R.id.create_group_input_et)
	ClearEditText etGroupName;
	@Bind(R.id.create_group_finish)
	TextView tvFinish;
	
	Context context = this;
	ApiModels.UserInfo creator;
	ApiModels.CreateGroupRequest request;
	
	Handler handler = new CreateGroupHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_group);
		
		// This must follow setContentView, because the binder looks up required views in that
		// layout.
		ButterKnife.bind(this);
		
		request = new ApiModels.CreateGroupRequest();
		
		creator = new ApiModels.UserInfo();
		creator.userId = UserPrefs.getUserId(context);
		creator.loginName = UserPrefs.getLoginName(context);
		creator.avatarUrl = UserPrefs.getAvatarUrl(context);
		creator.telephone = UserPrefs.getTelephone(context);
	}
	
	@OnClick (R.id.create_group_back)
	public void setCreateGroupBack() {
		finish();
	}
	
	@OnClick (R.id.create_group_finish)
	public void setCreateGroupFinish() {
		// Only an empty name is rejected; a name made only of spaces passes.
		if(etGroupName.getText().length() == 0) {
			Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// organizationId becomes 0 when the launching Intent has no key_org_id extra.
			request.organizationId = getIntent().getIntExtra("key_org_id", 0);
			request.organizationName = getIntent().getStringExtra("key_org_name");
			request.isPublic = false;
			request.groupName = etGroupName.getEditableText().toString();
			// Each tap overwrites these fields on the one request object created in onCreate.
			request.members = new ApiModels.UserInfo[]{creator};
			
			BackgroundExecutor.getInstance().execute(new CreateGroupRunnable(this));
		}
	}
	
}
