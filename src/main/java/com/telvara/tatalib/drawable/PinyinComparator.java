/*
 * Compares ContactItems by their sort letters and pinyin strings; compare casts both arguments, so
 * values that are not ContactItems throw ClassCastException.
 */
package com.telvara.tatalib.drawable;

import java.util.Comparator;

/**
 * 按照汉语拼音顺序进行排序的Comparator，@排在最前，#排在最后
 */
public class PinyinComparator implements Comparator {

    public int comparePinyin(ContactItem lhs, ContactItem rhs) {
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return lhs.getPinyin().compareTo(rhs.getPinyin());
        }
        // A "@" on the left or a "#" on the right gives -1, and the reverse gives 1. For example,
        // "#" against "A" passes the outer test, fails the inner one and returns 1, so "#" sorts
        // after letters.
        if (!lhs.getSortLetters().equals("@")
                && !rhs.getSortLetters().equals("#")) {
            if (!lhs.getSortLetters().equals("#")
                    && !rhs.getSortLetters().equals("@")) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());

            } else {
                return 1;
            }
        } else {
            return -1;
        }

    }

    /**
     * 先按@和#，再按拼音排序
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePinyin((ContactItem) lhs, (ContactItem) rhs);
    }

}
