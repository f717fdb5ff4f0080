/*
 * Forwards a dialog item click to the listener at the same index, ignoring indices at or beyond
 * count and null slots.
 */
package com.telvara.tatalib.emoji;

import android.content.DialogInterface;
import android.view.View;

final class ItemClickListener implements DialogInterface.OnClickListener {

    final int count;
    final View.OnClickListener[] listeners;

    ItemClickListener(int count, View.OnClickListener[] listeners) {
        this.count = count;
        this.listeners = listeners;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which < count && listeners[which] != null) {
            // Passes a null View, so listeners must not rely on their argument.
            listeners[which].onClick(null);
        }
    }


}
