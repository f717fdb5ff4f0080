/*
 * Plain holder for two public string fields, first and second.
 */
package com.telvara.tatalib.drawable;

public class TextPair {

    public String first;
    public String second;

}
