/*
 * Robolectric tests for the onboarding profile screen, run against the shared TestServer. A test
 * logs in with a phone number, builds FillOutInfoActivity, sets a name, picks an avatar through
 * the popup menu, camera or gallery and crop, opens the form, and chooses an organization through
 * the chain of add-circle, city and circle screens. It then submits the years and reads the user
 * back from the server. Robolectric only records the activities that get started, so the helpers
 * build each child activity from the captured intent and feed its result back with receiveResult,
 * in the order the screens would return.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.telvara.intrasame.R;
import com.telvara.intrasame.TestServer;
import com.telvara.intrasame.request.ImageConfig;
import com.telvara.intrasame.request.RequestSender;
import com.telvara.protocol.api.ApiModels;
import com.telvara.tatalib.AppResourceIds;
import com.telvara.tatalib.emoji.UserPrefs;
import com.telvara.tatalib.widget.SideIndexListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FillOutInfoActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void onboardingWithANewOrganizationReachesTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // logIn returns the server id of the user now logged in, which the test later uses to read
        // that user back.
        int userId = TestServer.logIn(context, "13700000001");
        FillOutInfoActivity activity = Robolectric.buildActivity(FillOutInfoActivity.class).setup().get();

        activity.nameEdit.setText("H7张三");
        Bitmap placeholder = ((BitmapDrawable) activity.addPhotoView.getDrawable()).getBitmap();
        pickAvatar(activity, 0, null);
        // The crop step in pickAvatar writes a 300-pixel image, so the shown avatar must be that
        // crop and not the 640-pixel camera photo.
        assertEquals(300, ((BitmapDrawable) activity.addPhotoView.getDrawable()).getBitmap().getWidth());
        assertFalse(placeholder.isRecycled());
        openForm(activity);
        // nanoTime makes the name unique on the shared server, so the circle search finds exactly
        // the one new organization.
        assertEquals(1, chooseCircle(activity, "H7第一小学" + System.nanoTime(), 0));
        assertTrue(activity.circleText.getText().toString().startsWith("H7第一小学"));
        submit(activity, "2001", "2007");

        Intent invite = shadowOf(activity).getNextStartedActivity();
        // The invite screen is built from the captured intent, closed with its back button, and
        // its result is fed back to the fill-out screen.
        CallOldMateActivity callOldMate = Robolectric.buildActivity(CallOldMateActivity.class, invite).setup().get();
        callOldMate.findViewById(R.id.title_bar_back).performClick();
        shadowOf(activity).receiveResult(invite, shadowOf(callOldMate).getResultCode(), shadowOf(callOldMate).getResultIntent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_finish).getVisibility());
        assertEquals(2, activity.listView.getCount());

        // The first skip only changes the tip text; the second one opens TopActivity and finishes
        // this screen.
        activity.skipText.performClick();
        assertEquals(activity.buildTip(R.string.add_company_tips), activity.tipsText.getText().toString());
        activity.skipText.performClick();
        Intent top = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), top.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(TopActivity.class, top).setup();
        // Runs the main-looper work that TopActivity posted during setup.
        shadowOf(Looper.getMainLooper()).idle();

        ApiModels.LoginProtos.ConvInfoResult user = userOnServer(context, userId);
        assertEquals("H7张三", user.name);
        assertEquals(user.avatar, UserPrefs.getAvatarUrl(context));
        // Downloads the stored avatar from the image server; its width of 300 shows that the
        // cropped file was uploaded.
        assertEquals(300, ImageIO.read(new URL(ImageConfig.imageBaseUrl + user.avatar)).getWidth());
        assertEquals(1, user.organizations.length);
        assertEquals(activity.circle.name, user.organizations[0].name);
        assertEquals(2001, user.organizations[0].beginYear);
        assertEquals(2007, user.organizations[0].endYear);
    }

    @Test
    public void choosingAFoundOrganizationJoinsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestServer.logIn(context, "13700000002");
        String name = "H7实验小学" + System.nanoTime();
        // Two organizations share the name but differ in city. After chooseCircle picks 杭州, only
        // the one created with 330100 is expected to match, so the search count is 1 and the
        // chosen id equals found.
        int found = createOrganization(context, name, 330100, 0);
        createOrganization(context, name, 110000, 0);
        // Logs in as a different user, so the organizations were created by someone else and this
        // user joins them rather than creating one.
        int userId = TestServer.logIn(context, "13700000003");
        FillOutInfoActivity activity = Robolectric.buildActivity(FillOutInfoActivity.class).setup().get();

        activity.nameEdit.setText("H7李四");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        // An 800-pixel source stands in for the gallery image; the crop still produces the
        // 300-pixel avatar.
        writeJpeg(photo, 800);
        pickAvatar(activity, 1, photo);
        openForm(activity);
        assertEquals(1, chooseCircle(activity, name, 0));
        assertEquals(found, activity.circle.id);
        submit(activity, "2010", "2016");

        ApiModels.LoginProtos.ConvInfoResult user = userOnServer(context, userId);
        assertEquals("H7李四", user.name);
        assertEquals(1, user.organizations.length);
        assertEquals(found, user.organizations[0].id);
        assertEquals(2010, user.organizations[0].beginYear);
    }

    @Test
    public void badYearsGiveTheirToasts() throws Exception {
        TestServer.logIn(RuntimeEnvironment.getApplication(), "13700000004");
        FillOutInfoActivity activity = Robolectric.buildActivity(FillOutInfoActivity.class).setup().get();
        activity.nameEdit.setText("H7王五");
        pickAvatar(activity, 0, null);
        openForm(activity);
        activity.circleLayout.performClick();
        ApiModels.Organization circle = new ApiModels.Organization();
        // An id of -1 is the same value createOrganization sends for a new organization.
        circle.id = -1;
        circle.name = "H7第二中学";
        circle.city = 330100;
        circle.type = 0;
        // Skips the chooser chain by returning an encoded Organization under
        // tata_mkey_organization straight to the circle request.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("tata_mkey_organization", MessageNano.toByteArray(circle)));

        // Each case lists a begin year, an end year and the toast expected when that pair is
        // submitted.
        String[][] cases = {{"1850", "2000", "开始年份过小"}, {"2099", "2099", "开始年份不能大于现在"},
                {"2005", "2001", "结束年份不能小于开始年份"}, {"2005", "2031", "结束年份过大"}};
        for (String[] each : cases) {
            activity.beginYearEdit.setText(each[0]);
            activity.endYearEdit.setText(each[1]);
            activity.addLayout.performClick();
            assertEquals(each[2], ShadowToast.getTextOfLatestToast());
            // The progress view stays hidden after each refused submit, so no save was started.
            assertEquals(View.GONE, activity.progressView.getVisibility());
        }
    }

    /**
     * Creates an organization on the server and returns its id. It relies on the reply reaching
     * the main looper by the time idle() returns; otherwise reply[0] stays null.
     */
    static int createOrganization(Context context, String name, int city, int type) {
        ApiModels.Organization organization = new ApiModels.Organization();
        organization.id = -1;
        organization.name = name;
        organization.city = city;
        organization.type = type;
        final Message[] reply = new Message[1];
        RequestSender.addOrganization(context, organization, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles the original once
                // handleMessage returns.
                reply[0] = Message.obtain(msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return ((ApiModels.Response.OrgIdResult) reply[0].obj).id;
    }

    /** Takes the avatar with the camera (menu row 0) or from the gallery (row 1, picking the given file). */
    static void pickAvatar(Activity activity, int row, File galleryPhoto) throws Exception {
        // External storage is reported as mounted before the avatar menu is used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.iv_add_photo).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Menu row 0 selects popup_menu_1 (camera) and any other row selects popup_menu_2
        // (gallery).
        menu.getContentView().findViewById(row == 0 ? AppResourceIds.ViewIds.popup_menu_1 : AppResourceIds.ViewIds.popup_menu_2).performClick();
        // Advances the clock 300 ms so that an action the menu posts with a delay has run before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        if (row == 0) {
            // Stands in for the camera by writing a 640-pixel JPEG at the output uri the activity
            // requested.
            writeJpeg(new File(((Uri) pick.getParcelableExtra("output")).getPath()), 640);
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        } else {
            // A gallery pick returns the chosen file's uri as the data of the result intent.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(galleryPhoto)));
        }
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // Both paths must lead to a crop request, which the test answers by writing a 300-pixel
        // JPEG at its output uri.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writeJpeg(new File(((Uri) crop.getParcelableExtra("output")).getPath()), 300);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Writes a size-by-size RGB JPEG with one coloured centre pixel, creating any missing parent
     * folders first.
     */
    static void writeJpeg(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        image.setRGB(size / 2, size / 2, 0xFF2080);
        ImageIO.write(image, "jpg", file);
    }

    static void openForm(FillOutInfoActivity activity) {
        // The add button must already be enabled, which holds once a name and an avatar are set.
        assertTrue(activity.addLayout.isEnabled());
        activity.addLayout.performClick();
        assertEquals(View.VISIBLE, activity.fillLayout.getVisibility());
    }

    /** Picks 杭州 through the city list's search, then searches circles for the text and taps the given row. */
    static int chooseCircle(FillOutInfoActivity activity, String search, int row) throws Exception {
        activity.circleLayout.performClick();
        Intent addIntent = shadowOf(activity).getNextStartedActivity();
        // Each child screen is built by hand from the intent its parent started, and its result is
        // fed back before the next step.
        FillOutAddCircleActivity add = Robolectric.buildActivity(FillOutAddCircleActivity.class, addIntent).setup().get();

        add.findViewById(R.id.layout_choose_city).performClick();
        Intent cityIntent = shadowOf(add).getNextStartedActivity();
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class, cityIntent).setup().get();
        ((EditText) city.findViewById(R.id.et_search)).setText("杭");
        ListView cities = ((SideIndexListView) city.findViewById(R.id.side_index_list_view)).getListView();
        assertEquals(1, cities.getCount());
        cities.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(cityIntent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("杭州", ((TextView) add.findViewById(R.id.tv_city_name)).getText().toString());

        add.findViewById(R.id.layout_choose_circle).performClick();
        Intent circleIntent = shadowOf(add).getNextStartedActivity();
        final ChooseCircleActivity circle = Robolectric.buildActivity(ChooseCircleActivity.class, circleIntent).setup().get();
        ((EditText) circle.findViewById(R.id.et_search)).setText(search);
        // The circle search runs in the background; the count is read only once searching is
        // false.
        TestServer.waitUntil(() -> !circle.searching);
        ListView circles = (ListView) circle.findViewById(R.id.list_view);
        // The row count is taken before the tap, because the tap returns a result and may end the
        // list screen.
        int count = circles.getCount();
        circles.performItemClick(null, row, 0);
        shadowOf(add).receiveResult(circleIntent, shadowOf(circle).getResultCode(), shadowOf(circle).getResultIntent());

        assertTrue(add.findViewById(R.id.btn_ok).isEnabled());
        add.findViewById(R.id.btn_ok).performClick();
        // Hands the add screen's result back to the fill-out screen, which sets its chosen circle.
        shadowOf(activity).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        return count;
    }

    /** Types the years, taps the add button and waits for the save to open the invite screen. */
    static void submit(final FillOutInfoActivity activity, String begin, String end) throws Exception {
        activity.beginYearEdit.setText(begin);
        activity.endYearEdit.setText(end);
        assertTrue(activity.addLayout.isEnabled());
        activity.addLayout.performClick();
        // The wait ends either when a screen is started or when the progress view hides, so a
        // failed save still stops the wait. The assertion then requires that the started screen is
        // the invite screen.
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                || activity.progressView.getVisibility() != View.VISIBLE);
        assertEquals(CallOldMateActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads a user's details from the server through the app's own request path. The reply must
     * carry the what code 401 before its object is cast.
     */
    static ApiModels.LoginProtos.ConvInfoResult userOnServer(Context context, int userId) {
        final Message[] reply = new Message[1];
        RequestSender.requestDetail(context, userId, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(401, reply[0].what);
        return (ApiModels.LoginProtos.ConvInfoResult) reply[0].obj;
    }
}
