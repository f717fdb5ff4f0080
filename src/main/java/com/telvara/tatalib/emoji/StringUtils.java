/*
 * Treats null and zero length alike as empty for char sequences, arrays and collections, and gives
 * the negation of each check.
 */
package com.telvara.tatalib.emoji;

import java.util.Collection;

/**
 * Null-safe emptiness checks for texts, arrays and collections.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        // Only length counts, so a text of spaces is not empty.
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null is tested first, so isEmpty is never called on a null collection.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
