/*
 * Robolectric tests drive the profile screen against a local test server that is started once for
 * the class. Each test logs in with its own phone number and seeds data through RequestSender
 * calls, which TestData.reply resolves. It then opens the profile, either from TopActivity's third
 * tab or from ProfileActivity with a target id, and waits for the loading layout to disappear.
 * Results for the gallery pick, the camera, the crop and the organization editor are fed back by
 * hand through the shadow activities. Assertions cover the views, the list rows, the saved
 * UserPrefs and the server's own copy of the user.
 */
package com.telvara.intrasame.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.telvara.intrasame.R;
import com.telvara.intrasame.TestData;
import com.telvara.intrasame.TestServer;
import com.telvara.intrasame.activity.AddEditOrgActivity;
import com.telvara.intrasame.activity.ProfileActivity;
import com.telvara.intrasame.activity.TopActivity;
import com.telvara.intrasame.request.RequestSender;
import com.telvara.intrasame.util.ImageUtils;
import com.telvara.protocol.api.ApiModels;
import com.telvara.tatalib.emoji.UserPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /**
     * Shared context for every request, for the UserPrefs reads and for building activities in a
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openMyProfile, so the tests that read started intents from it must open the
     * profile first.
     */
    private TopActivity top;

    @BeforeClass
    public static void startServer() throws Exception {
        // The shown code never resets the server between tests, so each test logs in with a
        // different phone number and its users share no data.
        TestServer.start();
    }


    /**
     * Fetches the server's copy of a user, so a test can compare what the screen or prefs show
     * with what was actually stored.
     */
    private ApiModels.LoginProtos.ConvInfoResult detail(int userId) {
        return (ApiModels.LoginProtos.ConvInfoResult) TestData.reply((c, h) -> RequestSender.requestDetail(c, userId, h), app).obj;
    }

    /** The current user gets a name and one organization, as onboarding saves them. */
    private void fillOut(String name, String organization, int beginYear, int endYear) {
        ApiModels.Organization school = new ApiModels.Organization();
        school.name = organization;
        school.beginYear = beginYear;
        school.endYear = endYear;
        // Saves a single-organization array, so the profile list later holds exactly one
        // organization row.
        TestData.reply((c, h) -> RequestSender.submitUserInfo(c, name, "", new ApiModels.Organization[]{school}, h), app);
    }

    /** The main screen's profile tab, loaded. */
    private ProfileFragment openMyProfile() throws Exception {
        top = Robolectric.buildActivity(TopActivity.class).setup().get();
        ((TabHost) top.findViewById(R.id.top_fragment_tab_host)).setCurrentTab(2);
        // Runs the pending tab switch so the profile fragment is attached before it is looked up
        // by container id.
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment fragment = (ProfileFragment) top.getSupportFragmentManager().findFragmentById(R.id.top_content);
        // The loading layout goes GONE once the profile request has answered, so the fragment's
        // fields are filled after this returns.
        TestServer.waitUntil(() -> fragment.layoutLoading.getVisibility() == View.GONE);
        return fragment;
    }

    /** A list row as shown: "name | subtitle", or "+" for the add row. */
    private static String row(ProfileFragment fragment, int position) {
        ListView list = fragment.listView;
        // Passing a null convertView inflates a fresh row on each call, so earlier calls cannot
        // leave stale text behind.
        View view = list.getAdapter().getView(position, null, list);
        TextView name = (TextView) view.findViewById(R.id.tv_item_name);
        // Only the add row lacks tv_item_name, so a null lookup is reported as "+".
        return name == null ? "+" : name.getText() + " | " + ((TextView) view.findViewById(R.id.tv_subitem_name)).getText();
    }

    @Test
    public void myProfileShowsWhatTheServerHolds() throws Exception {
        TestServer.logIn(app, "13900000001");
        fillOut("小九", "H9 第一中学", 2008, 2011);
        ApiModels.CreateGroupRequest group = new ApiModels.CreateGroupRequest();
        // The user has just saved a single organization, so orgs[0] is that organization and the
        // group is created under it.
        group.organizationId = ((ApiModels.OrgListResponse) TestData.reply((c, h) -> RequestSender.requestOrgList(c, h), app).obj).data.orgs[0].id;
        group.groupName = "H9 一班";
        TestData.reply((c, h) -> RequestSender.createGroup(c, group, h), app);

        ProfileFragment fragment = openMyProfile();
        assertEquals("小九", fragment.tvUsername.getText().toString());
        // The chat button is hidden on your own profile; anotherUsersProfileReportsThem checks
        // that it shows for someone else.
        assertEquals(View.GONE, fragment.btnChat.getVisibility());
        // Rows are: position 0 (not checked here), 1 the organization, 2 the add row and 3 the
        // group, which comes after the add row.
        assertEquals(4, fragment.listView.getAdapter().getCount());
        // The years are formatted with 年 after each, so 2008 and 2011 become "2008年 - 2011年".
        assertEquals("H9 第一中学 | 2008年 - 2011年", row(fragment, 1));
        assertEquals("+", row(fragment, 2));
        // The group row has an empty subtitle, which leaves a trailing " | ".
        assertEquals("H9 一班 | ", row(fragment, 3));
    }

    @Test
    public void renameSavesTheNewName() throws Exception {
        int me = TestServer.logIn(app, "13900000002");
        ProfileFragment fragment = openMyProfile();

        // Tapping the name swaps in the edit field.
        fragment.tvUsername.performClick();
        assertEquals(View.VISIBLE, fragment.etUsername.getVisibility());
        fragment.etUsername.setText("H9 新名字");
        // IME_ACTION_DONE submits the name; the field hides only after the save has finished,
        // which is what the next line waits for.
        fragment.etUsername.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestServer.waitUntil(() -> fragment.etUsername.getVisibility() != View.VISIBLE);

        // The new name must appear in three places: the label, the local prefs and the server's
        // copy.
        assertEquals("H9 新名字", fragment.tvUsername.getText().toString());
        assertEquals("H9 新名字", UserPrefs.getLoginName(app));
        assertEquals("H9 新名字", detail(me).username);
    }

    @Test
    public void avatarChangeUploadsTheCroppedPicture() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int me = TestServer.logIn(app, "13900000003");
        ProfileFragment fragment = openMyProfile();

        fragment.ivAvatar.performClick();
        // popup_menu_2 is the gallery entry of the avatar menu.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_menu_2).performClick();
        // Advances past the popup's delayed dismissal so the pick intent has been started before
        // it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent pick = shadowOf(top).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(app.getCacheDir(), "picked.jpg");
        // The picked image is 60 px wide, so that it differs from the 30 px crop output.
        writeImage(picked, 60);
        shadowOf(top).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(top).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop writes to the Uri in its "output" extra. Writing a 30 px file there lets the
        // served width of 30 prove that the cropped file was uploaded and not the 60 px pick.
        writeImage(new File(((Uri) crop.getParcelableExtra("output")).getPath()), 30);
        shadowOf(top).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The uploading overlay shows as soon as the crop result arrives, before the server
        // answers.
        assertEquals(View.VISIBLE, fragment.layoutUploading.getVisibility());
        TestServer.waitUntil(() -> fragment.layoutUploading.getVisibility() != View.VISIBLE);

        String key = UserPrefs.getAvatarUrl(app);
        assertFalse(key.isEmpty());
        assertEquals(key, detail(me).avatarUrl);
        // Downloads the image stored under the saved key, through the same URL building the app
        // uses.
        try (InputStream served = new URL(ImageUtils.buildBaseUrl(key)).openStream()) {
            assertEquals(30, BitmapFactory.decodeStream(served).getWidth());
        }
    }

    @Test
    public void cancelledCropUploadsNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestServer.logIn(app, "13900000231");
        ProfileFragment fragment = openMyProfile();

        fragment.ivAvatar.performClick();
        // popup_menu_1 is the camera entry.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_menu_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent camera = shadowOf(top).getNextStartedActivityForResult().intent;
        // The camera saves to the Uri from its own "output" extra, so the result intent below
        // carries no data.
        writeImage(new File(((Uri) camera.getParcelableExtra("output")).getPath()), 60);
        shadowOf(top).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(top).getNextStartedActivityForResult().intent;
        // Cancelling the crop must stop the flow before any upload starts.
        shadowOf(top).receiveResult(crop, Activity.RESULT_CANCELED, null);

        assertTrue(fragment.layoutUploading.getVisibility() != View.VISIBLE);
        // A fresh user has no avatar, so the key stays empty.
        assertEquals("", UserPrefs.getAvatarUrl(app));
    }

    /**
     * Writes a blank square JPEG at quality 90. The tests depend only on its size.
     */
    private static void writeImage(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void anotherUsersProfileReportsThem() throws Exception {
        // User 4 fills out a profile and user 5 then views it, so the screen shows another user's
        // data.
        int other = TestServer.logIn(app, "13900000004");
        fillOut("H9 老四", "H9 第四中学", 2001, 2004);
        TestServer.logIn(app, "13900000005");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(app, ProfileActivity.class).putExtra("target_id", other)).setup().get();
        ProfileFragment fragment = (ProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        TestServer.waitUntil(() -> fragment.layoutLoading.getVisibility() == View.GONE);
        assertEquals("H9 老四", fragment.tvUsername.getText().toString());
        assertEquals(View.VISIBLE, fragment.btnChat.getVisibility());

        fragment.ivMenu.performClick();
        TextView report = (TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_menu_1);
        assertEquals("举报该用户", report.getText().toString());
        report.performClick();
        // Lets the menu's delayed dismissal run, then waits for the asynchronous report request to
        // produce its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestServer.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.report_suc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedAndAddedOrganizationsShowTheirYears() throws Exception {
        TestServer.logIn(app, "13900000006");
        fillOut("小六", "H9 实验中学", 2005, 2008);
        ProfileFragment fragment = openMyProfile();

        // Position 1 is the organization row, and clicking it starts the editor for a result.
        fragment.listView.performItemClick(null, 1, 1);
        Intent edit = shadowOf(top).getNextStartedActivityForResult().intent;
        // The editor activity is built from the very intent the fragment started, so it receives
        // the organization's current data.
        AddEditOrgActivity editor = Robolectric.buildActivity(AddEditOrgActivity.class, edit).setup().get();
        assertEquals("2005", ((TextView) editor.findViewById(R.id.et_start_year)).getText().toString());
        ((TextView) editor.findViewById(R.id.et_end_year)).setText("2009");
        editor.findViewById(R.id.add_org_finish).performClick();
        // The result code becomes RESULT_OK only after the server has accepted the edit.
        TestServer.waitUntil(() -> shadowOf(editor).getResultCode() == Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(editor.isFinishing());
        // The result is forwarded to TopActivity by hand. The fragment then reloads, which is why
        // the next line waits for the updated row.
        shadowOf(top).receiveResult(edit, Activity.RESULT_OK, null);
        TestServer.waitUntil(() -> row(fragment, 1).equals("H9 实验中学 | 2005年 - 2009年"));

        // Position 2 is the add row.
        fragment.listView.performItemClick(null, 2, 2);
        Intent add = shadowOf(top).getNextStartedActivityForResult().intent;
        AddEditOrgActivity adder = Robolectric.buildActivity(AddEditOrgActivity.class, add).setup().get();
        adder.findViewById(R.id.add_org_school_company_layout).performClick();
        // Choosing the fourth type starts an organization picker. Its result is faked below as a
        // nano protobuf under "tata_mkey_organization".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        ApiModels.Organization university = new ApiModels.Organization();
        university.id = -1;
        university.name = "H9 理工大学";
        university.type = 3;
        shadowOf(adder).receiveResult(shadowOf(adder).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("tata_mkey_organization", MessageNano.toByteArray(university)));
        ((TextView) adder.findViewById(R.id.et_start_year)).setText("2011");
        ((TextView) adder.findViewById(R.id.et_end_year)).setText("2015");
        adder.findViewById(R.id.add_org_finish).performClick();
        // After the save, the adder starts one more activity for a result. The test waits for it
        // and then cancels it.
        TestServer.waitUntil(() -> shadowOf(adder).peekNextStartedActivityForResult() != null);
        shadowOf(adder).receiveResult(shadowOf(adder).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The adder's result code and intent are passed on unchanged, and row 2 is checked at once
        // without waiting on the server.
        shadowOf(top).receiveResult(add, shadowOf(adder).getResultCode(), shadowOf(adder).getResultIntent());
        assertEquals("H9 理工大学 | 2011年 - 2015年", row(fragment, 2));
    }

    @Test
    public void myProfileWithoutOrganizationsOffersTheAddRow() throws Exception {
        TestServer.logIn(app, "13900000211");
        ProfileFragment fragment = openMyProfile();
        // With no organization there are only two rows: position 0 and the add row.
        assertEquals(2, fragment.listView.getAdapter().getCount());
        assertEquals("+", row(fragment, 1));
    }
}
