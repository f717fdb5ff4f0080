/*
 * Builds display text: it marks the app name in bold theme color, joins three sequences with a
 * bold or colored middle, joins two strings with a fullwidth comma, and renders a Date relative to
 * today. formatRelativeTime asks dayDistanceCategory for a code from 0 to 4, then formats with the
 * matching shared SimpleDateFormat while holding that instance's lock. Both concat methods turn
 * nulls into empty text first, then join through concatCharSequences, so span offsets can be taken
 * from the part lengths. Lookups without a Context argument go through MyApplication.appContext.
 */
package com.telvara.intrasame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.telvara.intrasame.MyApplication;
import com.telvara.intrasame.R;
import com.telvara.tatalib.emoji.ResourceUtil;
import com.telvara.tatalib.emoji.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与 Span 组织工具方法。
 */
@SuppressLint("SimpleDateFormat")
public class DateSpanFormatter {

    /**
     * Each formatter is created once and shared by every thread, using the default locale and time
     * zone; formatRelativeTime locks the instance it uses around format, since SimpleDateFormat
     * keeps mutable calendar state.
     */
    private final static SimpleDateFormat fullDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");

    private final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Only ASCII letters are pattern letters, so 昨天 is copied literally and the output reads like
     * 昨天 09:05 in any locale.
     */
    private final static SimpleDateFormat yesterdayTimeFormat = new SimpleDateFormat("昨天 HH:mm");

    private final static SimpleDateFormat weekdayTimeFormat = new SimpleDateFormat("EEEE HH:mm");

    private final static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * A single M and d drop zero padding, so month 3 day 7 prints as 3-7, not 03-07 as with the
     * MM-dd pattern.
     */
    private final static SimpleDateFormat yearMonthDayTimeFormat = new SimpleDateFormat("yyyy-M-d HH:mm");

    private final static SimpleDateFormat chineseMonthDayWeekTimeFormat =
            new SimpleDateFormat("M月d日 E HH:mm");

    private final static SimpleDateFormat chineseYearMonthDayWeekTimeFormat =
            new SimpleDateFormat("yyyy年M月d日 E HH:mm");

    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private final static SimpleDateFormat chineseYearDayMonthFormat = new SimpleDateFormat("yyyyddMM月");

    private final static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    private final static SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy-M-d");

    /**
     * 生成带高亮应用名称的文本内容，文本内容会从资源加载。
     */
    public static CharSequence highlightAppNameRes(Context context, int textResId) {
        return highlightAppName(context, context.getString(textResId));
    }

