/*
 * Shows a user profile, either the signed-in user's own or another user's picked by id, as a list
 * of organizations and groups under a header with avatar and name. Loads and updates run through
 * BackgroundExecutor, and ProfileHandler routes result messages into the handle…Suc/Err methods.
 * responseData caches the last result so onStart can redraw without reloading. On the own profile
 * the avatar goes pick or shoot, crop, upload, save user info, and the name can be edited inline.
 * On other profiles the screen shows a chat button and a two-item menu instead.
 */
package com.telvara.intrasame.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvara.protocol.api.ApiModels.LoginProtos.ConvInfoResult;
import com.telvara.protocol.api.ApiModels.CreateGroupRequest;
import com.telvara.protocol.api.ApiModels.Organization;
import com.telvara.protocol.api.ApiModels.UserInfo;
import com.telvara.intrasame.R;
import com.telvara.intrasame.activity.AddEditOrgActivity;
import com.telvara.intrasame.adapter.ProfileAdapter;
import com.telvara.intrasame.config.TopActivityResizeEvent;
import com.telvara.intrasame.model.ProfileModel;
import com.telvara.intrasame.request.RequestSender;
import com.telvara.intrasame.util.ActivityLauncher;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.intrasame.util.ImageUtils;
import com.telvara.intrasame.util.PhotoPickUtils;
import com.telvara.intrasame.util.UploadConstants;
import com.telvara.intrasame.widget.DateSpanFormatter;
import com.telvara.intrasame.widget.MyListViewWithCover;
import com.telvara.tatalib.emoji.DebugLog;
import com.telvara.tatalib.emoji.KeyboardUtil;
import com.telvara.tatalib.emoji.PopupHelper;
import com.telvara.tatalib.emoji.StringUtils;
import com.telvara.tatalib.emoji.UserPrefs;
import com.telvara.tatalib.emoji.ViewFinder;
import com.telvara.tatalib.emoji.ViewId;
import com.telvara.tatalib.widget.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 用户资料主界面Fragment
 */
public class ProfileFragment extends TataFragment {
    //================================================ 视图 ==================================================
    @ViewId(resId = R.id.layout_loading)
    public View layoutLoading;
    @ViewId(resId = R.id.pb_loading)
    public ProgressBar pbLoading;
    @ViewId(resId = R.id.tv_loading)
    public TextView tvLoading;
    @ViewId(resId = R.id.iv_avatar)
    public ImageView ivAvatar;
    @ViewId(resId = R.id.layout_uploading)
    public View layoutUploading;
    @ViewId(resId = R.id.et_username)
    public EditText etUsername;
    @ViewId(resId = R.id.tv_username)
    public TextView tvUsername;
    @ViewId(resId = R.id.tv_username_tips)
    public TextView tvUsernameTips;
    @ViewId(resId = R.id.pb_updating_username)
    public ProgressBar pbUpdatingUsername;
    /**
     * 标题栏
     */
    @Bind(R.id.title_bar)
    View titleBar;
    /**
     * 回退按钮
     */
    @Bind(R.id.title_bar_back)
    ImageView titleBarBack;
    /**
     * 设置或“更多”按钮
     */
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    /**
     * 列表
     */
    @Bind(R.id.list_view)
    MyListViewWithCover listView;
    /**
     * 列表头部，包括个人资料
     */
    View headerView;
    /**
     * 聊天按钮
     */
    @Bind(R.id.btn_chat)
    Button btnChat;

    //================================================ 变量 ==================================================
    private boolean isFirstStart = true;

    /**
     * 正在刷新
     */
    private boolean isDataLoading;
    /**
     * “更多”弹出菜单
     */
    PopupWindow moreMenuPopup;

    private ImageLoader imageLoader;
    private ProfileAdapter adapter;
    private ArrayList<ProfileModel> profileModels = new ArrayList<ProfileModel>();
    private DisplayImageOptions avatarDisplayOptions;
    /**
     * ProfileHandler takes the looper of the thread that constructs the fragment; the same handler
     * is passed to the avatar upload and used for delayed posts.
     */
    Handler handler = new ProfileHandler(this);

    int headerMainHeight;
    int titleBarHeight;
    int scrollRange;
    boolean isTitleBarTransparent = true;

