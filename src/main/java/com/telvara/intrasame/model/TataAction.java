/*
 * Holds a single public string constant, ACTION_MULTIPLE_PICK.
 */
package com.telvara.intrasame.model;

public class TataAction {
	public static final String ACTION_MULTIPLE_PICK = "telvara.ACTION_MULTIPLE_PICK";
}
