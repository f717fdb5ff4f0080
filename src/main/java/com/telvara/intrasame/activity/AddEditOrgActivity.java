/*
 * Adds or edits the organisation held in the organization field. bindViews reads it from the
 * starting intent, and its presence turns on edit mode; otherwise an empty one is made. In add
 * mode the chosen organisation comes back in onActivityResult under request 2. Finish validates
 * the two years, writes them in and saves on a background thread through SaveOrgRunnable. Request
 * 1 returns the organisation to the caller under the extra key that parseOrganization reads.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.R;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.intrasame.util.DateValidator;
import com.telvara.tatalib.emoji.DialogUtil;
import com.telvara.tatalib.emoji.KeyboardUtil;
import com.telvara.tatalib.widget.ToastUtil;

/**
 * Adds one of my organisations (school or company), or, when started with an organisation, edits
 * its years.
 */
public class AddEditOrgActivity extends TataActivity {

    @Bind(R.id.tv_school_company)
    TextView tvSchoolCompany;
    @Bind(R.id.et_start_year)
    EditText etStartYear;
    @Bind(R.id.et_end_year)
    EditText etEndYear;

    /**
     * This is not null after bindViews: it holds the intent's organisation or a fresh empty one.
     */
    ApiModels.Organization organization;
    boolean isEdit;
    /**
     * The handler is created with the activity and delays both the finish and the focus on the
     * year field by 200 ms.
     */
    Handler handler = new AddEditOrgHandler(this);

    /**
     * Returns null for a null intent, a missing extra or bytes that fail to parse.
     */
    public static ApiModels.Organization parseOrganization(Intent data) {
        try {
            // The extra holds the organisation's serialised bytes, and onActivityResult uses the
            // same key when it returns the result.
            return data == null || !data.hasExtra("tata_mkey_organization") ? null
                    : ApiModels.Organization.parseFrom(data.getByteArrayExtra("tata_mkey_organization"));
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_edit_org);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
        organization = parseOrganization(getIntent());
        isEdit = organization != null;
        if (!isEdit)
            organization = new ApiModels.Organization();
    }

    @Override
    protected void initViews() {
        if (isEdit) {
            tvSchoolCompany.setText(organization.name);
            // A year of zero or less counts as unset, so its field is left empty.
            if (organization.beginYear > 0)
                etStartYear.setText(String.valueOf(organization.beginYear));
            if (organization.endYear > 0)
                etEndYear.setText(String.valueOf(organization.endYear));
        }
    }

    @Override
    protected void setListeners() {
        etEndYear.setOnEditorActionListener(new AddOrgEditorActionListener(this));
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.add_org_back)
    void setAddOrgBack() {
        KeyboardUtil.hideKeyboard(activity);
        finish();
    }

    /**
     * Asks for the kind of organisation, then its city and name. Editing keeps the organisation and
     * changes only its years.
     */
    @OnClick(R.id.add_org_school_company_layout)
    void setAddOrgSchoolCompanyLayout() {
        if (isEdit)
            return;
        // Creates one listener for each of five entries, indexes 0 to 4, and passes them with the
        // org_types array; each listener is told its own index.
        View.OnClickListener[] listeners = new View.OnClickListener[5];
        for (int type = 0; type < listeners.length; type++) {
            listeners[type] = new OrgTypeClickListener(this, type);
        }
        DialogUtil.showListDialog(activity, getString(R.string.choose_org_type), R.array.org_types, listeners, true);
    }

    @OnClick(R.id.add_org_finish)
    void setAddOrgFinish() {
        // A fresh organisation has an empty name until one is chosen, so in add mode the type and
        // name step must come first.
        if (organization.name.length() == 0) {
            ToastUtil.showResText(activity, R.string.choose_school_or_company, Toast.LENGTH_SHORT);
            return;
        }
        // Both fields are parsed before validation. The end check runs only if the start check
        // passes, and it is given the start year to compare against.
        int startYear = DateValidator.parseYear(etStartYear.getText());
        int endYear = DateValidator.parseYear(etEndYear.getText());
        if (DateValidator.validateStartYear(startYear, new AddOrgErrorToastListener(this))
                && DateValidator.validateEndYear(endYear, startYear, new AddOrgNoticeToastListener(this))) {
            organization.beginYear = startYear;
            organization.endYear = endYear;
            KeyboardUtil.hideKeyboard(activity);
            // Progress stays shown while SaveOrgRunnable runs on the background executor.
            showProgress();
            BackgroundExecutor.getInstance().execute(new SaveOrgRunnable(this));
        }
    }

    final void finishWithDelay() {
        // Waits 200 ms before hiding the keyboard and finishing.
        handler.postDelayed(new HideKeyboardFinishRunnable(this), 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The join screen opened after a successful add has closed: the caller gets the added
            // organisation.
            case 1:
                // Returns the organisation as serialised bytes under the key parseOrganization
                // reads, whatever resultCode the join screen gave.
                setResult(RESULT_OK, new Intent().putExtra("tata_mkey_organization",
                        MessageNano.toByteArray(organization)));
                finish();
                break;
            case 2:
                // Any result other than RESULT_OK leaves the current choice unchanged.
                ApiModels.Organization chosen = resultCode == RESULT_OK
                        ? FillOutAddCircleActivity.getCircleFromIntent(data) : null;
                if (chosen != null) {
                    organization = chosen;
                    tvSchoolCompany.setText(chosen.name);
                    // Moves focus to a year field after 200 ms.
                    handler.postDelayed(new FocusYearFieldRunnable(this), 200);
                }
                break;
        }
    }
}