    /**
     * 生成带高亮应用名称的文本内容，包含应用名称的部分会被替换为粗体，并以主题色显示。
     */
    public static CharSequence highlightAppName(Context context, CharSequence content) {
        String name = context.getString(R.string.app_name);
        // indexOf finds only the first case-sensitive occurrence, so later copies of the name stay
        // unstyled.
        int startIndex = content.toString().indexOf(name);
        SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
        if (-1 != startIndex) {
            // The span covers [startIndex, startIndex + name.length()), e.g. [4, 5) for content
            // "Use X now" and name "X"; exclusive flags keep text inserted at either edge from
            // taking the style.
            spanStr.setSpan(new StyleSpan(Typeface.BOLD), startIndex, name.length() + startIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(
                            R.color.intrasame_theme_color)), startIndex, name.length()
                    + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With no match the builder still wraps the content unchanged, so a builder is returned
        // either way.
        return spanStr;
    }

    /**
     * Mapping null to an empty sequence lets the concat methods take length() for offsets and
     * append without null checks.
     */
    private static CharSequence nullToEmpty(CharSequence charseq) {
        return null == charseq ? "" : charseq;
    }

    /**
     * 合并 CharSequence 对象并将中间包含的内容设为粗体显示。
     */
    public static CharSequence concatWithBoldMiddle(CharSequence prefix, CharSequence middle,
            CharSequence suffix) {
        prefix = nullToEmpty(prefix);
        middle = nullToEmpty(middle);
        suffix = nullToEmpty(suffix);
        SpannableStringBuilder spBuilder = concatCharSequences(prefix, middle, suffix);
        // Offsets come from the normalized lengths: prefix "ab" and middle "cde" give a bold span
        // of [2, 5).
        spBuilder.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(),
                prefix.length() + middle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spBuilder;
    }

    /**
     * 合并 CharSequence 对象并将中间包含的内容以指定的颜色资源显示。
     */
    public static CharSequence concatWithColoredMiddle(CharSequence prefix, CharSequence middle,
            CharSequence suffix, int colorResId) {
        prefix = nullToEmpty(prefix);
        middle = nullToEmpty(middle);
        suffix = nullToEmpty(suffix);
        SpannableStringBuilder spBuilder = concatCharSequences(prefix, middle, suffix);

        int start = prefix.length();
        int end = prefix.length() + middle.length();
        // An empty middle gives start == end, so no span is set; with prefix length 3 and middle
        // length 4 the color covers [3, 7).
        if (end - start > 0) {
            int color = ResourceUtil.getColorCompat(MyApplication.appContext, colorResId);
            spBuilder.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spBuilder;
    }

    /**
     * 返回一个经过格式化的字符串，它包含两部分：一部分由指定的资源 id 确定，它总是显示在最前，另一部分由 text 确定，它们之间使用中文逗号分隔。
     */
    public static String prefixWithResourceString(int prefixRes, String text) {
        return joinWithFullwidthComma(MyApplication.appContext.getString(prefixRes), text);
    }

    /**
     * 返回一个经过格式化的字符串，它包含两部分：第一部分由指定的 text 确定，它们之间使用中文逗号分隔，第二部分由资源 id 确定，它总是显示在最后。
     */
    public static String appendResourceString(String text, int suffixRes) {
        return joinWithFullwidthComma(text, MyApplication.appContext.getString(suffixRes));
    }

    /**
     * 组合指定的两个字符串，当字符串 last 为空时返回 first，否则返回它们相加并以中文逗号分隔的结果。
     */
    public static String joinWithFullwidthComma(String first, String last) {
        if (null == first) {
            first = "";
        }
        if (null == last) {
            last = "";
        }
        // Only last decides whether the comma appears: ("a", "") gives "a", while (null, "b")
        // gives "，b" with a leading comma because first became empty.
        return StringUtils.isEmpty(last) ? first : (first + '，' + last);
    }

    /**
     * 返回由 date 指定的日期的相对文本表示，以当前年月日的时间作为参照。
     */
    public static String formatRelativeTime(Date date) {
        String spDate = "";
        // Codes are 1 today, 2 yesterday, 3 same week, 4 earlier this year and 0 another year; any
        // other code falls to default and the full-year pattern.
        final int category = dayDistanceCategory(date);

        switch (category) {
            case 1:
                synchronized (timeFormat) {
                    spDate = timeFormat.format(date);
                }
                break;
            case 2:
                synchronized (yesterdayTimeFormat) {
                    spDate = yesterdayTimeFormat.format(date);
                }
                break;
            case 3:
                synchronized (weekdayTimeFormat) {
                    spDate = weekdayTimeFormat.format(date);
                }
                break;
            case 4:
                synchronized (monthDayTimeFormat) {
                    spDate = monthDayTimeFormat.format(date);
                }
                break;
            case 0:
            default:
                synchronized (yearMonthDayTimeFormat) {
                    spDate = yearMonthDayTimeFormat.format(date);
                }
                break;
        }

        return spDate;
    }

    /**
     * 按照 Date 对象到当前时间的日期差距返回一个范围类型，参见本方法的返回成员解释。
     */
    private static int dayDistanceCategory(Date date) {
        /* 比较参照点，用于比较 date 的日期是处于何等范围内。 */
        final int sameDay = 1, beforeYesterday = 4, yesterday = 2, thisWeek = 3;
        final int ofAnotherYear = 0;

        Calendar nowTime = Calendar.getInstance();
        Calendar targetTime = Calendar.getInstance();
        // date must be non-null because setTime reads it.
        targetTime.setTime(date);

        // Tests run in order and the first hit wins; since the year test is first, the last day of
        // one year seen on the first day of the next counts as another year, not yesterday.
        if (nowTime.get(Calendar.YEAR) != targetTime.get(Calendar.YEAR)) {
            return ofAnotherYear;
        } else if (nowTime.get(Calendar.DAY_OF_YEAR) == targetTime.get(Calendar.DAY_OF_YEAR)) {
            return sameDay;
        } else if ((nowTime.get(Calendar.DAY_OF_YEAR) - targetTime.get(Calendar.DAY_OF_YEAR)) == 1) {
            return yesterday;
        } else if (nowTime.get(Calendar.WEEK_OF_YEAR) == targetTime.get(Calendar.WEEK_OF_YEAR)) {
            return thisWeek;
        }

        return beforeYesterday;
    }

    private static SpannableStringBuilder concatCharSequences(CharSequence prefix,
            CharSequence middle, CharSequence suffix) {
        return new SpannableStringBuilder(prefix).append(middle).append(suffix);
    }
}
