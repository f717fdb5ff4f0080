/*
 * Caches child views by id in a SparseArray stored as the parent's tag, so repeated lookups skip
 * findViewById. The parent's tag must hold nothing else.
 */
package com.avoscloud.leanchatlib.view;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    public static <T extends View> T findViewById(View parent, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) parent.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            parent.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = parent.findViewById(id);
            // A null result is cached too, so an absent id is searched again on the next call.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
