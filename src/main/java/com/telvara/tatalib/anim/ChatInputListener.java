/*
 * Callback for inserting a string into chat input or clearing it.
 */
package com.telvara.tatalib.anim;

public interface ChatInputListener {

    void onInsert(String str);
    void onClear();

}
