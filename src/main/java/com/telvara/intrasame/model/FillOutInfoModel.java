/*
 * Plain holder for a school name, two years and a count, with getters and setters that store each
 * value unchecked.
 */
package com.telvara.intrasame.model;

public class FillOutInfoModel {
	private String schoolName;// 学校名字
	/**
	 * Nothing ties beginYear to endYear, and either stays zero until set.
	 */
	private int beginYear;// 入学年份
	private int endYear;// 毕业年份
	private int companionCnt;// 同级人数

	public int getBeginYear() {
		return beginYear;
	}

	public int getCompanionCnt() {
		return companionCnt;
	}

	public int getEndYear() {
		return endYear;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setBeginYear(int beginYear) {
		this.beginYear = beginYear;
	}

	public void setCompanionCnt(int companionCnt) {
		this.companionCnt = companionCnt;
	}

	public void setEndYear(int endYear) {
		this.endYear = endYear;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
}
