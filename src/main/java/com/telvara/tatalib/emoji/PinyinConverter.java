/*
 * Turns text into lowercase pinyin without tones, one char at a time, through pinyin4j's lookup.
 * The output format is set once per instance and shared by every convert call. Any char with no
 * reading is copied through unchanged, so empty input gives an empty string.
 */
package com.telvara.tatalib.emoji;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in pinyin, character by character.
 */
public class PinyinConverter {

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public PinyinConverter() {
        // Lowercase, tone marks dropped and ü written as v; all three are set before any convert
        // call can use the format.
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Each Chinese character becomes its first reading, for example "北京" gives "beijing"; other
     * characters are kept as they are.
     */
    public String convert(String chineseText) {
        StringBuilder pinyin = new StringBuilder();
        // Iterates UTF-16 chars, so a character outside the Basic Multilingual Plane arrives as
        // two surrogate halves.
        for (char c : chineseText.toCharArray()) {
            String[] readings = null;
            try {
                // A character with several readings yields several entries; only the first is
                // kept, whatever the surrounding text.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Null comes back for chars without a reading, such as letters or digits, and after
            // the caught exception; both cases append the char itself.
            if (readings != null && readings.length > 0) {
                pinyin.append(readings[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}
