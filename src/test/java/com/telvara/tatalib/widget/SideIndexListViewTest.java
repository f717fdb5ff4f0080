/*
 * Tests SideIndexListView with a minimal adapter over 34 province names. The adapter sorts them by
 * pinyin, and the side bar offers only the initials that occur. Touching a letter shows it in a
 * bubble and scrolls the list, and text in the search field filters by pinyin prefix or by part of
 * the name. Further tests cover a cancelled touch on a standalone SideBar and ties in
 * PinyinComparator.
 */
package com.telvara.tatalib.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvara.tatalib.AppResourceIds.ViewIds;
import com.telvara.tatalib.adapter.PinyinSectionAdapter;
import com.telvara.tatalib.drawable.ContactItem;
import com.telvara.tatalib.drawable.PinyinComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SideIndexListViewTest {

    private static final String[] PROVINCES = {"北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海",
            "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆", "四川",
            "贵州", "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆", "台湾", "香港", "澳门"};

    /**
     * Each row is a fixed 48 px TextView, so scroll positions depend only on the item index.
     */
    static class NameAdapter extends PinyinSectionAdapter {
        NameAdapter(Context context, List<ContactItem> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed in.
            TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
            view.setHeight(48);
            view.setText(getItems().get(position).getName());
            return view;
        }
    }

    private static List<String> names(PinyinSectionAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (ContactItem item : adapter.getItems()) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void sortsByPinyinJumpsToLetterAndFilters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ContactItem> items = new ArrayList<ContactItem>();
        for (String name : PROVINCES) {
            ContactItem item = new ContactItem();
            item.setName(name);
            items.add(item);
        }
        NameAdapter adapter = new NameAdapter(activity, items);
        EditText search = new EditText(activity);
        SideIndexListView indexView = new SideIndexListView(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(search);
        root.addView(indexView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(root);
        // Binds the adapter and the search field. The sort and the visible side-bar letters are
        // taken from here on.
        indexView.bind(adapter, true, search);
        // Lays the views out so the side bar has a height for the touch below.
        shadowOf(Looper.getMainLooper()).idle();

        // Pinyin order, with 重庆 read as chongqing.
        List<String> sorted = names(adapter);
        assertEquals(Arrays.asList("安徽", "澳门", "北京", "重庆", "福建"), sorted.subList(0, 5));
        // After 新疆 come exactly three names: 西藏, 云南 and 浙江.
        assertEquals("新疆", sorted.get(sorted.size() - 4));
        SideBar sideBar = (SideBar) indexView.findViewById(ViewIds.side_bar);
        // Only initials that occur are listed, 15 in all, so letters such as D and K are absent.
        assertEquals("[A, B, C, F, G, H, J, L, N, Q, S, T, X, Y, Z]", Arrays.toString(sideBar.visibleItems));

        // Touching H on the side bar shows the letter and scrolls the list to the first H item.
        int letter = Arrays.asList(sideBar.visibleItems).indexOf("H");
        // Hits the middle of the letter's band: H has index 5, so y is height × 5.5 / 15.
        float y = sideBar.getHeight() * (letter + 0.5f) / sideBar.visibleItems.length;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView bubble = (TextView) indexView.findViewById(ViewIds.tv_dialog);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("H", bubble.getText().toString());
        // Runs the scroll that the touch queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(adapter.getPositionForSection('H'), indexView.getListView().getFirstVisiblePosition());
        assertEquals("海南", sorted.get(indexView.getListView().getFirstVisiblePosition()));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        // Lifting the finger hides the bubble with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, bubble.getVisibility());

        // Typing filters by pinyin prefix or by a part of the name.
        search.setText("he");
        assertTrue(indexView.isFiltering());
        // "he" matches the pinyin prefix of hebei, heilongjiang and henan, which stay in sorted
        // order.
        assertEquals(Arrays.asList("河北", "黑龙江", "河南"), names(adapter));
        search.setText("江");
        // "江" matches by substring anywhere in the name, as 浙江 shows.
        assertEquals(Arrays.asList("黑龙江", "江苏", "江西", "浙江"), names(adapter));
        search.setText("");
        assertFalse(indexView.isFiltering());
        // Clearing the field ends filtering and restores all 34 items.
        assertEquals(PROVINCES.length, adapter.getCount());
    }

    @Test
    public void cancelledTouchHidesTheLetter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SideBar sideBar = new SideBar(activity);
        TextView bubble = new TextView(activity);
        sideBar.setTextView(bubble);
        final List<String> letters = new ArrayList<String>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                letters.add(letter);
            }
        });
        // Gives the bar a 270 px height, so y = 5 falls in the top band, A.
        sideBar.layout(0, 0, 20, 270);
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Cancelling hides the bubble just as ACTION_UP does.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertEquals(View.INVISIBLE, bubble.getVisibility());
        // The next touch on the same letter shows it again.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A second down on A is reported again, so the cancel reset the last reported letter.
        assertEquals(Arrays.asList("A", "A"), letters);
    }

    @Test
    public void namesWithoutLetterCompareEqual() {
        ContactItem one = new ContactItem();
        one.setSortLetters("#");
        one.setPinyin("#");
        ContactItem two = new ContactItem();
        two.setSortLetters("#");
        two.setPinyin("#");
        // Two "#" items compare as 0 in both directions, so a sort keeps them in their existing
        // order.
        assertEquals(0, new PinyinComparator().compare(one, two));
        assertEquals(0, new PinyinComparator().compare(two, one));
    }
}
