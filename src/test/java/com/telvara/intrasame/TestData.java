package com.telvara.intrasame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.telvara.intrasame.request.RequestSender;
import com.telvara.protocol.api.ApiModels;

import java.util.Arrays;
import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * Users and groups for the tests, made through the app's own requests against the API server
 * replacement.
 */
public final class TestData {
    private TestData() {
    }

    /** Logs the phone in and gives the user a name; the app is then signed in as this user. */
    public static int user(Context context, String phone, String name) throws Exception {
        // logIn signs the app in first, so submitUserInfo below names this new user.
        int id = TestServer.logIn(context, phone);
        reply((c, h) -> RequestSender.submitUserInfo(c, name, "", null, h), context);
        return id;
    }

    /** A group of the signed-in user with these other members, in a new organization; its id. */
    public static int group(Context context, String name, int... others) throws Exception {
        ApiModels.Organization organization = new ApiModels.Organization();
        organization.name = name + "圈";
        organization.beginYear = 2010;
        final ApiModels.CreateGroupRequest group = new ApiModels.CreateGroupRequest();
        // A group needs an organization, so one is made first and its id is read from the reply.
        group.organizationId = ((ApiModels.Response.OrgIdResult) reply((c, h) -> RequestSender.addOrganization(c, organization, h), context).obj).id;
        group.groupName = name;
        group.isPublic = true;
        // Only the other members are listed here; the signed-in user is not among them.
        group.members = new ApiModels.UserInfo[others.length];
        for (int i = 0; i < others.length; i++) {
            group.members[i] = new ApiModels.UserInfo();
            group.members[i].userId = others[i];
        }
        reply((c, h) -> RequestSender.createGroup(c, group, h), context);
        // The id is looked up by name in the signed-in user's detail. If two groups share the
        // name, the first one listed is returned.
        ApiModels.LoginProtos.ConvInfoResult me = (ApiModels.LoginProtos.ConvInfoResult) reply((c, h) -> RequestSender.requestDetail(c, 0, h), context).obj;
        for (ApiModels.CreateGroupRequest each : me.groups) {
            if (each.groupName.equals(name)) {
                return each.groupId;
            }
        }
        // Reached when no group of that name appears in the detail.
        throw new AssertionError("group not made");
    }

    /**
     * What the other member's app does: makes the one-to-one conversation with the user and sends
     * a text, which the IM replacement delivers to the user's open client.
     */
    public static void sendFrom(int from, int to, final String text) {
        HashMap<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("type", 0);
        AVIMClient.getInstance(String.valueOf(from)).createConversation(Arrays.asList(String.valueOf(to)), "",
                attributes, false, true, new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation conversation, AVIMException e) {
                        AVIMTextMessage message = new AVIMTextMessage();
                        message.setText(text);
                        conversation.sendMessage(message, null);
                    }
                });
        // Runs main-looper work, so a callback queued there has sent the text by the time this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public interface Sender {
        void send(Context context, Handler handler);
    }

    /** Sends a request as the signed-in user and gives its reply. */
    public static Message reply(Sender sender, Context context) {
        final Message[] reply = new Message[1];
        // A main-looper handler, so the idle below delivers the reply on this thread.
        sender.send(context, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles msg once handleMessage returns.
                reply[0] = Message.obtain(msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the request posted no reply during the idle.
        return reply[0];
    }
}
