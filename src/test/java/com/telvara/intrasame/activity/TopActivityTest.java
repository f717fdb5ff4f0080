/*
 * Tests the main tabbed screen for a signed-in user. Switching tabs changes which tab looks
 * selected and which fragment fills the content area. Shrinking the root view, as an on-screen
 * keyboard would, hides the tab bar until the full height returns.
 */
package com.telvara.intrasame.activity;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.telvara.intrasame.R;
import com.telvara.intrasame.TestServer;
import com.telvara.intrasame.fragment.ChitchatFragment;
import com.telvara.intrasame.fragment.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static TopActivity open(String phone) throws Exception {
        TestServer.logIn(RuntimeEnvironment.getApplication(), phone);
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // Runs pending main-looper work so the initial tab and its fragment are in place before
        // the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return top;
    }

    /**
     * A selected tab shows its icon at full opacity with its underline visible; each other tab
     * shows its icon at half opacity with the underline invisible. The loop checks all three tabs.
     */
    private static void assertSelected(TopActivity top, int selected) {
        for (int i = 0; i < 3; i++) {
            View tab = top.tabHost.getTabWidget().getChildTabViewAt(i);
            assertEquals(i == selected ? 1f : 0.5f, ((ImageView) tab.findViewById(R.id.tabhost_item_imgView)).getAlpha(), 0f);
            assertEquals(i == selected ? View.VISIBLE : View.INVISIBLE, tab.findViewById(R.id.tabhost_item_underline).getVisibility());
        }
    }

    @Test
    public void theTabsSwitch() throws Exception {
        TopActivity top = open("13800001011");
        assertSelected(top, 0);

        // Tab 2 holds the profile fragment and tab 1 the chat fragment; idling lets the fragment
        // change complete.
        top.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(top, 2);
        assertTrue(top.getSupportFragmentManager().findFragmentById(R.id.top_content) instanceof ProfileFragment);

        top.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(top, 1);
        assertTrue(top.getSupportFragmentManager().findFragmentById(R.id.top_content) instanceof ChitchatFragment);
    }

    @Test
    public void theKeyboardHidesTheTabBarAndItsClosingShowsIt() throws Exception {
        TopActivity top = open("13800001012");
        assertEquals(View.VISIBLE, top.tabHost.getVisibility());
        int width = top.rootView.getWidth();
        int height = top.rootView.getHeight();

        // Halving the height mimics a keyboard covering the lower screen. The layout change alone
        // toggles the tab bar, without any looper idling.
        top.rootView.layout(0, 0, width, height / 2);
        assertEquals(View.INVISIBLE, top.tabHost.getVisibility());
        top.rootView.layout(0, 0, width, height);
        assertEquals(View.VISIBLE, top.tabHost.getVisibility());
    }
}
