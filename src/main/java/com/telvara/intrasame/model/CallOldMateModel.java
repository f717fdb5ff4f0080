/*
 * A contact list item that adds an integer id, a selected flag and a TextPair payload, with plain
 * getters and setters that store values unchecked.
 */
package com.telvara.intrasame.model;

import com.telvara.tatalib.drawable.ContactItem;
import com.telvara.tatalib.drawable.TextPair;

public class CallOldMateModel extends ContactItem {
	private int id;
	private boolean selected;
	private TextPair data;

	public TextPair getData() {
		return data;
	}

	public int getId() {
		return id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setData(TextPair data) {
		this.data = data;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
