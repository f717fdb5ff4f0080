/*
 * Shows the screen displayed after an organization was joined, parsing an Organization from the
 * intent's byte array in bindViews. If parsing throws, it shows a toast and sets loadFailed, and
 * the later setup hooks then return early. The finish button starts a follow-up activity for
 * result with request code 1, and any result with that code finishes this screen. The close button
 * finishes it directly.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvara.protocol.api.ApiModels.Organization;
import com.telvara.intrasame.R;
import com.telvara.intrasame.util.ActivityLauncher;

public class JoinOrgSucActivity extends TataActivity {

    @Bind(R.id.join_suc_close_btn)
    Button closeBtn;
    @Bind(R.id.join_suc_display_res_layout)
    LinearLayout resLayout;
    @Bind(R.id.join_suc_btn)
    Button finishBtn;
    /**
     * Set only when parsing the organization throws; the later hooks check it.
     */
    private boolean loadFailed = false;
    private Organization organization;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_join_group_suc);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
        try {
            organization = Organization.parseFrom(getIntent().getByteArrayExtra("tata_mkey_organization"));
        } catch (Exception e) {
            loadFailed = true;
            Toast.makeText(activity, "打开成功添加圈子界面失败", Toast.LENGTH_SHORT).show();


        }
        if (loadFailed) return;
    }

    @Override
    protected void initViews() {
        if (loadFailed) return;
    }

    @Override
    protected void setListeners() {
        if (loadFailed) return;
    }

    @Override
    protected void initData() {
        if (loadFailed) return;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 matches the one passed in setPopupBtn, and any result code finishes
            // this screen.
            case 1:
                finish();
                break;
        }
    }

    @OnClick(R.id.join_suc_btn)
    void setPopupBtn() {
        // Passes the parsed organization and request code 1, which onActivityResult watches for.
        ActivityLauncher.startCallOldMateActivityForResult(activity, organization, 1);
    }

    @OnClick(R.id.join_suc_close_btn)
    void setPopupCloseBtn() {
        finish();
    }

}
