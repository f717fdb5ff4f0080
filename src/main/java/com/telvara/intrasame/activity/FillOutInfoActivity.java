/*
 * Guides a user through adding an avatar and a name, then a run of school stages and a repeatable
 * company stage, showing each saved entry as a row in the list under a header view. The byte field
 * step drives the flow. handleAddClick, showNextStep and startCompanionPicker move it from 1 up to
 * 11, and updateStepTips maps odd values to that stage's strings. Submitting validates the school
 * and years, uploads the avatar unless avatarSaved is set, and then saves the circle on the
 * background executor. For that work it passes handler and callback objects built from this
 * activity. onActivityResult routes camera, gallery, crop, circle-choice and companion-picker
 * results back into setAvatar, onCircleResult and onSchoolAdded.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.R;
import com.telvara.intrasame.adapter.FillOutInfoAdapter;
import com.telvara.intrasame.model.FillOutInfoModel;
import com.telvara.intrasame.request.RequestSender;
import com.telvara.intrasame.util.ActivityLauncher;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.intrasame.util.DateValidator;
import com.telvara.intrasame.util.PhotoPickUtils;
import com.telvara.intrasame.util.UploadConstants;
import com.telvara.intrasame.widget.DateSpanFormatter;
import com.telvara.tatalib.emoji.KeyboardUtil;
import com.telvara.tatalib.emoji.StringUtils;
import com.telvara.tatalib.emoji.UserPrefs;
import com.telvara.tatalib.emoji.ViewFinder;
import com.telvara.tatalib.emoji.ViewId;
import com.telvara.tatalib.widget.ToastUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class FillOutInfoActivity extends TataActivity {

    /**
     * Request codes dispatched in onActivityResult; each value must stay unique among the five.
     */
    static final int PHOTO_REQUEST_CAREMA = 1; // 拍照
    static final int PHOTO_REQUEST_GALLERY = 2; // 从相册中选择
    private static final int PHOTO_CROP = 3;
    static final int SELECT_SCHOOL_ADD = 4;
    private static final int SELECT_SCHOOL_ADDED = 5;

    /**
     * Read from UserPrefs in bindViews and passed to the avatar upload.
     */
    private int userId;
    /**
     * Current avatar bitmap; setAvatar recycles the one it replaces, so nothing else should keep
     * using an old one.
     */
    Bitmap avatar;
    String avatarPath;

    /**
     * These fields are bound by ViewFinder.bind against headerView, so they live inside the list
     * header rather than the content view.
     */
    @ViewId(resId = R.id.iv_add_photo)
    public ImageView addPhotoView;
    @ViewId(resId = R.id.et_name)
    public EditText nameEdit;
    @ViewId(resId = R.id.tv_tips)
    public TextView tipsText;
    @ViewId(resId = R.id.layout_fill)
    public View fillLayout;
    @ViewId(resId = R.id.layout_circle)
    public View circleLayout;
    @ViewId(resId = R.id.tv_circle)
    public TextView circleText;
    @ViewId(resId = R.id.et_begin_year)
    public EditText beginYearEdit;
    @ViewId(resId = R.id.et_end_year)
    public EditText endYearEdit;
    @ViewId(resId = R.id.layout_add)
    public View addLayout;
    @ViewId(resId = R.id.tv_add)
    public TextView addText;
    @ViewId(resId = R.id.pb_add)
    public View progressView;
    @ViewId(resId = R.id.tv_skip)
    public TextView skipText;

    /**
     * Bound from the content view by ButterKnife.bind in bindViews.
     */
    @Bind(R.id.title_bar)
    View titleBar;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.display_list_view)
    ListView listView;
    private FillOutInfoAdapter adapter;
    /**
     * Entries added so far; updateStepTips and handleAddClick stop the flow at 10.
     */
    private int schoolCount = 0;
    PopupWindow popupWindow;

    String capturePath;
    private Uri photoUri, previousUri;
    private String previousAvatarPath;
    /**
     * Stage counter. Odd values mean a stage waits to open its form, even values mean the form is
     * ready to submit, and 11 is the repeatable last stage.
     */
    byte step = 1;

    Handler handler = new FillOutInfoHandler(this);
    String cachedAvatarUrl;
    String cachedName;
    private String tipsPrefix;
    ApiModels.Organization circle;
    private String schoolName;
    int beginYear, endYear;
    private boolean hasAvatar = false;
    /**
     * Set by cacheAndSubmit so later submits skip the upload; setAvatar clears it so a new photo
     * is uploaded again.
     */
    private boolean avatarSaved;
    boolean fieldsFilled = false;
    View headerView;
    private ApiModels.Organization[] circles = new ApiModels.Organization[10];
    /**
     * Same list instance the adapter is built with, so adding here and calling
     * notifyDataSetChanged shows the new row.
     */
    private ArrayList<FillOutInfoModel> models = new ArrayList<>();
    boolean hideKeyboardOnMove;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_fill_out_info);
    }

    @Override
    protected void bindViews() {
        // tipsPrefix must be set before initHeaderView, which calls buildTip; ViewFinder fields
        // exist only after initHeaderView.
        tipsPrefix = getString(R.string.add_school_tips_prefix);
        userId = UserPrefs.getUserId(activity);
        ButterKnife.bind(this);
        initHeaderView();
    }

    @Override
    protected void initViews() {
        KeyboardUtil.hideKeyboard(activity);
        // The header is added before setAdapter, an order older Android versions require for
        // ListView headers.
        listView.addHeaderView(headerView);
        adapter = new FillOutInfoAdapter(activity, models);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        tvFinish.setOnClickListener(new FillOutInfoFinishClickListener(this));
        listView.setOnScrollListener(new FillOutInfoScrollListener(this));
        listView.setOnTouchListener(new FillOutInfoTouchListener(this));
        addPhotoView.setOnClickListener(new FillOutInfoAvatarClickListener(this));
        nameEdit.setOnFocusChangeListener(new FillOutInfoFocusListener(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        circleLayout.setOnClickListener(new FillOutInfoSelectClickListener(this));
        beginYearEdit.addTextChangedListener(new BeginYearTextWatcher(this));
        endYearEdit.addTextChangedListener(new EndYearTextWatcher(this));
        addLayout.setOnClickListener(new FillOutInfoAddClickListener(this));
        skipText.setOnClickListener(new NextStepClickListener(this));
    }

    @Override
    protected void initData() {

    }

    // Odd steps open the input form, even steps submit the filled-in school.
    public void handleAddClick() {
        // For example, from step 1 a click sets the primary tips, opens the form and moves step to
        // 2. At step 11 a click opens the form if it is hidden, submits if it is open, and does
        // nothing once 10 entries exist.
        switch (step) {
            case 1:
                updateStepTips();
                showNextStep();
                break;
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
                checkAndSubmit();
                break;
            case 3:
            case 5:
            case 7:
            case 9:
                showNextStep();
                break;
            case 11:
                if (schoolCount < 10) {
                    if (fillLayout.getVisibility() != View.VISIBLE) {
                        showNextStep();
                        break;
                    }
                    checkAndSubmit();
                }
                break;
        }
    }

    public void updateStepTips() {
        // Both callers here run this when step is odd: handleAddClick at step 1, and onSchoolAdded
        // after startCompanionPicker has advanced step. That way one case supplies both resource
        // ids.
        int tipRes = 0, btnRes = 0;
        // At ten entries the add and skip controls are hidden, which ends the flow.
        if (schoolCount == 10) {
            tipsText.setText(R.string.fill_out_info_reach_limit);
            addLayout.setVisibility(View.GONE);
            skipText.setVisibility(View.GONE);
        } else {
            switch (step) {
                case 1:
                    tipRes = R.string.add_primary_tips;
                    btnRes = R.string.add_primary_school;
                    break;
                case 3:
                    tipRes = R.string.add_junior_tips;
                    btnRes = R.string.add_junior_high;
                    break;
                case 5:
                    tipRes = R.string.add_senior_tips;
                    btnRes = R.string.add_senior_high;
                    break;
                case 7:
                    tipRes = R.string.add_uni_tips;
                    btnRes = R.string.add_uni;
                    break;
                case 9:
                case 11:
                    tipRes = R.string.add_company_tips;
                    btnRes = R.string.add_company;
                    break;
            }
            String tips = buildTip(tipRes);
            tipsText.setText(tips);
            addText.setText(btnRes);
            // Skip appears from the second stage on, never for the first school.
            if (step != 1) skipText.setVisibility(View.VISIBLE);
        }
    }

    public String buildTip(int res) {
        // The result is the shared prefix string followed by the stage-specific tip.
        return tipsPrefix + getString(res);
    }

    public void initHeaderView() {
        headerView = LayoutInflater.from(activity).inflate(R.layout.content_fill_out_info_header_view, null);
        ViewFinder.bind(this, headerView);
        String tips = buildTip(R.string.add_primary_tips);
        // The first tip gets the add-avatar-first text appended in the theme colour, and the
        // buttons stay disabled until refreshFinishButton or updateNextButton enables them.
        CharSequence seq = DateSpanFormatter.concatWithColoredMiddle(tips, getString(R.string.add_school_tips_add_avatar_first), null, R.color.intrasame_theme_color);
        tipsText.setText(seq);
        setButtonsEnabled(false);
    }

    public void showNextStep() {
        fillLayout.setVisibility(View.VISIBLE);
        // Capped so the company stage can repeat. Each school takes two increments, one here and
        // one in startCompanionPicker.
        if (step != 11)
            step++;
        KeyboardUtil.hideKeyboard(activity);
        addText.setText(R.string.choose_companion_during_this_time);
        setButtonsEnabled(false);
    }

    private void updateFinishVisibility() {
        // Finish appears once the first entry exists; nothing here hides it again.
        boolean isFinish = schoolCount > 0;
        if (isFinish && tvFinish.getVisibility() != View.VISIBLE)
            tvFinish.setVisibility(View.VISIBLE);
    }

    private void resetSchoolFields() {
        // Hiding the form is what makes the next click at step 11 reopen it instead of submitting.
        fillLayout.setVisibility(View.GONE);
        circleText.setText("");
        schoolName = null;
        beginYearEdit.setText("");
        beginYear = 0;
        endYearEdit.setText("");
        endYear = 0;
    }

    public void goToTop() {
        KeyboardUtil.hideKeyboard(activity);
        Intent i = new Intent(activity, TopActivity.class);
        startActivity(i);
        finish();
    }

    final void refreshFinishButton() {
        // Enabled only when an avatar has been set and fieldsFilled is true; either one missing
        // disables the add button.
        setButtonsEnabled(hasAvatar && fieldsFilled);
    }

    public void updateNextButton() {
        // Acts only while the form is open. It needs a chosen school name and both year fields
        // exactly four characters long, so "2005" and "2011" enable the button but "205" does not.
        if (fillLayout.getVisibility() == View.VISIBLE) {
            setButtonsEnabled(StringUtils.isNotEmpty(schoolName)
                    && beginYearEdit.getText().length() == 4
                    && endYearEdit.getText().length() == 4);
        }
    }

    public void checkAndSubmit() {
        boolean validated = StringUtils.isNotEmpty(schoolName);
        // The && short-circuits, so the year range is checked only when a school name exists;
        // DateValidator is given a callback built from this activity.
        validated = validated && DateValidator.validateYearRange(beginYear, endYear, new FillOutInfoToastCallback(this));

        if (validated) {
            showSaving();
            // With the avatar already stored, the upload is skipped and the circle is saved
            // directly.
            if (avatarSaved) {
                saveCircleInfo();
            } else {
                RequestSender.uploadImages(activity, userId, avatar, new FillOutInfoMessageCallback(this), new FillOutInfoUploadCallback(this), handler);
            }
        }
    }

    private void showSaving() {
        setButtonsEnabled(false);
        setInputsEnabled(false);
        progressView.setVisibility(View.VISIBLE);
        addText.setText(R.string.saving);
    }


    private void setButtonsEnabled(boolean enabled) {
        addLayout.setEnabled(enabled);
        addText.setEnabled(enabled);
    }

    /**
     * Clickable views are toggled with setClickable and the edit fields with setEnabled, so every
     * input is locked while saving.
     */
    private void setInputsEnabled(boolean enabled) {
        addPhotoView.setClickable(enabled);
        nameEdit.setEnabled(enabled);
        circleLayout.setClickable(enabled);
        beginYearEdit.setEnabled(enabled);
        endYearEdit.setEnabled(enabled);
    }

    /**
     * Used on success (onSchoolAdded) and on failure (showSaveFailure) to undo showSaving.
     */
    private void hideSaving() {
        progressView.setVisibility(View.GONE);
        addText.setText(R.string.choose_companion_during_this_time);
        setButtonsEnabled(true);
        setInputsEnabled(true);
    }

    private void submitCircle() {
        BackgroundExecutor.getInstance().execute(new FillOutInfoSubmitRunnable(this));
    }

    void setCircleId(Message msg) {
        // msg.obj must be an OrgIdResult; its id replaces -1 on circle, so a later saveCircleInfo
        // skips the add-circle runnable.
        ApiModels.Response.OrgIdResult data = (ApiModels.Response.OrgIdResult) msg.obj;
        circle.id = data.id;
        submitCircle();
    }

    public void saveCircleInfo() {
        circle.beginYear = beginYear;
        circle.endYear = endYear;
        // An id of -1 sends the circle through the add-circle runnable first; setCircleId then
        // stores the returned id and submits.
        if (circle.id == -1) {
            BackgroundExecutor.getInstance().execute(new FillOutInfoAddCircleRunnable(this));
        } else {
            submitCircle();
        }
    }

    public void startCompanionPicker() {
        KeyboardUtil.hideKeyboard(activity);
        // The picker's result returns as SELECT_SCHOOL_ADDED and lands in onSchoolAdded.
        ActivityLauncher.startCallOldMateActivityForResult(activity, circle, SELECT_SCHOOL_ADDED);
        if (step != 11)
            step++;
    }

    public void onSchoolAdded(int resultCode, Intent data) {
        hideSaving();
        FillOutInfoModel model = new FillOutInfoModel();
        model.setSchoolName(schoolName);
        model.setBeginYear(beginYear);
        model.setEndYear(endYear);
        // The entry is recorded whatever the result code. A companion count is set only for
        // RESULT_OK with data and a count above zero.
        if (resultCode == Activity.RESULT_OK && data != null) {
            int cnt = CallOldMateActivity.getPeopleNum(data);
            if (cnt > 0)
                model.setCompanionCnt(cnt);
        }
        // Counting before updateStepTips lets the tenth entry show the limit message at once.
        schoolCount++;
        updateFinishVisibility();
        models.add(model);
        adapter.notifyDataSetChanged();
        // This runs after the model is built because it clears schoolName and both years.
        resetSchoolFields();
        updateStepTips();
    }

    public void onCircleResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            ApiModels.Organization curCircle = FillOutAddCircleActivity.getCircleFromIntent(data);
            if (curCircle != null) {
                circle = curCircle;
                circleText.setText(curCircle.name);
                schoolName = circle.name;
                updateNextButton();
                // After a circle is chosen, a runnable is posted 200 ms later.
                handler.postDelayed(new FillOutInfoBeginYearRunnable(this), 200);
            }
        }
    }

    final void cacheAndSubmit() {
        // Stores cachedAvatarUrl and cachedName, assigned elsewhere, into UserPrefs before moving
        // on to the companion picker.
        avatarSaved = true;
        UserPrefs.setAvatarUrl(activity, cachedAvatarUrl);
        UserPrefs.setLoginName(activity, cachedName);
        startCompanionPicker();
    }

    /**
     * The step parameter shadows the step field, so the switch reads the upload stage, not the
     * form stage.
     */
    void showSaveFailure(UploadConstants.UploadStep step, String errorMsg) {
        String save = getString(R.string.save_fail);
        String errorText = null;

        switch (step) {
            case TOKEN:
                // The reason text follows the save-failure text after a full-width comma, and
                // errorMsg is then joined on by joinWithFullwidthComma.
                errorText = DateSpanFormatter.joinWithFullwidthComma(save + "，" + getString(R.string.upload_pic_fail_due_to_token), errorMsg);
                break;
            case UPLOAD:
                errorText = DateSpanFormatter.joinWithFullwidthComma(save + "，" + getString(R.string.upload_pic_fail_due_to_upload), errorMsg);
                break;
            case SAVE:
                errorText = DateSpanFormatter.joinWithFullwidthComma(save, errorMsg);
                break;
        }

        // If no case matched, errorText stays null and no toast is shown, but hideSaving still
        // restores the form.
        if (StringUtils.isNotEmpty(errorText)) {
            ToastUtil.show(activity, errorText, Toast.LENGTH_SHORT);
        }
        hideSaving();
    }

    void showAddCircleFailure(Message msg) {
        String text = DateSpanFormatter.joinWithFullwidthComma("添加圈子时出错", (String) msg.obj);
        // Add-circle failures are reported as a SAVE failure, with msg.obj as the error text.
        showSaveFailure(UploadConstants.UploadStep.SAVE, text);
        text = DateSpanFormatter.joinWithFullwidthComma("添加圈子失败", (String) msg.obj);
    }

    final void onAvatarReady(Bitmap bitmap) {
        setAvatar(bitmap);
    }

    public void setAvatar(Bitmap newAvatar) {
        // A null bitmap is ignored, leaving the current avatar and flags unchanged.
        if (newAvatar != null) {
            if (avatarSaved) avatarSaved = false;
            hasAvatar = true;
            refreshFinishButton();

            previousUri = photoUri;
            previousAvatarPath = capturePath;
            Bitmap old = avatar;
            avatar = newAvatar;
            addPhotoView.setImageBitmap(avatar);
            // The old bitmap is recycled only after the view shows the new one, so the view never
            // draws a recycled bitmap.
            if (old != null) old.recycle();

            // With the name still empty, a runnable is posted 200 ms later.
            if (nameEdit.getText().length() == 0) {
                handler.postDelayed(new FillOutInfoNameRunnable(this), 200);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                if (resultCode == Activity.RESULT_OK) {
                    // capturePath must already point at the camera's output file. Crop reads and
                    // writes the same URI and produces a 300-pixel square.
                    photoUri = Uri.fromFile(new File(capturePath));
                    PhotoPickUtils.cropImageSquare(activity, photoUri, photoUri,
                            300, PHOTO_CROP, new AvatarPickCallback(this));
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picked gallery image is cropped into the capturePath file, which
                    // PHOTO_CROP then decodes via photoUri.
                    photoUri = Uri.fromFile(new File(capturePath));
                    Uri photo = data.getData();
                    PhotoPickUtils.cropImageSquare(activity, photo, photoUri,
                            300, PHOTO_CROP, new AvatarGalleryCropCallback(this));
                }
                break;
            case PHOTO_CROP:
                // Without a photoUri from the camera or gallery step, a crop result is ignored.
                if (photoUri != null) {
                    // The stream is closed once decoded. Decode failures, including
                    // OutOfMemoryError, are swallowed and the previous avatar is kept.
                    try (InputStream in = getContentResolver().openInputStream(photoUri)) {
                        Bitmap bits = BitmapFactory.decodeStream(in);
                        setAvatar(bits);
                    } catch (Error | Exception err) {
                    }
                }
                break;

            case SELECT_SCHOOL_ADD:
                onCircleResult(resultCode, data);
                break;

            case SELECT_SCHOOL_ADDED:
                onSchoolAdded(resultCode, data);
                break;
        }
    }
}
