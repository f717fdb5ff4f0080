/*
 * Public-field record for one conversation. Its string fields start as empty strings rather than
 * null, and both flags start false.
 */
package com.telvara.intrasame.model;

public class RecentConvInfo {
	public boolean isGroup;
	public boolean isSilent;
	public String convId = "";
	public String convName = "";
	public String convAvatar = "";
	public String lastMsgContent = "";
	public String lastMsgTime = "";
	public String targetId = "";
	public String targetName = "";
}
