/*
 * Caches the enabled and disabled text colors from resources in static fields; both stay 0 until
 * init runs.
 */
package com.telvara.tatalib.emoji;

import android.content.res.Resources;

import com.telvara.tatalib.AppResourceIds;

public class ThemeColors {

	public static int textEnableColor;
	public static int textDisableColor;
	
	public static void init(Resources res) {
		textEnableColor = res.getColor(AppResourceIds.ColorIds.text_enable);
		textDisableColor = res.getColor(AppResourceIds.ColorIds.text_disable);
	}
}
