/*
 * Fills a target object's public fields that carry ViewId by looking up each annotated resId in a
 * View. bind uses the empty tag, and bindWithTag binds only fields whose annotation tag equals the
 * given tag, so one object can be filled from several views in separate calls.
 */
package com.telvara.tatalib.emoji;

import android.view.View;

import java.lang.reflect.Field;

public class ViewFinder {
    private static <T> T findView(View view, ViewId viewId) {
        return (T) view.findViewById(viewId.resId());
    }

    public static void bind(Object target, View view) {
        bindWithTag(target, "", view);
    }

    public static void bindWithTag(Object target, String tag, View view) {
        try {
            final Class<?> itemClass = Class.forName(target.getClass().getName());
            if (itemClass != null) {
                // getFields returns public fields only, including inherited ones, so non-public
                // annotated fields are never bound.
                final Field[] fields = itemClass.getFields();
                if (StringUtils.isNotEmpty(fields)) {
                    for (Field field : fields) {
                        bindField(target, tag, view, field);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void bindField(Object target, String tag, View view, Field field) {
        // A null tag is treated as the empty tag, matching fields that leave tag at its default.
        if (tag == null) {
            tag = "";
        }
        if (field.isAnnotationPresent(ViewId.class)) {
            final ViewId viewId = field.getAnnotation(ViewId.class);
            if (tag.equals(viewId.tag())) {
                DebugLog.d("ViewFinderBind", field.getName());
                try {
                    // The field receives whatever findViewById returns for the resId, including
                    // null when the view tree has no such id.
                    field.set(target, findView(view, viewId));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
