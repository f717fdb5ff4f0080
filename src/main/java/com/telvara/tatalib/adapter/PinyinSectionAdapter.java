/*
 * Base list adapter that groups ContactItem rows into sections keyed by the first letter of each
 * name's pinyin, for use with a SideBar index. The constructor fills in sort letters and pinyin,
 * sorts the list with PinyinComparator and then builds sectionPositions, which maps each section
 * letter to its first row. The header, divider, side-bar and SectionIndexer methods all read that
 * map. Subclasses supply getView and can call bindSectionHeader and updateDivider for each row.
 */
package com.telvara.tatalib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.telvara.tatalib.drawable.ContactItem;
import com.telvara.tatalib.drawable.PinyinComparator;
import com.telvara.tatalib.drawable.SectionEntry;
import com.telvara.tatalib.emoji.DebugLog;
import com.telvara.tatalib.emoji.PinyinConverter;
import com.telvara.tatalib.emoji.StringUtils;
import com.telvara.tatalib.widget.SideBar;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可以和SideBar一起使用的adapter，会矫正部分中文名字的拼音首字母
 */
public abstract class PinyinSectionAdapter extends BaseAdapter implements
		SectionIndexer {

	protected Context context;
	protected List<? extends ContactItem> items;

	/**
	 * Maps a section character to the index of the first item whose sort letters start with it,
	 * which holds only while items stay in sorted order.
	 */
	private HashMap<Character, Integer> sectionPositions = new HashMap<Character, Integer>();

	private PinyinConverter converter = new PinyinConverter();
	private SideBar sideBar;
	private PinyinComparator comparator = new PinyinComparator();

	public PinyinSectionAdapter(Context context,
			List<? extends ContactItem> items) {
		// Pinyin must be set before sorting, because the comparator reads the sort letters and
		// pinyin of each item.
		computePinyin(items);
		Collections.sort(items, comparator);
		this.context = context;
		updateItems(items);
	}

	/**
	 * For names beginning with 重庆 or 曾, the first letter of the converted pinyin is replaced by c
	 * or z and the rest is kept; other names are returned unchanged.
	 */
	private String correctInitial(String pinyin, String name) {

		if (name.startsWith("重庆")) { // 拼写矫正
			pinyin = "c" + pinyin.substring(1);
		} else if (name.startsWith("曾")) {
			pinyin = "z" + pinyin.substring(1);
		}

		return pinyin;
	}

	private void updateItems(List<? extends ContactItem> items) {
		this.items = items;
		updateSectionPositions();
	}

	/**
	 * Because the list is sorted, the first index seen for each upper-cased first character is
	 * that section's start; items with empty sort letters are skipped and form no section.
	 */
	private void updateSectionPositions() {
		sectionPositions.clear();
		int count = getCount();
		for (int i = 0; i < count; i++) {
			String sortStr = items.get(i).getSortLetters();
			if (!StringUtils.isNotEmpty(sortStr))
				continue;
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (!sectionPositions.containsKey(firstChar)) {
				sectionPositions.put(firstChar, i);
			}
		}
		DebugLog.d("devuser", "updateSectionPoses() finish");
	}

	public void updateDivider(int position, View divider) {
		// A row ends its section when it is the last row or the next row starts a new section; for
		// example, with section A at 0 to 2 and section B from 3, the divider at row 2 is hidden.
		boolean isSectionEnd = position == getCount() - 1
				|| isSectionStart(position + 1); // 分组的最后一项，隐藏divider
		divider.setVisibility(isSectionEnd ? View.INVISIBLE : View.VISIBLE);
	}

	public void bindSectionHeader(TextView headerView, int position,
			ContactItem item) {
		if (isSectionStart(position)) {
			headerView.setVisibility(View.VISIBLE);
			headerView.setText(item.getSortLetters());
		} else {
			headerView.setVisibility(View.GONE);
		}
	}

	/**
	 * With isShow false the side bar is only stored and not updated.
	 */
	public void setSideBar(SideBar sideBar, boolean isShow) {
		this.sideBar = sideBar;
		if (isShow) {
			updateSideBar(isShow);
		}
	}

	/**
	 * Unlike the constructor, this neither computes pinyin nor sorts, so the given list must
	 * already have sort letters and be in order.
	 */
	public void updateList(List<? extends ContactItem> items) {
		updateItems(items);
		notifyDataSetChanged();
	}

	public void updateSideBar(boolean isShow) {
		if (null == sideBar) {
			return;
		}
		if (isShow) {
			sideBar.setItems(isShow, getSectionLetters());
		} else {
			sideBar.setItems(isShow, null);
		}
	}

	public boolean isValidPosition(int position) {
		return position >= 0 && position <= getCount() - 1;
	}

	/**
	 * Letters come out in SideBar.LETTERS order, and any section key not found in that array
	 * leaves a null at the end of the result.
	 */
	public String[] getSectionLetters() {
		String[] letters = new String[sectionPositions.size()];
		int index = 0;
		for (String letter : SideBar.LETTERS) {
			if (sectionPositions.containsKey(letter.charAt(0))) {
				letters[index] = letter;
				index++;
			}
		}
		return letters;
	}

	public List<? extends ContactItem> getItems() {
		return items;
	}

	public void computePinyin(List<? extends ContactItem> items) {
		int count = items.size();
		for (int i = 0; i < count; i++) {
			ContactItem item = items.get(i);
			String pinyin = converter.convert(item.getName());
			pinyin=correctInitial(pinyin, item.getName());
			// The converter output must not be empty. Anything other than A to Z after
			// upper-casing, such as a digit, puts the item in the "#" section with pinyin "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			if (sortString.matches("[A-Z]")) {
				item.setSortLetters(sortString);
				item.setPinyin(pinyin.toUpperCase());
			} else {
				item.setSortLetters("#");
				item.setPinyin("#");
			}
		}
	}

	/**
	 * Section ids are character codes, so casting back to char gives the key used in
	 * sectionPositions.
	 */
	protected boolean isSectionStart(int position) {
		int section = getSectionForPosition(position);
		Integer startPos = sectionPositions.get((char) section);
		return startPos != null && position == startPos;
	}

	public PinyinConverter getConverter() {
		return converter;
	}

	public PinyinComparator getComparator() {
		return comparator;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null instead of throwing.
		return isValidPosition(position) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// The section is a character code, for example 66 for 'B', and -1 means no item starts
		// with it.
		Integer startPos = sectionPositions.get((char) section);
		return startPos == null ? -1 : startPos;
	}

	/**
	 * Returns the first sort letter of the item at the given position as the
	 * section identifier, so all items of one section share the same value.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return items.get(position).getSortLetters().charAt(0);
	}

	@Override
	public Object[] getSections() {
		// Entries follow HashMap iteration order, which is not alphabetical.
		SectionEntry[] sections = new SectionEntry[sectionPositions.size()];
		int index = 0;
		for (Map.Entry<Character, Integer> entry : sectionPositions.entrySet()) {
			sections[index] = new SectionEntry();
			sections[index].setLetter(entry.getKey());
			sections[index].setPosition(entry.getValue());
			index++;
		}
		return sections;
	}
}
