/*
 * Turns a possibly null value into a string and joins it after a label through
 * DateSpanFormatter.joinWithFullwidthComma. The label is either given directly or read from an app
 * string resource.
 */
package com.telvara.intrasame.util;

import com.telvara.intrasame.MyApplication;
import com.telvara.intrasame.widget.DateSpanFormatter;

public class StringUtils {
    public static String toStr(Object object) {
        String str = "";
        if (object != null) {
           // A non-null argument must be a String; any other type throws ClassCastException.
           str = (String) object;
        }
        return str;
    }
    
    public static String toStrRes(Object object, int imLabelResId) {
    	return toStrWithDefault(object, MyApplication.appContext.getString(imLabelResId));
    }
    
    public static String toStrWithDefault(Object object, String imLabel) {
    	return DateSpanFormatter.joinWithFullwidthComma(imLabel, StringUtils.toStr(object));
    }
}
