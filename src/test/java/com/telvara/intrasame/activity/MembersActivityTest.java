/*
 * Tests the group members screen against the test server. Members and applicants are listed, the
 * owner can accept or refuse an applicant, a member row opens that member's profile and the invite
 * button leads to inviting a contact. Data is built with TestData, whose user call signs that user
 * in, so the order of calls decides who creates a group and who applies. Each test uses its own
 * phone prefix and names because the server's state lasts for the whole class.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.intrasame.TestData;
import com.telvara.intrasame.TestServer;
import com.telvara.intrasame.request.RequestSender;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MembersActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The owner's group with two applicants; the owner is signed in again at the end. */
    private static int groupWithApplicants(String phone, String name) throws Exception {
        // phone is ten digits. Appending 0, 1 and 2 gives the owner and the two applicants
        // distinct eleven-digit numbers, e.g. 13100000200 to 13100000202.
        TestData.user(RuntimeEnvironment.getApplication(), phone + "0", name + "群主");
        // Created by the owner, who is the signed-in user at this point.
        final int groupId = TestData.group(RuntimeEnvironment.getApplication(), name);
        for (int i = 1; i <= 2; i++) {
            TestData.user(RuntimeEnvironment.getApplication(), phone + i, name + "申请人" + i);
            // Each applicant applies to the group just after being signed in; applicant 1 applies
            // before applicant 2.
            TestData.reply((c, h) -> RequestSender.applyToGroup(c, groupId, "同学", h), RuntimeEnvironment.getApplication());
        }
        TestData.user(RuntimeEnvironment.getApplication(), phone + "0", name + "群主");
        return groupId;
    }

    static MembersActivity open(int groupId) throws Exception {
        // The screen receives the group id as a string extra, not an int.
        Intent intent = new Intent().putExtra("key_group_id", String.valueOf(groupId));
        final MembersActivity activity = Robolectric.buildActivity(MembersActivity.class, intent).setup().get();
        // Rows appear only after the server replies; the owner alone already gives one member row.
        TestServer.waitUntil(() -> activity.memberRV.getChildCount() > 0);
        return activity;
    }

    private static String name(RecyclerView list, int row, int id) {
        // Reads a text view inside a child row that has been laid out, so the row must already be
        // displayed.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void agreeMakesThatApplicantAMember() throws Exception {
        int groupId = groupWithApplicants("1310000020", "H10同意");
        final MembersActivity activity = open(groupId);
        assertEquals(2, activity.applicantRV.getChildCount());

        // Row 1 is the second applicant; agreeing moves that applicant into the members list.
        activity.applicantRV.getChildAt(1).findViewById(R.id.applicant_item_agree).performClick();
        // Two rows: the owner plus the accepted applicant.
        TestServer.waitUntil(() -> activity.memberRV.getChildCount() == 2);

        assertEquals("您已同意该用户的请求", ShadowToast.getTextOfLatestToast());
        assertEquals("H10同意申请人2", name(activity.memberRV, 1, R.id.member_info_name));
        assertEquals(1, activity.applicantRV.getChildCount());
        assertEquals("H10同意申请人1", name(activity.applicantRV, 0, R.id.applicant_item_name));
    }

    @Test
    public void refuseRemovesThatApplicant() throws Exception {
        int groupId = groupWithApplicants("1310000030", "H10拒绝");
        final MembersActivity activity = open(groupId);

        activity.applicantRV.getChildAt(1).findViewById(R.id.applicant_item_refuse).performClick();
        // Only the first applicant remains, and nobody is added as a member.
        TestServer.waitUntil(() -> activity.applicantRV.getChildCount() == 1);

        assertEquals("已拒绝H10拒绝申请人2的申请", ShadowToast.getTextOfLatestToast());
        assertEquals("H10拒绝申请人1", name(activity.applicantRV, 0, R.id.applicant_item_name));
        assertEquals(1, activity.memberRV.getChildCount());
    }

    @Test
    public void memberRowOpensThatMembersProfile() throws Exception {
        int memberId = TestData.user(RuntimeEnvironment.getApplication(), "13100000400", "H10成员");
        TestData.user(RuntimeEnvironment.getApplication(), "13100000401", "H10群主成员");
        // The second user, who is signed in, creates the group with memberId passed as an extra
        // member. The list therefore holds two members, with the added one at row 1.
        MembersActivity activity = open(TestData.group(RuntimeEnvironment.getApplication(), "H10成员群", memberId));
        assertEquals(2, activity.memberRV.getChildCount());

        activity.memberRV.getChildAt(1).findViewById(R.id.layout_member_info_item).performClick();

        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(memberId, profile.getIntExtra("target_id", 0));
    }

    @Test
    public void inviteSendsTheInvitationForThisGroup() throws Exception {
        int ownerId = TestData.user(RuntimeEnvironment.getApplication(), "13100000500", "H15群主");
        int groupId = TestData.group(RuntimeEnvironment.getApplication(), "H15邀请群");
        // A fake contacts provider with one contact supplies the list shown on the invite screen.
        Robolectric.setupContentProvider(CallOldMateActivityTest.Contacts.class, ContactsContract.AUTHORITY)
                .rows.addRow(new Object[]{"13800000501", "H15同学"});
        MembersActivity activity = open(groupId);

        activity.findViewById(R.id.members_invite_others).performClick();
        CallOldMateActivity invite = Robolectric.buildActivity(CallOldMateActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Selects the only contact before sending the invitation.
        invite.listView.getListView().performItemClick(null, 0, 0);
        CallOldMateActivityTest.invite(invite);

        // The server's invitation record for this group holds exactly the owner's id.
        assertEquals(Collections.singletonList(ownerId), TestServer.start().invited(groupId));
    }
}
