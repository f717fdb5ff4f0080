/*
 * Callback with a single notification that something was dismissed.
 */
package com.telvara.tatalib.anim;

public interface DismissListener {

    void onDismiss();

}
