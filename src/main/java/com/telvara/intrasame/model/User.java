/*
 * Public-field user record with id, avatar URL, name, telephone and lists of organization and
 * group strings.
 */
package com.telvara.intrasame.model;

import java.util.List;

public class User {
	public int id;
	public String avatarUrl;
	public String name;
	public String telephone;
	public List<String> orgList;
	public List<String> groupList;
}
