/*
 * Binds chat messages to the audio and system-message row holders and checks what their views
 * show. Each holder is built on a new FrameLayout parent, with a context from context(), which
 * first makes sure the shared static ChatFragment.theme is set. The server is started once per
 * class, before any test runs. The audio test first opens a client through
 * ConversationManagerTest; the system-message test rebinds one holder to a second message, the way
 * a reused list row is.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.fragment.ChatFragment;
import com.avoscloud.leanchatlib.service.ConversationManagerTest;
import com.telvara.intrasame.TestServer;
import com.telvara.tatalib.drawable.ChatThemes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatItemHolderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Loads the theme presets and sets the static default theme only while ChatFragment.theme is
     * null, so later calls reuse whatever theme is already there.
     */
    private static Context context() {
        Context context = RuntimeEnvironment.getApplication();
        if (ChatFragment.theme == null) {
            ChatThemes.loadPresets(context);
            ChatFragment.theme = ChatThemes.getDefaultTheme();
        }
        return context;
    }

    @Test
    public void audioAtAnHttpsUrlShowsItsDuration() throws Exception {
        ConversationManagerTest.openAs("h3-audio-a");
        // The anonymous subclass fixes the URL, the three-second duration and the id, so the
        // holder gets these values without a real upload; the temp file only satisfies the
        // constructor.
        AVIMAudioMessage message = new AVIMAudioMessage(File.createTempFile("h3-audio", ".amr")) {
            @Override
            public String getFileUrl() {
                return "https://127.0.0.1:1/h3-audio.amr";
            }

            @Override
            public double getDuration() {
                return 3;
            }

            @Override
            public String getMessageId() {
                return "h3-audio";
            }
        };
        message.setFrom("h3-audio-b");
        ChatItemAudioHolder holder = new ChatItemAudioHolder(context(), new FrameLayout(context()), true);
        holder.setData(message);
        // A duration of 3 is expected to show as 3 followed by a double-quote mark.
        assertEquals("3\"", holder.duration.getText().toString());
    }

    @Test
    public void reportLinkHidesWhenTheRowShowsANoticeNext() throws Exception {
        AVIMImageMessage image = new AVIMImageMessage(File.createTempFile("h3-bg", ".jpg"));
        image.setFrom("h3-bg-other");
        image.setAttrs(Collections.<String, Object>singletonMap("username", "小明"));
        AVIMTextMessage notice = new AVIMTextMessage();
        notice.setText("小明加入了群");
        notice.setFrom("h3-bg-other");
        ChatItemSysMsgHolder holder = new ChatItemSysMsgHolder(context(), new FrameLayout(context()), true);
        // The first bind, with an image from another user that carries a username attribute, shows
        // the report link.
        holder.setData(image);
        assertEquals(View.VISIBLE, holder.reportView.getVisibility());
        // Rebinding the same holder to a text notice must hide the link again, so a state set by
        // the earlier message does not carry over.
        holder.setData(notice);
        assertEquals(View.GONE, holder.reportView.getVisibility());
    }
}
