/*
 * Profile card entry holding a ProfileModelTypes tag, an untyped data object, and flags marking it
 * as first or last.
 */
package com.telvara.intrasame.model;

public class ProfileModel {
	public enum ProfileModelTypes {
		TYPE_ORGANIZATION, TYPE_GROUP,/* 1为群名片类型1 */
		TYPE_ADD_ORGANIZATION/* 2为添加加圈名片类型 */
	}

	private ProfileModelTypes type;
	/**
	 * Callers must cast data to match type, since nothing here ties the two together and setType
	 * and setData can change either alone.
	 */
	private Object data;
	private boolean isFirst;
	private boolean isLast;

	public ProfileModel(ProfileModelTypes type, Object data, boolean isFirst, boolean isLast) {
		this.type = type;
		this.data = data;
		this.isFirst = isFirst;
		this.isLast = isLast;
	}

	public Object getData() {
		return data;
	}

	public ProfileModelTypes getType() {
		return type;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public boolean isLast() {
		return isLast;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setIsFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setIsLast(boolean isLast) {
		this.isLast = isLast;
	}

	public void setType(ProfileModelTypes type) {
		this.type = type;
	}

}
