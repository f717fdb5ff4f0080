/*
 * Checks a start year and an end year typed into text fields, reports the first broken rule of a
 * year through ErrorCallback, and returns whether the year passed. parseYear gives -1 for empty
 * text, and the validators treat -1 as missing. validateYearRange checks the end year only when
 * the start year passes, so each call sends at most one message.
 */
package com.telvara.intrasame.util;

import android.text.Editable;

import java.util.Calendar;

public class DateValidator {
    /**
     * This value is read once when the class is loaded, so the upper limit for a start year does
     * not change after that.
     */
    private static final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    public interface ErrorCallback {
        void onError(String msg);
    }

    public static int parseYear(Editable text) {
        // Text that is not a decimal integer makes parseInt throw NumberFormatException.
        return text.length() == 0 ? -1 : Integer.parseInt(text.toString());
    }

    /**
     * A start year is valid from 1900 up to the current year, both included; for example, 1899
     * reports the too-small message.
     */
    public static boolean validateStartYear(int startYear, ErrorCallback errorCallback) {
        boolean notNull = startYear != -1;
        boolean afterMin = startYear >= 1900;
        boolean beforeNow = startYear <= currentYear;
        boolean valid = notNull && afterMin && beforeNow;
        if (!valid) {
            if (!notNull) {
                errorCallback.onError("开始年份不能为空");
            } else if (!afterMin) {
                errorCallback.onError("开始年份过小");
            } else if (!beforeNow) {
                errorCallback.onError("开始年份不能大于现在");
            }
        }
        return valid;
    }

    public static boolean validateYearRange(int startYear, int endYear, ErrorCallback errorCallback) {
        boolean startYearValid = validateStartYear(startYear, errorCallback);
        return startYearValid && validateEndYear(endYear, startYear, errorCallback);
    }

    /**
     * An end year is valid from startYear up to 2030, both included; for example, start 2000 with
     * end 1999 reports that the end is before the start.
     */
    public static boolean validateEndYear(int endYear, int startYear, ErrorCallback errorCallback) {
        boolean notNull = endYear != -1;
        boolean afterStart = endYear >= startYear;
        boolean beforeThreshold = endYear <= 2030;
        boolean valid = notNull && afterStart && beforeThreshold;
        if (!valid) {
            if (!notNull) {
                errorCallback.onError("结束年份不能为空");
            } else if (!afterStart) {
                errorCallback.onError("结束年份不能小于开始年份");
            } else if (!beforeThreshold) {
                errorCallback.onError("结束年份过大");
            }
        }
        return valid;
    }
}
