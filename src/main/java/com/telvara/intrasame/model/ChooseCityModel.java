package com.telvara.intrasame.model;

import com.telvara.tatalib.drawable.ContactItem;

import java.io.Serializable;

/**
 * A city from the raw "province" list; Gson fills id and province.
 */
public class ChooseCityModel extends ContactItem implements Serializable {
    private int id;
    private String province;

    /**
     * 0 until Gson sets it from the JSON.
     */
    public int getId() {
        return id;
    }

    /**
     * null when the entry has no province.
     */
    public String getProvince() {
        return province;
    }
}
