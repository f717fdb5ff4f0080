/*
 * Drives the group application screen as a member who is not in the group. One test makes an owner
 * and a public group, switches to a second user and applies with a reason. It then signs the owner
 * back in and checks the members screen for the applicant's name and reason. The other test
 * applies to a group the user already belongs to and expects the server's message and an open
 * screen. Each test uses phones of its own, since the server keeps its state across the run.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.intrasame.TestData;
import com.telvara.intrasame.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ApplyForGroupActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * The group id goes in as an int extra, with popup_type 0.
     */
    private static ApplyForGroupActivity open(int groupId) {
        Intent intent = new Intent().putExtra("key_group_id", groupId).putExtra("popup_type", 0);
        return Robolectric.buildActivity(ApplyForGroupActivity.class, intent).setup().get();
    }

    @Test
    public void applyingSendsTheReasonAndTheOwnerSeesTheApplicant() throws Exception {
        // The owner must be signed in when the group is made, because TestData.group acts as the
        // signed-in user.
        TestData.user(RuntimeEnvironment.getApplication(), "13100000500", "H10申请群主");
        int groupId = TestData.group(RuntimeEnvironment.getApplication(), "H10申请群");
        // Logging in the second phone switches the signed-in user, so the application below is
        // sent as the applicant.
        TestData.user(RuntimeEnvironment.getApplication(), "13100000501", "H10申请者");
        final ApplyForGroupActivity activity = open(groupId);
        assertFalse(activity.finishBtn.isEnabled());

        // 21 characters, one over the limit the tip shows, so the button stays disabled.
        activity.etReason.setText("123456789012345678901");
        assertFalse(activity.finishBtn.isEnabled());
        activity.etReason.setText("我是你的同学");
        // The tip counts the six-character reason against the limit of 20.
        assertEquals("请输入你的申请理由 6/20", activity.inputTips.getText().toString());
        activity.finishBtn.performClick();
        TestServer.waitUntil(activity::isFinishing);
        assertEquals("申请已发送！", ShadowToast.getTextOfLatestToast());

        // Logging the owner's phone in again signs the owner back in, since the server kept that
        // account.
        TestData.user(RuntimeEnvironment.getApplication(), "13100000500", "H10申请群主");
        MembersActivity members = MembersActivityTest.open(groupId);
        assertEquals(1, members.applicantRV.getChildCount());
        assertEquals("H10申请者", ((TextView) members.applicantRV.findViewById(R.id.applicant_item_name)).getText().toString());
        assertEquals("我是你的同学", ((TextView) members.applicantRV.findViewById(R.id.applicant_item_apply_reason)).getText().toString());
    }

    @Test
    public void aRefusedApplicationShowsTheServersMessage() throws Exception {
        // This user then creates the group and so is already in it when applying.
        TestData.user(RuntimeEnvironment.getApplication(), "13100000600", "H10成员申请");
        final ApplyForGroupActivity activity = open(TestData.group(RuntimeEnvironment.getApplication(), "H10已入群"));
        activity.etReason.setText("再次申请");
        activity.finishBtn.performClick();
        TestServer.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("你已经是群成员", ShadowToast.getTextOfLatestToast());
        // Unlike a successful application, a refusal leaves the screen open.
        assertFalse(activity.isFinishing());
    }
}
