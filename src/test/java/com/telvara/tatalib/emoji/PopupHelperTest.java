/*
 * Tests the PopupHelper popups and the MenuHolder avatar menu on a plain activity, anchored to its
 * content view. Cancel rows and taps on the content dismiss a popup through a delayed dismissal,
 * so each check of isShowing first advances the main looper past that delay. Item listeners run
 * either when an item is clicked or, in the menu, after the dismissal.
 */
package com.telvara.tatalib.emoji;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.tatalib.AppResourceIds.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupHelperTest {

    private Activity activity;
    private View parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Used as the parent view for every popup.
        parent = activity.findViewById(android.R.id.content);
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    private static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
    }

    /** Lets the 200 ms delayed dismissal run. */
    private static void waitForDismiss() {
        // The 300 ms advance is longer than the 200 ms delay, so the dismissal has run by the time
        // it returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void titledPopupConfirmsAndCancels() {
        final List<String> clicks = new ArrayList<String>();
        PopupWindow popup = PopupHelper.showTitledPopup(activity, null, "提示", "确定退出当前账号吗？", parent, true,
                null, null, null, null, v -> clicks.add("confirm"), 2);
        assertTrue(popup.isShowing());
        assertEquals("提示", text(popup, ViewIds.candy_info_view_title));
        assertEquals("确定退出当前账号吗？", text(popup, ViewIds.candy_info_view_content));
        assertEquals("确定", text(popup, ViewIds.confirm_button));
        assertEquals("取消", text(popup, ViewIds.cancle_button));

        click(popup, ViewIds.confirm_button);
        assertEquals("confirm", clicks.get(0));
        // Confirm runs the listener but leaves the popup open.
        assertTrue(popup.isShowing());

        click(popup, ViewIds.cancle_button);
        waitForDismiss();
        assertFalse(popup.isShowing());

        popup = PopupHelper.showPopup(activity, null, "是否邀请他/他们加入？", parent, true, null, 2);
        // Tapping the content view of a plain popup dismisses it.
        popup.getContentView().performClick();
        waitForDismiss();
        assertFalse(popup.isShowing());
    }

    @Test
    public void threeTextPopupShowsItsPartsAndCancels() {
        PopupWindow popup = PopupHelper.showThreeTextPopup(activity, null, activity.getString(R.string.app_exit_prompt_prefix),
                activity.getString(R.string.app_exit_prompt_content), activity.getString(R.string.app_exit_prompt_suffix),
                parent, true, null, 2);
        assertTrue(popup.isShowing());
        // The three parts come from separate string resources and go into three separate views.
        assertEquals("确定要离开", text(popup, ViewIds.content_prefix));
        assertEquals("香蕉", text(popup, ViewIds.content_content));
        assertEquals("吗？", text(popup, ViewIds.content_suffix));

        click(popup, ViewIds.cancle_button);
        waitForDismiss();
        assertFalse(popup.isShowing());
    }

    @Test
    public void twoItemMenuRunsItemsAndCancelRow() {
        final List<String> clicks = new ArrayList<String>();
        PopupWindow popup = PopupHelper.showTwoItemPopup(activity, null, new String[]{"举报", "拉黑"}, parent,
                v -> clicks.add("first"), v -> clicks.add("second"));
        assertTrue(popup.isShowing());
        assertEquals("举报", text(popup, ViewIds.popup_menu_1));
        assertEquals("拉黑", text(popup, ViewIds.popup_menu_2));
        // The first item is drawn in the highlight color.
        assertEquals(activity.getResources().getColor(R.color.popup_window_highlight_color),
                ((TextView) popup.getContentView().findViewById(ViewIds.popup_menu_1)).getCurrentTextColor());

        click(popup, ViewIds.popup_menu_2);
        assertEquals("second", clicks.get(0));
        // The callback runs after the delayed dismissal, which the next two lines check.
        PopupHelper.dismissDelayedWithCallback(popup, () -> clicks.add("dismissed"));
        waitForDismiss();
        assertFalse(popup.isShowing());
        assertEquals("dismissed", clicks.get(1));

        // With null listeners a third row, "取消", appears and dismisses the popup.
        popup = PopupHelper.showTwoItemPopup(activity, popup, new String[]{"举报", "拉黑"}, parent, null, null);
        assertTrue(popup.isShowing());
        assertEquals("取消", text(popup, ViewIds.popup_menu_3));
        click(popup, ViewIds.popup_menu_3);
        waitForDismiss();
        assertFalse(popup.isShowing());
    }

    @Test
    public void pictureMenuRunsTheChosenOptionOrCancel() {
        final List<String> calls = new ArrayList<String>();
        // showMenu stores the shown popup in holder.popup.
        MenuHolder holder = new MenuHolder(null);
        holder.showMenu(activity, parent, new BigAvatarMenuCallback() {
            public void onCancel() { calls.add("cancel"); }
            public void onTakePhoto() { calls.add("photo"); }
            public void onPickFromGallery() { calls.add("gallery"); }
            public void onViewBigAvatar() { calls.add("big"); }
        });
        assertEquals("拍照", text(holder.popup, ViewIds.popup_menu_1));
        assertEquals("从相册选择", text(holder.popup, ViewIds.popup_menu_2));
        // A BigAvatarMenuCallback adds "查看大图" as the third item, whereas a plain MenuCallback puts
        // "取消" there.
        assertEquals("查看大图", text(holder.popup, ViewIds.popup_menu_3));
        click(holder.popup, ViewIds.popup_menu_3);
        // The chosen callback is held back until the dismissal has run.
        assertTrue(calls.isEmpty());
        waitForDismiss();
        assertFalse(holder.popup.isShowing());
        assertEquals("[big]", calls.toString());

        calls.clear();
        holder = new MenuHolder(null);
        holder.showMenu(activity, parent, new MenuCallback() {
            public void onCancel() { calls.add("cancel"); }
            public void onTakePhoto() { calls.add("photo"); }
            public void onPickFromGallery() { calls.add("gallery"); }
        });
        assertEquals("取消", text(holder.popup, ViewIds.popup_menu_3));
        click(holder.popup, ViewIds.popup_menu_3);
        waitForDismiss();
        assertFalse(holder.popup.isShowing());
        assertEquals("[cancel]", calls.toString());
    }
}