    /**
     * Last successful profile result; onStart redraws from it, and it is patched in place when an
     * organization is added or the avatar is saved.
     */
    private ConvInfoResult responseData;
    /**
     * 是否为自己的资料
     */
    private boolean isOwnProfile;
    /**
     * 目标用户id，如果是自己就不需要设置
     */
    int targetUserId;
    /**
     * 当前是否正在修改用户名
     */
    boolean isEditingUsername;
    /**
     * 新照片
     */
    private Bitmap pendingAvatarBitmap;
    /**
     * 当前显示头像
     */
    Bitmap currentAvatarBitmap;

    /**
     * 上传的头像的结果url，一般只有一个
     */
    String[] uploadedAvatarUrls;
    /**
     * Shown avatar URL and name; ocInitVars seeds them from UserPrefs for the own profile, and
     * refreshList replaces them when updateProfile is true.
     */
    private String avatarUrl;
    private String username;
    /**
     * Created before each pick; the camera writes into tempPhotoPath, and both crop flows write
     * into cropOutputUri, which is built from that path.
     */
    private Uri cropOutputUri;
    private String tempPhotoPath;

    //================================================ 主业务逻辑 ==================================================

    /**
     * 生成包含目标用户id的自己的Fragment。
     *
     * @param uid 目标用户uid
     * @return 一个生成的Profile Fragment，以uid作为argument
     */
    public static ProfileFragment newInstance(int uid) {
        // The id is stored under the key ocInitVars reads back; a fragment created without
        // arguments shows the signed-in user.
        Bundle args = new Bundle();
        args.putInt("target_id", uid);
        ProfileFragment f = new ProfileFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * 无法裁剪时直接使用原图作为头像
     */
    final void doOnCropIntentNotFound(Bitmap bitmap) {
        updateAvatar(bitmap);
    }

    final void handleGetUserInfoErr(Message msg) {
        // Ends the pull-to-refresh header whether the load was a first load or a refresh.
        listView.resetHeader();
        // Only a first load leaves the full-screen loading layout visible; that case switches to
        // the retry state and makes tvLoading clickable so LoadRetryClickListener can fire.
        if (View.VISIBLE == layoutLoading.getVisibility()) {
            pbLoading.setVisibility(View.GONE);
            tvLoading.setText(R.string.load_fail_and_reload);
            tvLoading.setClickable(true);
        }
        // A null msg.obj is passed on as an empty string, so the toast shows the fixed text with
        // an empty suffix.
        String message = msg.obj == null ? "" : (String) msg.obj;
        ToastUtil.show(activity, DateSpanFormatter.joinWithFullwidthComma("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25", message), Toast.LENGTH_SHORT);
        // Cleared here so that refreshData accepts the next request.
        isDataLoading = false;
    }

    final void handleGetUserInfoSuc(Message msg) {
        listView.resetHeader();
        if (View.VISIBLE == layoutLoading.getVisibility()) {
            layoutLoading.setVisibility(View.GONE);
        }
        // Cached for onStart and handleAddCircleSuc; refreshList with true also copies name and
        // avatar into the fields and, on the own profile, into UserPrefs.
        responseData = (ConvInfoResult) msg.obj;
        DebugLog.logDebug("ProfileFragment: orgList.length=" + responseData.organizations.length);
        refreshList(responseData, true);
        isDataLoading = false;
    }

    final void handleOnPickFromGallerySelected() {
        // If no temp path can be created, the pick is skipped without a message; request code 2
        // returns the gallery result to onActivityResult.
        tempPhotoPath = ImageUtils.createImageFilePath(activity);
        if (tempPhotoPath != null) {
            AvatarPickerNoopListener noopListener = new AvatarPickerNoopListener(this);
            PhotoPickUtils.pickFromGalleryFragment(this, activity, 2, noopListener);
        }
    }

    final void handleOnTakePhotoSelected() {
        // Request code 1: the camera writes straight into tempPhotoPath, which onActivityResult
        // then crops in place.
        tempPhotoPath = ImageUtils.createImageFilePath(activity);
        if (tempPhotoPath != null) {
            PhotoPickUtils.takePhotoFragment(this, activity, tempPhotoPath, 1);
        }
    }

    final void handleReportUserErr(Message msg) {
        // Text comes from msg.obj, with R.string.report_err as the fallback resource.
        String message = com.telvara.intrasame.util.StringUtils.toStrRes(msg.obj, R.string.report_err);
        ToastUtil.show(activity, message, Toast.LENGTH_SHORT);
    }

    final void handleReportUserSuc(Message msg) {
        ToastUtil.showResText(activity, R.string.report_suc, Toast.LENGTH_SHORT);
    }

    private void refreshBtnChat() {
        // The chat button appears only on another user's profile.
        btnChat.setVisibility(isOwnProfile ? View.GONE : View.VISIBLE);
    }

    /**
     * Static, so it is shared by every ProfileFragment; the next onStart that is not the first
     * reloads once and clears it.
     */
    public static void setShouldRefresh(boolean shouldRefresh) {
        ProfileFragment.shouldRefresh = shouldRefresh;
    }

    private static boolean shouldRefresh;

    /**
     * Appends the organization returned by AddEditOrgActivity to the cached result without a
     * server reload, by copying into an array one longer; for example 3 organizations become 4,
     * with the new one last. refreshList then runs with false, so name and avatar stay as they
     * are.
     */
    public void handleAddCircleSuc(Intent data) {
        Organization org = AddEditOrgActivity.parseOrganization(data);
        if (org != null) {
            final Organization[] oldList = responseData.organizations;
            final int oldLength = oldList.length;
            final Organization[] newOrgs = new Organization[oldLength + 1];
            for (int i = 0; i < oldLength; i++) {
                newOrgs[i] = oldList[i];
            }
            newOrgs[newOrgs.length - 1] = org;
            responseData.organizations = newOrgs;
            refreshList(responseData, false);
        }
    }

    /**
     * 跳转到添加学习社区界面
     */
    public void handleAddOrganizationClicked() {
        Intent intent = new Intent(activity, AddEditOrgActivity.class);
        // Request code 4 sends the result to onActivityResult, which calls handleAddCircleSuc on
        // OK.
        startActivityForResult(intent, 4);
    }

    public void handleGroupClicked(ProfileModel model) {
        CreateGroupRequest data = (CreateGroupRequest) model.getData();
        // The group request held by the clicked row is handed to GroupJoinRunnable on the
        // background executor.
        BackgroundExecutor.getInstance().execute(new GroupJoinRunnable(this, data));
    }

    /**
     * 点击某学习社区的处理
     * @param model
     */
    public void handleOrganizationClicked(ProfileModel model) {
        // Rows on another user's profile do nothing; on the own profile the editor opens with
        // request code 5, and an OK result triggers a full reload.
        if (isOwnProfile) {
            // 如果是自己的，就跳转到编辑状态
            Organization data = (Organization) model.getData();
            ActivityLauncher.startAddEditOrgActivity(activity, this, data, 5);
        }
    }

    public void handleUpdateUserInfoErr(final UpdateType type, Message msg) {
        // Avatar save failures reuse the upload-failure path with the SAVE step; any other type is
        // handled as a name change.
        if (type == UpdateType.TYPE_AVATAR_URL) {
            handleUploadAvatarFail(UploadConstants.UploadStep.SAVE, (String) msg.obj);
        } else {
            // 只可能是修改用户名
            String message = com.telvara.intrasame.util.StringUtils.toStrWithDefault(msg.obj, "\u4fee\u6539\u6635\u79f0\u5931\u8d25");
            ToastUtil.show(activity, message, Toast.LENGTH_SHORT);
            // The field is enabled again and the keyboard reopened so the user can retry the name.
            etUsername.setEnabled(true);
            KeyboardUtil.showKeyboard(activity, etUsername);
            pbUpdatingUsername.setVisibility(View.INVISIBLE);
            // The runnable is posted 200 ms later rather than run at once; while isEditingUsername
            // stays true, modifyUsername ignores new submits and a grow resize does not hide the
            // editor.
            handler.postDelayed(new ResetEditingFlagOnErrRunnable(this), 200);
        }
    }

    public void handleUpdateUserInfoSuc(final UpdateType type) {
        if (type == UpdateType.TYPE_AVATAR_URL) {
            // 修改头像成功后
            Bitmap oldBitmap = currentAvatarBitmap;
            // The old bitmap is recycled only after the ImageView holds the new one, so the view
            // is never left pointing at a recycled bitmap.
            currentAvatarBitmap = pendingAvatarBitmap;
            ivAvatar.setImageBitmap(currentAvatarBitmap);
            if (oldBitmap != null) {
                oldBitmap.recycle();
            }
            // The first uploaded URL goes into the field, the cached result and UserPrefs, so
            // later refreshList calls and setBtnChat see the new avatar.
            avatarUrl = uploadedAvatarUrls[0];
            if (responseData != null) {
                responseData.avatarUrl = avatarUrl;
            }
            UserPrefs.setAvatarUrl(activity, avatarUrl);
            hideLayoutUploading();
        } else { // type == TYPE_USERNAME
            // 修改用户名的情况
            username = etUsername.getText().toString();
            UserPrefs.setLoginName(activity, username);
            tvUsername.setText(etUsername.getText());
            etUsername.setEnabled(true);
            hideUsernameEditting();
            pbUpdatingUsername.setVisibility(View.INVISIBLE);
            handler.postDelayed(new ResetEditingFlagOnSucRunnable(this), 200);
        }
    }

    public void handleUploadAvatarFail(UploadConstants.UploadStep step, String remoteMessage) {
        String message = null;
        switch (step) {
            case TOKEN:
                message = DateSpanFormatter.appendResourceString("\u4fee\u6539\u5934\u50cf\u5931\u8d25",
                        R.string.upload_pic_fail_due_to_token);
                break;
            case UPLOAD:
                message = DateSpanFormatter.appendResourceString("\u4fee\u6539\u5934\u50cf\u5931\u8d25",
                        R.string.upload_pic_fail_due_to_upload);
                break;
            case SAVE:
                message = DateSpanFormatter.appendResourceString("\u4fee\u6539\u5934\u50cf\u5931\u8d25",
                        R.string.upload_pic_fail_due_to_save);
                break;
        }
        // message stays null only when step matches none of the cases, and then no toast is shown.
        if (StringUtils.isNotEmpty(message)) {
            ToastUtil.show(activity, message, Toast.LENGTH_SHORT);
        }
        // The pending image is dropped and the current avatar stays as it was; hideLayoutUploading
        // makes the avatar tappable again.
        pendingAvatarBitmap.recycle();
        pendingAvatarBitmap = null;
        hideLayoutUploading();
    }

    /**
     * Second stage of the avatar change: after the image upload, the first returned URL is saved
     * on the user record, and the result comes back as TYPE_AVATAR_URL.
     */
    public void handleUploadAvatarSuc() {
        UserInfo userInfo = new UserInfo();
        userInfo.avatarUrl = uploadedAvatarUrls[0];
        updateUserInfo(userInfo, UpdateType.TYPE_AVATAR_URL);
    }

    public void hideLayoutUploading() {
        layoutUploading.setVisibility(View.INVISIBLE);
        ivAvatar.setClickable(true);
    }

    public void hideUsernameEditting() {
        // Returns to the read-only name: hides the keyboard and the edit field, then shows the
        // label and the edit hint.
        KeyboardUtil.hideKeyboard(activity);
        etUsername.setVisibility(View.INVISIBLE);
        tvUsername.setVisibility(View.VISIBLE);
        tvUsernameTips.setVisibility(View.VISIBLE);
    }

    public void modifyUsername() {
        if (!isEditingUsername) { // 防止连续多次回车
            isEditingUsername = true;
            etUsername.setEnabled(false); // 修改中不让动啦！
            pbUpdatingUsername.setVisibility(View.VISIBLE);
            UserInfo userInfo = new UserInfo();
            // The name is read at submit time; handleUpdateUserInfoSuc reads the same field again
            // on success.
            userInfo.username = etUsername.getText().toString();
            updateUserInfo(userInfo, UpdateType.TYPE_USERNAME);
        }
    }

    /**
     * 初始化变量的额外任务
     */
    @Override
    public void ocInitVars() {
        imageLoader = ImageLoader.getInstance();
        avatarDisplayOptions = ImageUtils.buildDisplayOptions();

        Bundle args = this.getArguments();
        // With an id argument, ownership is decided by comparing it with the stored signed-in
        // user; without one, the fragment falls back to the signed-in user.
        if (args != null) {
            targetUserId = args.getInt("target_id");
            isOwnProfile = UserPrefs.isCurrentUser(activity, targetUserId);
        } else {
            targetUserId = UserPrefs.getUserId(activity);
            isOwnProfile = true;
        }
        // Only the own profile can show a name and avatar before the server answers; other
        // profiles wait for refreshList.
        if (isOwnProfile) {
            avatarUrl = UserPrefs.getAvatarUrl(activity);
            username = UserPrefs.getLoginName(activity);
        }
    }

    /**
     * 设置View的监听器的额外任务
     */
    @Override
    public void ocvAddListener() {
        // 标题栏相关监听事件
        if (!isOwnProfile) {
            // The back button closes the screen only on other users' profiles; ocvInitViews hides
            // it on the own profile.
            titleBarBack.setOnClickListener(new CloseActivityClickListener(this));
        }
        if (isOwnProfile) {
            ivMenu.setOnClickListener(new AccountSettingClickListener(this));
        } else {
            ivMenu.setOnClickListener(new OtherProfileMenuClickListener(this));
        }
        // 头像相关操作
        if (!isOwnProfile) { // 如果是别人的，就大图显示
            ivAvatar.setOnClickListener(new BigAvatarClickListener(this));
        } else {
            // Only the own profile gets the avatar picker, which starts the pick, crop and upload
            // chain.
            ivAvatar.setOnClickListener(new AvatarPickerClickListener(this));
        }
        // 加载失败点击刷新
        tvLoading.setOnClickListener(new LoadRetryClickListener(this));
        // Tap-to-retry stays off until handleGetUserInfoErr enables it after a failed first load.
        tvLoading.setClickable(false);
        // 用户名相关操作
        if (isOwnProfile) {
            tvUsername.setOnClickListener(new ProfileUsernameClickListener(this));
            tvUsernameTips.setOnClickListener(new ProfileUsernameEditClickListener(this));
        }
        // Attached on every profile, but the edit field only becomes visible through
        // showUsernameEditting, which checks isOwnProfile.
        etUsername.setOnEditorActionListener(new UsernameEditorActionListener(this));
        // 列表相关
        listView.setonRefreshListener(new ProfileRefreshListener(this));
        listView.setOnItemClickListener(new ProfileItemClickListener(this));
        listView.setOnScrollListener(new ProfileListScrollListener(this));
        listView.setOnTouchListener(new ProfileListTouchListener(this));
        // 使标题栏拦截点击事件
        titleBar.setOnClickListener(null);
    }

    /**
     * 注册EventBus
     */
    @Override
    public void ocvDoProgress() {
        // TataFragment calls this once per view creation, and onDestroyView unregisters it, so
        // each view lifetime has exactly one registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public View ocvGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void ocvInitViews(View contentView, LayoutInflater inflater) {
        // ButterKnife binds the @Bind fields from the main layout; the header is a separately
        // inflated view, so ViewFinder binds its @ViewId fields against headerView.
        ButterKnife.bind(this, contentView);
        headerView = inflater.inflate(R.layout.content_fragment_profile_header_view, null);
        ViewFinder.bind(this, headerView);

        // 在listView中找到了HeaderView的ProgressBar，必须先设置
        listView.setHeaderView(contentView.findViewById(R.id.head_pb_layout), false);
        listView.addHeaderView(headerView);

        // 设置头部高度
        View headerMainView = headerView.findViewById(R.id.header_view_main);
        // Global layout listeners run once the header and the title bar have been laid out.
        headerMainView.getViewTreeObserver().addOnGlobalLayoutListener(new ProfileHeaderLayoutListener(this, headerMainView));
        titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new TitleBarLayoutListener(this));

        refreshBtnChat();
        titleBarBack.setVisibility(isOwnProfile ? View.INVISIBLE : View.VISIBLE);
        ivMenu.setImageResource(isOwnProfile ? R.drawable.setting : R.drawable.more_black);
        if (isOwnProfile) {
            tvUsername.setText(username);
        } else {
            tvUsernameTips.setVisibility(View.INVISIBLE);
        }

        if (isOwnProfile) { // 自己的资料直接显示本地保存的头像
            imageLoader.displayImage(ImageUtils.buildSmallUrl(avatarUrl), ivAvatar,
                    avatarDisplayOptions, new InitAvatarListener(this));
        }
        // 配置Adapter
        adapter = new ProfileAdapter(activity, profileModels, isOwnProfile);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 camera, 2 gallery, 3 crop, 4 add organization, 5 edit organization;
        // every case ignores non-OK results.
        switch (requestCode) {
            case 1:
                // 拍照
                if (Activity.RESULT_OK == resultCode) {
                    // The camera photo is cropped onto itself, because source and output are the
                    // same URI; the crop returns under request code 3.
                    cropOutputUri = Uri.fromFile(new File(tempPhotoPath));
                    PhotoPickUtils.cropImageSquareFragment(this, activity, cropOutputUri, cropOutputUri, 300, 3, new AvatarCropListener(this));
                }
                break;
            case 2:
                // 相册
                if (Activity.RESULT_OK == resultCode && data != null) {
                    cropOutputUri = Uri.fromFile(new File(tempPhotoPath));
                    // The gallery result is read from the picked content URI, and the crop is
                    // written to the temp file.
                    Uri sourceUri = data.getData();
                    PhotoPickUtils.cropImageSquareFragment(this, activity, sourceUri, cropOutputUri, 300, 3, new AvatarCropFallbackListener(this));
                }
                break;
            case 3:
                // 裁剪完成后，得到裁剪后的图片；取消裁剪则不上传
                if (Activity.RESULT_OK == resultCode && cropOutputUri != null) {
                    // The stream is closed once decoded; any decoding failure, OutOfMemoryError
                    // included, keeps the avatar as it is and tells the user.
                    try (InputStream in = activity.getContentResolver().openInputStream(cropOutputUri)) {
                        // decodeStream returns null for data it cannot decode, and updateAvatar
                        // ignores a null bitmap.
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        updateAvatar(bitmap);
                    } catch (Error | Exception err) {
                        ToastUtil.show(activity, "\u4fee\u6539\u5934\u50cf\u5931\u8d25", Toast.LENGTH_SHORT);
                        // Leaves the switch after the toast, so updateAvatar is not reached when
                        // decoding or opening fails.
                        break;
                    }
                }
                break;
            case 4:
                // 添加学习社区返回
                if (Activity.RESULT_OK == resultCode && data != null) {
                    // 解码得到新学习社区
                    handleAddCircleSuc(data);
                }
                break;
            case 5:
                if (Activity.RESULT_OK == resultCode) {
                    // 刷新
                    refreshData();
                }
                break;
            // 其余情况，直接忽略
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in ocvDoProgress, so events stop reaching a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理顶层Activity尺寸变化的事件
     *
     * @param evt
     */
    public void onEvent(TopActivityResizeEvent evt) {
        switch (evt.getState()) {
            // These states stand for the top activity shrinking and growing, for example
            // when the soft keyboard opens or closes.
            case 840040:
                isTopActivityResized = true;
                doWhenTopActivityResizeSmall();
                break;
            case 840041:
                isTopActivityResized = false;
                doWhenTopActivityResizeBig();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the state of the last resize event: true after a shrink, false after a grow.
     */
    boolean isTopActivityResized;

    private void doWhenTopActivityResizeBig() {
        // When the top activity grows back, the name editor closes unless a name save is still in
        // flight, which keeps the disabled field and its spinner visible.
        if (!isEditingUsername) {
            DebugLog.d("ProfileFragment", "hideUsernameEditting when TopActivity Resize Big");
            hideUsernameEditting();
        }
    }

    private void doWhenTopActivityResizeSmall() {
    }

    /**
     * 首次启动时加载数据，否则用已有数据刷新列表，需要时重新加载
     */
    @Override
    public void onStart() {
        super.onStart();
        DebugLog.logDebug("ProfileFragment: onStart");

        if (isFirstStart) {
            DebugLog.logDebug("ProfileFragment: firstOnCreateView");
            isFirstStart = false;
            // The visible loading layout marks a first load; handleGetUserInfoErr and
            // handleGetUserInfoSuc check it to tell that load from a pull-to-refresh.
            layoutLoading.setVisibility(View.VISIBLE);
            refreshData();
        } else { // 非第一次onCreateView
            if (responseData != null) {
                DebugLog.logDebug("ProfileFragment: refresh using previous responseData");
                // Redraws from the cache without overwriting the name and avatar fields.
                refreshList(responseData, false);
            }

            if (shouldRefresh) {
                DebugLog.logDebug("ProfileFragment: shouldRefresh");
                shouldRefresh = false;
                refreshData();
            }
        }
    }

    /**
     * 在后台重新加载用户资料，正在加载时忽略
     */
    public void refreshData() {
        if (!isDataLoading) {
            isDataLoading = true;
            // isDataLoading is cleared again only in handleGetUserInfoSuc and
            // handleGetUserInfoErr.
            BackgroundExecutor.getInstance().execute(new ProfileReloadRunnable(this));
        }
    }

    /**
     * 刷新页面数据并更新用户信息，因为可能会刷新UserPrefs，所以与refreshData略有区别
     *
     * @param data
     * @param updateProfile 是否更新用户信息
     */
    public void refreshList(ConvInfoResult data, boolean updateProfile) {
        if (updateProfile) {
            username = data.username;
            avatarUrl = data.avatarUrl;
            if (isOwnProfile) {
                updateLocal();
            }
        }
        // Name and avatar are redrawn on every call from the fields, so with updateProfile false
        // the current values are kept.
        tvUsername.setText(username);
        imageLoader.displayImage(ImageUtils.buildSmallUrl(avatarUrl), ivAvatar,
                avatarDisplayOptions, new RefreshAvatarListener(this));

        final Organization[] orgList = data.organizations;

        // An empty or null organization list also hides groups, because groups are added only in
        // the else branch; the own profile still gets the add entry for a first organization.
        if (StringUtils.isEmpty(orgList)) {
            profileModels.clear();
            if (isOwnProfile) {
                profileModels.add(new ProfileModel(ProfileModel.ProfileModelTypes.TYPE_ADD_ORGANIZATION, null, false, true));
            }
            adapter.notifyDataSetChanged();
        } else {
            profileModels.clear();
            // 如果达到最大限制，就没有添加按钮
            int maxCount = 10;
            // With 10 or more organizations no add row is shown; for example, the own profile with
            // 3 gets 3 rows plus the add row, while with 10 it gets just the 10 rows.
            boolean hasReachMaxLimit = orgList.length < maxCount ? false : true;
            final int orgCount = orgList.length;

            for (int i = 0; i < orgCount; i++) {
                boolean isFirst = i == 0 ? true : false;
                // isLast marks the row that closes the section. On the own profile below the
                // limit, no organization is last because the add row closes the section; otherwise
                // the final organization is. For example, own with 3: false, false, false, then
                // the add row true; another user with 3: false, false, true.
                boolean isLast = isOwnProfile && !hasReachMaxLimit ? false : i == orgCount - 1 ? true : false;
                ProfileModel model = new ProfileModel(ProfileModel.ProfileModelTypes.TYPE_ORGANIZATION, orgList[i], isFirst, isLast);
                profileModels.add(model);
            }
            // 显示添加学习社区按钮
            if (isOwnProfile && !hasReachMaxLimit) {
                ProfileModel model = new ProfileModel(ProfileModel.ProfileModelTypes.TYPE_ADD_ORGANIZATION, null, false, true);
                profileModels.add(model);
            }
            // 群组
            CreateGroupRequest[] groupList = data.groups;
            // Groups get their own first and last flags, so they form a separate section after the
            // organizations.
            if (StringUtils.isNotEmpty(groupList)) {
                int groupCount = groupList.length;
                for (int i = 0; i < groupCount; i++) {
                    boolean isFirst = i == 0 ? true : false;
                    boolean isLast = i == groupCount - 1 ? true : false;
                    ProfileModel model = new ProfileModel(ProfileModel.ProfileModelTypes.TYPE_GROUP, groupList[i], isFirst, isLast);
                    profileModels.add(model);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }// END refreshList

    public void refreshListViewUI() {
    }

    /**
     * 聊天按钮点击
     */
    @OnClick(R.id.btn_chat)
    public void setBtnChat() {
        // Opens a single chat with the target id and its shown name and avatar, plus the signed-in
        // user's own avatar from UserPrefs.
        ActivityLauncher.openChatByType(activity, "single", Integer.toString(this.targetUserId),
                this.username, this.avatarUrl, UserPrefs.getAvatarUrl(activity));
    }

    public void showLayoutUploading() {
        // Avatar taps are disabled while uploading so a second pick cannot start;
        // hideLayoutUploading turns them back on.
        ivAvatar.setClickable(false);
        layoutUploading.setVisibility(View.VISIBLE);
    }

    public void showOtherProfileMenu() {
        ReportUserClickListener reportListener = new ReportUserClickListener(this);
        MaintenanceClickListener blacklistListener = new MaintenanceClickListener(this);
        String[] captions = activity.getResources().getStringArray(R.array.other_profile_menu);
        // The popup is anchored at titleBarBack, and the returned popup is stored and passed back
        // on the next call.
        moreMenuPopup = PopupHelper.showTwoItemPopup(activity, moreMenuPopup, captions, titleBarBack, reportListener, blacklistListener);
    }

    public void showUsernameEditting() {
        // Copies the label into the field and selects all of it, so typing replaces the whole
        // name; does nothing on other profiles.
        if (isOwnProfile) {
            tvUsername.setVisibility(View.INVISIBLE);
            tvUsernameTips.setVisibility(View.INVISIBLE);
            etUsername.setText(tvUsername.getText());
            etUsername.setVisibility(View.VISIBLE);
            etUsername.requestFocus();
            etUsername.selectAll();
            KeyboardUtil.showKeyboard(activity, etUsername); // 会弹出键盘
        }
    }

    /**
     * 直接显示用户选择的头像，并传往服务器
     *
     * @param newAvatar
     */
    public void updateAvatar(Bitmap newAvatar) {
        // The new image is kept as pending, not shown, until the save succeeds and
        // handleUpdateUserInfoSuc swaps it in.
        if (newAvatar != null) {
            this.pendingAvatarBitmap = newAvatar;
            showLayoutUploading();
            uploadAvatar();
        }
    }

    public void updateLocal() {
        // Called from refreshList only for the own profile, so UserPrefs always holds the
        // signed-in user's data.
        UserPrefs.setAvatarUrl(activity, avatarUrl);
        UserPrefs.setLoginName(activity, username);
    }

    /**
     * 更新用户信息
     *
     * @param newUserInfo
     */
    public void updateUserInfo(UserInfo newUserInfo, UpdateType type) {
        // The result returns through ProfileHandler as the success or error message carrying this
        // type.
        BackgroundExecutor.getInstance().execute(new UpdateUserInfoRunnable(this, newUserInfo, type));
    }

    /**
     * 上传至服务器
     */
    public void uploadAvatar() {
        // 上传到服务器
        UploadAvatarHandlerCallback callback = new UploadAvatarHandlerCallback(this);
        UploadAvatarResultCallback resultCallback = new UploadAvatarResultCallback(this);
        // Reached from the avatar picker, which ocvAddListener attaches only on the own profile,
        // so targetUserId there is the signed-in user.
        RequestSender.uploadImages(activity, targetUserId, pendingAvatarBitmap, callback, resultCallback, handler);
    }

    /**
     * 查看大头像
     */
    public void viewBigAvatar() {
        // Opens the image pager on a single image at index 0, using the upload URL rather than the
        // small URL shown in the header.
        String url = ImageUtils.buildUploadUrl(avatarUrl);
        String[] imageUrls = {url};
        ActivityLauncher.startImagePagerActivity(activity, imageUrls, 0);
    }

    /**
     * Order matters: ProfileHandler turns msg.arg2 into a value by ordinal, so 0 is TYPE_USERNAME
     * and 1 is TYPE_AVATAR_URL.
     */
    public enum UpdateType {
        TYPE_USERNAME, TYPE_AVATAR_URL
    }
}
