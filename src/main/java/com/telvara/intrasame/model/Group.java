package com.telvara.intrasame.model;

import java.util.List;

/**
 * Plain group record with id, name, member count, creation time and member id list, exposed
 * through getters and setters.
 */
public class Group {
	private int id;// 群id
	private String name;// 群名
	private int memberNum;// 群成员数
	private long createTime;// 群创建时间
	/**
	 * The list is stored and returned by reference. memberNum is set separately, so nothing keeps
	 * it equal to the list's size.
	 */
	private List<Integer> memberIDs;// 群成员id列表

	public long getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public List<Integer> getMemberIDs() {
		return memberIDs;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public String getName() {
		return name;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMemberIDs(List<Integer> memberIDs) {
		this.memberIDs = memberIDs;
	}

	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}

	public void setName(String name) {
		this.name = name;
	}
}
