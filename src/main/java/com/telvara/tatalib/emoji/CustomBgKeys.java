/*
 * Builds a key for a custom background by prefixing the token, so "abc" becomes "custombg_abc".
 */
package com.telvara.tatalib.emoji;

public class CustomBgKeys {
	public static String customBgKey(String token) {
		return "custombg_" + token;
	}
}
