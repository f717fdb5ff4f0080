/*
 * Shows the people of one group in two vertical lists: applicants waiting to join, and members who
 * have joined. Each list has its own adapter. onCreate reads the group id from the intent and
 * builds both adapters with it. The applicants adapter also gets the activity's handler, and a
 * refresh task is then handed to the shared background executor. The two header buttons either
 * close the screen or open CallOldMateActivity for the same group.
 */
package com.telvara.intrasame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.R;
import com.telvara.intrasame.adapter.ApplicantsAdapter;
import com.telvara.intrasame.adapter.MemberInfoAdapter;
import com.telvara.intrasame.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

public class MembersActivity extends BaseActivity {


    Context context = this;

    List<ApiModels.UserInfo> applicants = new ArrayList<>();
    List<ApiModels.UserInfo> members = new ArrayList<>();
    ApplicantsAdapter applicantsAdapter;
    MemberInfoAdapter memberInfoAdapter;

    int groupId;

    @Bind(R.id.members_apply_join_group_lv)
    RecyclerView applicantRV;

    @Bind(R.id.members_joined_lv)
    RecyclerView memberRV;

    Handler handler = new MembersMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);
        ButterKnife.bind(this);

        try {
            // getStringExtra gives null when the extra is missing, and parseInt throws
            // NumberFormatException for null as well as for text such as "abc". In both cases the
            // exception is only logged, groupId keeps its default 0, and both adapters are built
            // for group 0.
            groupId = Integer.parseInt(getIntent().getStringExtra("key_group_id"));
        } catch (NumberFormatException e) {
            Log.d("intraSame", "string->int, exception");
        }

        /*
        applicant list view
         */
        applicantRV.setLayoutManager(new LinearLayoutManager(context));
        applicantsAdapter = new ApplicantsAdapter(context, groupId, applicants, handler);
        applicantRV.setAdapter(applicantsAdapter);

        /*
        member list view
         */
        memberRV.setLayoutManager(new LinearLayoutManager(context));
        memberInfoAdapter = new MemberInfoAdapter(context, groupId, members);
        memberRV.setAdapter(memberInfoAdapter);

        // This is queued last, so both adapters and their lists already exist when the background
        // work starts.
        BackgroundExecutor.getInstance().execute(new MembersRefreshRunnable(this));
    }

    @OnClick(R.id.members_invite_others)
    public void setInvitationBtn() {
        Intent intent = new Intent(context, CallOldMateActivity.class);
        intent.putExtra("key_group_id", groupId);
        startActivity(intent);
    }

    @OnClick(R.id.member_item_back)
    void setMemberItemBack() {
        finish();
    }
}
