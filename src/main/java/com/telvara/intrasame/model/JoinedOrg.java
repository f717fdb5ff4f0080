/*
 * Public-field record of an organization id, name, and user and group counts.
 */
package com.telvara.intrasame.model;

public class JoinedOrg {
	public int org_id;
	public String org_name;
	public int user_count;
	public int group_count;
}
