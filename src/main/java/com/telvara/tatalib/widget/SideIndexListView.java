/*
 * A FrameLayout that inflates a list, a side index bar and a popup text view, and ties them to a
 * pinyin section adapter through bind. bind must run before filter. It keeps a sorted copy of the
 * adapter's items as the unfiltered source, links the side bar and popup, and installs a search
 * watcher, a list touch listener and a letter listener. The list and context are package-private
 * so those listeners can reach them.
 */
package com.telvara.tatalib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvara.tatalib.AppResourceIds.LayoutIds;
import com.telvara.tatalib.AppResourceIds.StyleableIds;
import com.telvara.tatalib.AppResourceIds.ViewIds;
import com.telvara.tatalib.adapter.PinyinSectionAdapter;
import com.telvara.tatalib.drawable.ContactItem;
import com.telvara.tatalib.drawable.PinyinComparator;
import com.telvara.tatalib.emoji.PinyinConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SideIndexListView extends FrameLayout {
	
	ListView listView;
	SideBar sideBar;
	
	private EditText searchText;
	Context context;
	private TextView dialogText;
	private PinyinSectionAdapter adapter;
	private List<? extends ContactItem> items;
	private PinyinComparator comparator;
	private PinyinConverter converter;
	boolean filtering;
	
	public SideIndexListView(Context context) {
		this(context, null);
	}


	public SideIndexListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SideIndexListView(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		this.context = context;
		LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating into this makes the layout's views children, so the findViewById calls below
		// resolve.
		factory.inflate(LayoutIds.widget_side_index_list_view, this);
		
		listView = (ListView)findViewById(ViewIds.list_view);
		sideBar = (SideBar)findViewById(ViewIds.side_bar);
		dialogText = (TextView)findViewById(ViewIds.tv_dialog);
		
		// Colours come from XML attributes and fall back to the SideBar defaults; the array is
		// recycled once both are read.
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.SideIndexListView);
		int textColor = ta.getColor(StyleableIds.SideIndexListView_sideIndexTextColor, SideBar.DEFAULT_TEXT_COLOR);
		int pressedBackground = ta.getColor(StyleableIds.SideIndexListView_sideIndexPressedBackground, SideBar.DEFAULT_PRESSED_BACKGROUND);
		ta.recycle();
		sideBar.setTextColor(textColor);
		sideBar.setBackgroundPressed(pressedBackground);
	}

	final void filter(String text) {
		// Rebuilds when the adapter shows a subset or the text is non-empty. Empty text over an
		// already full list does nothing, while empty text over a subset restores the full sorted
		// list.
		if(adapter.getItems().size() != items.size() || !TextUtils.isEmpty(text)) {
			// filter a copy of the sorted items
			List<ContactItem> filtered = new ArrayList<ContactItem>(items);
			if(!TextUtils.isEmpty(text)) {
				// Matches are collected first and removed after the loop, so the list is never
				// changed while it is being iterated.
				List<ContactItem> removes = new ArrayList<ContactItem>();
				for (ContactItem item: filtered) {
					// A name matches if it contains the text, both uppercased. A pinyin matches
					// if, as stored, it starts with the uppercased text. For "zh", a name with
					// "ZH" anywhere or a pinyin beginning "ZH" stays.
					if (!(item.getName().toUpperCase().contains(
							text.toUpperCase()) || item.getPinyin()
							.startsWith(text.toUpperCase()))) {
						removes.add(item);
					}
				}
				filtered.removeAll(removes);
			}
			adapter.updateList(filtered);
		}
	}
	
	public void bind(PinyinSectionAdapter adapter, boolean showSideBar, EditText searchText) {
		this.adapter = adapter;
		this.searchText = searchText;
		// Copying lets the sort below reorder this list without reordering the adapter's own.
		this.items = new ArrayList<ContactItem>(adapter.getItems());
		comparator = adapter.getComparator();
		converter = adapter.getConverter();
		
		// This sorted copy is the full source that filter narrows from.
		Collections.sort(items, comparator);
		adapter.setSideBar(sideBar, showSideBar);
		listView.setAdapter(adapter);
		sideBar.setTextView(dialogText);
		
		searchText.addTextChangedListener(new SearchTextWatcher(this));
		
		listView.setOnTouchListener(new SideIndexTouchListener(this, searchText));
		
		sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this, adapter, searchText));
	}
	
	public boolean isFiltering() {
		return filtering;
	}

	public ListView getListView() {
		return listView;
	}


	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
		
	}
}
