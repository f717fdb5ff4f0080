/*
 * Public holder of a single list of strings, with no behaviour of its own.
 */
package com.telvara.tatalib.drawable;

import java.util.List;

public class StringListHolder {

    public List<String> strings;

}
