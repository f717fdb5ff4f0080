package com.telvara.tatalib.drawable;

import java.io.Serializable;

/**
 * A named list entry that can be sorted and indexed by the pinyin of its name.
 */
public class ContactItem implements Serializable {

    private String name;
    /** First letter of the pinyin in upper case, or "#" when it is not a letter. */
    private String sortLetters;
    /** Pinyin of the name in upper case. */
    private String pinyin;

    public String getName() {
        return name;
    }

    /**
     * The setters are independent: changing the name does not update pinyin or sortLetters.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
