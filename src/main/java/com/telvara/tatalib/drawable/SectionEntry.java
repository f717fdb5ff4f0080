/*
 * Holds one section's letter and first position, as filled in by PinyinSectionAdapter.getSections,
 * and exposes only setters.
 */
package com.telvara.tatalib.drawable;

public class SectionEntry {

    private Character letter;
    private Integer position;

    public void setLetter(Character letter) {
        this.letter = letter;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

}
