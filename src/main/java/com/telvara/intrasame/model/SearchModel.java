/*
 * Search result entry pairing a SearchModelTypes tag with an untyped data object that callers must
 * cast according to the tag.
 */
package com.telvara.intrasame.model;

public class SearchModel {
	public enum SearchModelTypes {
		TYPE_USER, TYPE_GROUP
		/* 0为朋友，1为群 */
	}

	private SearchModelTypes type;
	private Object data;

	public SearchModel(SearchModelTypes type, Object data) {
		this.type = type;
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	public SearchModelTypes getType() {
		return type;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setType(SearchModelTypes type) {
		this.type = type;
	}

}
