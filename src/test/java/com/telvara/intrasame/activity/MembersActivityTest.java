package com.telvara.intrasame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.intrasame.TestServer;
import com.telvara.intrasame.request.RequestSender;
import com.telvara.protocol.api.ApiModels;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BiConsumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MembersActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Sends a request as the signed-in user and gives its reply. */
    static Message send(BiConsumer<Context, Handler> request) {
        final Message[] reply = new Message[1];
        request.accept(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }

    /** Logs the phone in and names the user; the app is then signed in as this user. */
    static int user(String phone, String name) throws Exception {
        int id = TestServer.logIn(RuntimeEnvironment.getApplication(), phone);
        send((c, h) -> RequestSender.publishPost(c, name, "", null, h));
        return id;
    }

    /** A new group of the signed-in user, in an organization of its own, with these members too. */
    static int group(String name, int... others) {
        final ApiModels.Organization organization = new ApiModels.Organization();
        organization.name = name + "圈";
        final ApiModels.CreateGroupRequest group = new ApiModels.CreateGroupRequest();
        group.organizationId = ((ApiModels.Response.OrgIdResult) send((c, h) -> RequestSender.submitReport(c, organization, h)).obj).id;
        group.groupName = name;
        group.members = new ApiModels.UserInfo[others.length];
        for (int i = 0; i < others.length; i++) {
            group.members[i] = new ApiModels.UserInfo();
            group.members[i].userId = others[i];
        }
        send((c, h) -> RequestSender.requestUserInfo(c, group, h));
        ApiModels.LoginProtos.ConvInfoResult me = (ApiModels.LoginProtos.ConvInfoResult) send((c, h) -> RequestSender.requestDetail(c, 0, h)).obj;
        return me.groups[me.groups.length - 1].groupId;
    }

    /** The owner's group with two applicants; the owner is signed in again at the end. */
    private static int groupWithApplicants(String phone, String name) throws Exception {
        user(phone + "0", name + "群主");
        final int groupId = group(name);
        for (int i = 1; i <= 2; i++) {
            user(phone + i, name + "申请人" + i);
            send((c, h) -> RequestSender.requestTag(c, groupId, "同学", h));
        }
        user(phone + "0", name + "群主");
        return groupId;
    }

    static MembersActivity open(int groupId) throws Exception {
        Intent intent = new Intent().putExtra("key_group_id", String.valueOf(groupId));
        final MembersActivity activity = Robolectric.buildActivity(MembersActivity.class, intent).setup().get();
        TestServer.waitUntil(() -> activity.memberRV.getChildCount() > 0);
        return activity;
    }

    private static String name(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void agreeMakesThatApplicantAMember() throws Exception {
        int groupId = groupWithApplicants("1310000020", "H10同意");
        final MembersActivity activity = open(groupId);
        assertEquals(2, activity.applicantRV.getChildCount());

        activity.applicantRV.getChildAt(1).findViewById(R.id.applicant_item_agree).performClick();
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
        TestServer.waitUntil(() -> activity.applicantRV.getChildCount() == 1);

        assertEquals("已拒绝H10拒绝申请人2的申请", ShadowToast.getTextOfLatestToast());
        assertEquals("H10拒绝申请人1", name(activity.applicantRV, 0, R.id.applicant_item_name));
        assertEquals(1, activity.memberRV.getChildCount());
    }

    @Test
    public void memberRowOpensThatMembersProfile() throws Exception {
        int memberId = user("13100000400", "H10成员");
        user("13100000401", "H10群主成员");
        MembersActivity activity = open(group("H10成员群", memberId));
        assertEquals(2, activity.memberRV.getChildCount());

        activity.memberRV.getChildAt(1).findViewById(R.id.layout_member_info_item).performClick();

        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(memberId, profile.getIntExtra("target_id", 0));
    }
}
