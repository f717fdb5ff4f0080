/*
 * Holds a private string id and int type, with no accessors or methods.
 */
package com.telvara.intrasame.model;

public class ChatListFactors {
	private String id;
	private int type;
}
