/*
 * Checks the search screen against the test server: one query matches both a user and a group, and
 * tapping each result opens the right next screen.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.view.View;

import com.telvara.intrasame.TestData;
import com.telvara.intrasame.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void searchFindsAUserAndAGroup() throws Exception {
        int ownerId = TestData.user(RuntimeEnvironment.getApplication(), "13100000100", "H10搜索群主");
        int groupId = TestData.group(RuntimeEnvironment.getApplication(), "H10搜索群");
        // Created last, so this bystander is the signed-in user who searches; the bystander's name
        // does not contain the query.
        TestData.user(RuntimeEnvironment.getApplication(), "13100000101", "H10路人");
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

        // The query matches the owner's name and the group's name but not the bystander's, which
        // gives one hit of each kind.
        activity.etSearch.setText("H10搜索");
        // The search runs against the server; searching is cleared when the results arrive.
        TestServer.waitUntil(() -> !activity.searching);
        assertEquals("1", activity.tvSearchUserCount.getText().toString());
        assertEquals("1", activity.tvSearchGroupCount.getText().toString());
        assertEquals(View.VISIBLE, activity.listViewUser.getVisibility());

        activity.listViewUser.performItemClick(null, 0, 0);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ownerId, profile.getIntExtra("target_id", 0));

        // Switching to the group tab shows the group list in place of the user list.
        activity.layoutSearchByGroup.performClick();
        assertEquals(View.VISIBLE, activity.listViewGroup.getVisibility());
        activity.listViewGroup.performItemClick(null, 0, 0);
        // The group row starts the next screen only after a server reply, so the test waits for
        // it. The searcher is not in the group, and the expected screen is the apply screen.
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyForGroupActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(groupId, apply.getIntExtra("key_group_id", 0));
    }
}
