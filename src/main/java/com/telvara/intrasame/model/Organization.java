/*
 * Plain organization record with id, counts, tag, name, province and abbreviation, but with
 * accessors only for the counts, tag and name.
 */
package com.telvara.intrasame.model;

public class Organization {
	/**
	 * SCHOOL and COMPANY are the two tag values named below, yet setTag accepts any int without
	 * checking it against them.
	 */
	public static final int SCHOOL = 0;// 学校
	public static final int COMPANY = 1;

	private int id;
	private int groupNum;// 圈子中群数
	private int peopleNum;// 圈子中人数
	private int tag;// 圈子的种类,0代表学校，1代表公司
	private String name;// 圈子名字

	private String province;
	private String abbreviation;

	public int getGroupNum() {
		return groupNum;
	}

	public String getName() {
		return name;
	}

	public int getPeopleNum() {
		return peopleNum;
	}

	public int getTag() {
		return tag;
	}

	public void setGroupNum(int groupNum) {
		this.groupNum = groupNum;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPeopleNum(int peopleNum) {
		this.peopleNum = peopleNum;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
