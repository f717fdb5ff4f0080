/*
 * Lists the phone's contacts in a searchable side-index list. Taps update selectedModels through
 * setSelected, and the invite button is enabled only while that list is non-empty. When the invite
 * popup closes, sendInvites runs, and on confirmation CallOldMateInviteTask sends the invitations
 * on a background thread while progress shows. The organisation comes from the intent's serialised
 * bytes, or is built from key_group_id alone.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.R;
import com.telvara.intrasame.adapter.CallOldMateAdapter;
import com.telvara.intrasame.model.CallOldMateModel;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.tatalib.drawable.TextPair;
import com.telvara.tatalib.emoji.ContactUtil;
import com.telvara.tatalib.widget.ClearEditText;
import com.telvara.tatalib.widget.SideIndexListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Invites old classmates or colleagues, picked from the phone's contacts, to the organisation.
 */
public class CallOldMateActivity extends TataActivity {

    View titleBarBack;
    TextView tvSkip;
    ClearEditText etSearch;
    SideIndexListView listView;

    CallOldMateAdapter adapter;
    ApiModels.Organization organization;
    List<CallOldMateModel> selectedModels = new ArrayList<>();
    boolean hasSelection;
    PopupWindow popupWindow;
    Handler handler = new CallOldMateHandler(this);

    /**
     * Reads tata_mkey_people_num from a result intent and returns 0 when it is absent; a null
     * intent throws.
     */
    public static int getPeopleNum(Intent data) {
        return data.getIntExtra("tata_mkey_people_num", 0);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_call_old_mate);
    }

    @Override
    protected void bindViews() {
        titleBarBack = findViewById(R.id.title_bar_back);
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        etSearch = (ClearEditText) findViewById(R.id.et_search);
        listView = (SideIndexListView) findViewById(R.id.side_index_list_view);
        try {
            // Bytes that fail to parse leave organization null, the same as a missing extra.
            byte[] bytes = getIntent().getByteArrayExtra("organization");
            if (bytes != null)
                organization = ApiModels.Organization.parseFrom(bytes);
        } catch (Exception e) {
            organization = null;
        }
        // Started from the members screen there is no organization extra, only the group's id: the
        // invitation names its group there.
        if (organization == null && getIntent().hasExtra("key_group_id")) {
            organization = new ApiModels.Organization();
            organization.id = getIntent().getIntExtra("key_group_id", 0);
        }
    }

    @Override
    protected void initViews() {
        List<CallOldMateModel> models = new ArrayList<>();
        TextPair[] contacts = ContactUtil.getPhoneContacts(activity);
        if (contacts != null) {
            for (int i = 0; i < contacts.length; i++) {
                CallOldMateModel model = new CallOldMateModel();
                // The row id is the contact's index in the returned array, so the third contact
                // gets id 2.
                model.setId(i);
                model.setName(contacts[i].first);
                model.setData(contacts[i]);
                models.add(model);
            }
        }
        adapter = new CallOldMateAdapter(activity, models);
        listView.bind(adapter, true, etSearch);
        // Invite starts disabled because nothing is selected yet.
        tvSkip.setEnabled(false);
    }

    @Override
    protected void setListeners() {
        titleBarBack.setOnClickListener(new CallOldMateCloseListener(this));
        tvSkip.setOnClickListener(new InviteDialogClickListener(this));
        listView.setOnItemClickListener(new OldMateItemClickListener(this));
    }

    @Override
    protected void initData() {
    }

    /**
     * Keeps selectedModels in step with the tapped row; while the list is filtered the row is
     * toggled here.
     */
    final void setSelected(CallOldMateModel model, boolean filtered) {
        // When the list is not filtered, the caller must already have toggled the flag; this
        // method only reads it.
        if (filtered)
            model.setSelected(!model.isSelected());
        if (model.isSelected()) {
            // The contains check stops a model from being added twice when the same state is
            // reported again.
            if (!selectedModels.contains(model))
                selectedModels.add(model);
        } else {
            selectedModels.remove(model);
        }
        // Selecting two contacts and then clearing one keeps invite enabled; clearing the second
        // disables it.
        tvSkip.setEnabled(!selectedModels.isEmpty());
    }

    /**
     * Called whenever the invite popup closes; only a confirmed popup sends the invitation.
     */
    final void sendInvites(boolean confirmed) {
        // A cancelled popup does nothing. A confirmed one shows progress before handing the send
        // to the background executor.
        if (confirmed) {
            showProgress();
            BackgroundExecutor.getInstance().execute(new CallOldMateInviteTask(this));
        }
    }
}
