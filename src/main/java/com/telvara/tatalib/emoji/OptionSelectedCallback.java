/*
 * Runs the chosen row's action once the dismiss it listens for completes, so the action follows
 * the menu closing.
 */
package com.telvara.tatalib.emoji;

import com.telvara.tatalib.anim.DismissListener;

class OptionSelectedCallback implements DismissListener {

    final MenuClickListener parent;

    OptionSelectedCallback(MenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        parent.item.onOptionSelected();
    }
}
