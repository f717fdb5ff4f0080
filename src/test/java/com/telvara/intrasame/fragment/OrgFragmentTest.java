/*
 * Tests the organization tab of the main screen against the test server. Helpers let the signed-in
 * user create an organization with one group or join an existing one, and openOrgTab builds
 * TopActivity and waits until the org list has loaded. Tests switch users with TestServer.logIn
 * between these steps, so the creator and the viewer differ where needed. They then check the
 * school cards, the people and group grids, and the screens reached from them, passing activity
 * results back by hand. Organization names and phones differ per test because server data lasts
 * across the class.
 */
package com.telvara.intrasame.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.telvara.intrasame.R;
import com.telvara.intrasame.TestData;
import com.telvara.intrasame.TestServer;
import com.telvara.intrasame.activity.AddEditOrgActivity;
import com.telvara.intrasame.activity.ApplyForGroupActivity;
import com.telvara.intrasame.activity.CreateGroupActivity;
import com.telvara.intrasame.activity.FillOutAddCircleActivity;
import com.telvara.intrasame.activity.JoinOrgSucActivity;
import com.telvara.intrasame.activity.ProfileActivity;
import com.telvara.intrasame.activity.TopActivity;
import com.telvara.intrasame.request.RequestSender;
import com.telvara.protocol.api.ApiModels;
import com.telvara.tatalib.emoji.UserPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrgFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }


    /** The stored user adds a new organization (40006) and a group in it (40011); returns the organization. */
    private ApiModels.Organization organizationWithGroup(String name, String groupName) {
        final ApiModels.Organization org = new ApiModels.Organization();
        // A placeholder id until the server returns the real one below.
        org.id = -1;
        org.name = name;
        org.beginYear = 2001;
        // The reply's obj is cast to the result type that holds the new id, which the group
        // request then uses.
        org.id = ((ApiModels.Response.OrgIdResult) TestData.reply((c, h) -> RequestSender.addOrganization(c, org, h), app).obj).id;
        final ApiModels.CreateGroupRequest group = new ApiModels.CreateGroupRequest();
        group.organizationId = org.id;
        group.groupName = groupName;
        // The helper asserts the reply code, so a failed group creation stops the test here.
        assertEquals(1101, TestData.reply((c, h) -> RequestSender.createGroup(c, group, h), app).what);
        return org;
    }

    /** The stored user, named, joins the organization (40003). */
    private void join(String userName, final ApiModels.Organization org) {
        // Submitting the user info with this single organization is what joins it; the reply code
        // is asserted the same way.
        assertEquals(301, TestData.reply((c, h) -> RequestSender.submitUserInfo(c, userName, "", new ApiModels.Organization[]{org}, h), app).what);
    }

    private OrgFragment openOrgTab(ActivityController<TopActivity> controller) throws Exception {
        // The org tab is the first tab shown, so its fragment fills the content area after setup.
        final OrgFragment fragment = (OrgFragment) controller.setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.top_content);
        // the org list has arrived (40021) once the people tab is selected
        TestServer.waitUntil(fragment.btnOrgPeople::isSelected);
        return fragment;
    }

    private static String text(GridView grid, int position, int id) {
        // Builds a fresh cell from the adapter instead of reading grid children, so it works
        // whether or not the grid has been laid out.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(id)).getText().toString();
    }

    @Test
    public void myOrganizationsPeopleAndGroupsFromTheServer() throws Exception {
        TestServer.logIn(app, "13800001001");
        // The first user creates the organization and its group; the second user joins only the
        // organization.
        ApiModels.Organization org = organizationWithGroup("H8实验中学", "H8高一班");
        int me = TestServer.logIn(app, "13800001002");
        join("H8小明", org);
        final OrgFragment fragment = openOrgTab(Robolectric.buildActivity(TopActivity.class));
        // Two people: the creator and the joiner.
        TestServer.waitUntil(() -> fragment.peopleList.size() == 2);

        View school = fragment.horizontalListView.getChildAt(0);
        assertEquals("H8实验中学", ((TextView) school.findViewById(R.id.joined_school_item_school_name)).getText().toString());
        // The school card shows two schoolfellows and one class, matching the two people and the
        // one group.
        assertEquals("2", ((TextView) school.findViewById(R.id.joined_school_item_schoolfellow)).getText().toString());
        assertEquals("1", ((TextView) school.findViewById(R.id.joined_school_item_class)).getText().toString());
        // The signed-in user is at grid position 2, and tapping that position opens the user's own
        // profile.
        assertEquals("H8小明", text(fragment.orgPeopleGridView, 2, R.id.org_people_name));
        fragment.orgPeopleGridView.performItemClick(null, 2, 0);
        Intent profile = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(me, profile.getIntExtra("target_id", 0));

        fragment.btnOrgGroup.performClick();
        TestServer.waitUntil(() -> fragment.groupList.size() == 1);
        assertEquals(View.VISIBLE, fragment.orgGroupGridView.getVisibility());
        // Group cells start at position 1. Position 0 opens group creation, as the next test
        // shows.
        assertEquals("H8高一班", text(fragment.orgGroupGridView, 1, R.id.org_group_name));
        // The new group has only its creator as a member.
        assertEquals("1人", text(fragment.orgGroupGridView, 1, R.id.org_group_memberNum));
    }

    @Test
    public void createdGroupShowsInTheGrid() throws Exception {
        TestServer.logIn(app, "13800001003");
        organizationWithGroup("H8师范学院", "H8老乡会");
        final OrgFragment fragment = openOrgTab(Robolectric.buildActivity(TopActivity.class));
        fragment.btnOrgGroup.performClick();
        TestServer.waitUntil(() -> fragment.groupList.size() == 1);

        fragment.orgGroupGridView.performItemClick(null, 0, 0);
        // Position 0 starts group creation for a result, and the intent carries the organization's
        // name.
        Intent intent = shadowOf(fragment.activity).getNextStartedActivityForResult().intent;
        assertEquals("H8师范学院", intent.getStringExtra("key_org_name"));
        final CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        ((TextView) create.findViewById(R.id.create_group_input_et)).setText("H8篮球群");
        create.findViewById(R.id.create_group_finish).performClick();
        // The create screen finishes once the server accepts the group.
        TestServer.waitUntil(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // The result is delivered to the main activity by hand so the fragment reloads its groups.
        // The new group follows the existing one, at position 2.
        shadowOf(fragment.activity).receiveResult(intent, shadowOf(create).getResultCode(), null);
        TestServer.waitUntil(() -> fragment.groupList.size() == 2);
        assertEquals("H8篮球群", text(fragment.orgGroupGridView, 2, R.id.org_group_name));
    }

    @Test
    public void addingAnOrganizationReachesTheSuccessScreen() throws Exception {
        TestServer.logIn(app, "13800001004");
        ApiModels.Organization found = organizationWithGroup("H8第二中学", "H8校友群");
        // A second user, with no organization of their own, opens the tab.
        TestServer.logIn(app, "13800001005");
        ActivityController<TopActivity> top = Robolectric.buildActivity(TopActivity.class);
        final OrgFragment fragment = openOrgTab(top);

        // The first school card starts the add-organization screen for a result.
        fragment.horizontalListView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(fragment.activity).getNextStartedActivityForResult().intent;
        AddEditOrgActivity add = Robolectric.buildActivity(AddEditOrgActivity.class, intent).setup().get();
        add.findViewById(R.id.add_org_school_company_layout).performClick();
        // Item 2 of the dialog's list leads to picking an existing organization on
        // FillOutAddCircleActivity.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 0);
        Intent choose = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(FillOutAddCircleActivity.class.getName(), choose.getComponent().getClassName());
        // The picked organization comes back serialized as protobuf bytes under this key.
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("tata_mkey_organization", MessageNano.toByteArray(found)));
        ((TextView) add.findViewById(R.id.et_start_year)).setText("2003");
        ((TextView) add.findViewById(R.id.et_end_year)).setText("2006");
        // Runs pending main-looper work from the pick and the typed years before the finish button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.add_org_finish).performClick();
        // Saving goes to the server; on success, the success screen is started for a result.
        TestServer.waitUntil(() -> shadowOf(add).peekNextStartedActivityForResult() != null);

        Intent suc = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(JoinOrgSucActivity.class.getName(), suc.getComponent().getClassName());
        JoinOrgSucActivity success = Robolectric.buildActivity(JoinOrgSucActivity.class, suc).setup().get();
        success.findViewById(R.id.join_suc_close_btn).performClick();
        // Closing the success screen is passed back as a cancelled result. The add screen's own
        // result is then forwarded to the main activity.
        shadowOf(add).receiveResult(suc, Activity.RESULT_CANCELED, null);
        shadowOf(fragment.activity).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The pause and resume cycle lets the fragment reload. After that the user appears among
        // the people, and the found organization is the first joined school.
        top.pause().resume();
        TestServer.waitUntil(() -> fragment.peopleList.size() == 2);
        assertEquals(found.id, fragment.joinedSchools.get(0).id);
    }

    @Test
    public void aGroupIAmNotInOpensTheApplyScreen() throws Exception {
        TestServer.logIn(app, "13800001006");
        ApiModels.Organization org = organizationWithGroup("H8外国语学校", "H8英语角");
        TestServer.logIn(app, "13800001007");
        join("H8小红", org);
        final OrgFragment fragment = openOrgTab(Robolectric.buildActivity(TopActivity.class));
        fragment.btnOrgGroup.performClick();
        TestServer.waitUntil(() -> fragment.groupList.size() == 1);

        // The user joined the organization but not this group. Tapping the group at position 1
        // opens the apply screen after a server reply, and the intent carries that group's id.
        fragment.orgGroupGridView.performItemClick(null, 1, 0);
        TestServer.waitUntil(() -> shadowOf(fragment.activity).peekNextStartedActivity() != null);
        Intent apply = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(ApplyForGroupActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(fragment.groupList.get(0).id, apply.getIntExtra("key_group_id", 0));
    }

    @Test
    public void peopleLoadFailureIsShown() throws Exception {
        TestServer.logIn(app, "13800001008");
        organizationWithGroup("H8职业学院", "H8技术群");
        final OrgFragment fragment = openOrgTab(Robolectric.buildActivity(TopActivity.class));
        // No test has registered this id, so the server rejects the people request that the button
        // press triggers.
        UserPrefs.setUserId(app, 99999999);
        fragment.btnOrgPeople.performClick();
        TestServer.waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
