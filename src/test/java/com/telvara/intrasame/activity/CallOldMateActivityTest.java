/*
 * Tests the screen for inviting phone contacts into an organization. A test content provider
 * stands in for the phone's contacts at the ContactsContract authority, and the test fills it with
 * four numbers. It then creates an organization on the server and opens the screen with that
 * organization serialized into the intent. The test filters the list by search text, selects
 * contacts and checks that the invite button becomes enabled. Inviting through the confirmation
 * popup must end with RESULT_OK and a result that counts the selected people. invite() is
 * package-visible and static, so other tests can reuse the tap-confirm-wait sequence.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.telvara.intrasame.R;
import com.telvara.intrasame.TestServer;
import com.telvara.intrasame.model.CallOldMateModel;
import com.telvara.protocol.api.ApiModels;
import com.telvara.tatalib.AppResourceIds;
import com.telvara.tatalib.widget.SideIndexListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallOldMateActivityTest {

    /** The phone's contacts: phone numbers with their contact's name. */
    public static class Contacts extends ContentProvider {
        /**
         * Two columns: data1, which is the column ContactsContract uses for a phone number, and
         * display_name. Rows are added by the test after the provider is registered.
         */
        final MatrixCursor rows = new MatrixCursor(new String[]{"data1", "display_name"});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // The write and type methods are unused stubs; they change nothing and return null or
            // 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void invitingSelectedContactsReturnsTheirNumber() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestServer.logIn(context, "13700000005");
        // Registers the provider under the contacts authority, so the screen's contact queries
        // reach these rows.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Four numbers under three distinct names; two numbers share the name H7王同学.
        contacts.rows.addRow(new Object[]{"13800000001", "H7王同学"});
        contacts.rows.addRow(new Object[]{"13800000002", "H7赵同学"});
        contacts.rows.addRow(new Object[]{"13800000003", "H7王同学"});
        contacts.rows.addRow(new Object[]{"13800000004", "H7钱同学"});
        ApiModels.Organization organization = new ApiModels.Organization();
        // The name is made unique with nanoTime because the server keeps organizations for the
        // whole run.
        organization.id = FillOutInfoActivityTest.createOrganization(context, "H7第三中学" + System.nanoTime(), 330100, 1);
        // Only the id is set on the organization; the screen gets it as protobuf nano bytes.
        Intent intent = new Intent(context, CallOldMateActivity.class)
                .putExtra("organization", MessageNano.toByteArray(organization));
        final CallOldMateActivity activity = Robolectric.buildActivity(CallOldMateActivity.class, intent).setup().get();

        ListView list = ((SideIndexListView) activity.findViewById(R.id.side_index_list_view)).getListView();
        // Four numbers give three list entries, as many as there are distinct names.
        assertEquals(3, list.getCount());
        TextView invite = (TextView) activity.findViewById(R.id.tv_skip);
        assertFalse(invite.isEnabled());
        EditText search = (EditText) activity.findViewById(R.id.et_search);
        // Search text narrows the list to the single entry whose name contains it.
        search.setText("赵");
        assertEquals(1, list.getCount());
        // Clicking the filtered entry selects it and clears the search, so the full list of three
        // comes back.
        list.performItemClick(null, 0, 0);
        assertEquals("", search.getText().toString());
        assertEquals(3, list.getCount());
        // A second contact is found by name, since its position in the full list is not fixed by
        // the test.
        for (int i = 0; i < list.getCount(); i++) {
            if (((CallOldMateModel) list.getItemAtPosition(i)).getName().equals("H7钱同学")) {
                list.performItemClick(null, i, 0);
            }
        }
        // With two contacts selected, the invite button is enabled.
        assertTrue(invite.isEnabled());

        invite(activity);

        // The popup opened by the invite flow is still the latest one, so its content text can be
        // checked after invite() returns.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("是否邀请他们加入香蕉一起寻找同行的人？",
                ((TextView) popup.getContentView().findViewById(AppResourceIds.ViewIds.candy_info_view_content)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Two people, the two entries clicked above, are counted in the result intent.
        assertEquals(2, CallOldMateActivity.getPeopleNum(shadowOf(activity).getResultIntent()));
    }

    /** Taps 邀请 and confirms the popup; the screen sends the invitation and closes. */
    static void invite(final CallOldMateActivity activity) throws Exception {
        // tv_skip is the invite button checked above.
        activity.findViewById(R.id.tv_skip).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(AppResourceIds.ViewIds.confirm_button).performClick();
        // 300 ms of looper time lets posted work from the confirmation run before polling for the
        // screen to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestServer.waitUntil(() -> activity.isFinishing());
        assertEquals("已发送邀请", ShadowToast.getTextOfLatestToast());
    }
}
