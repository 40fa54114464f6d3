package com.pelvivel.appcommon.base;

import java.io.Serializable;

/**
 * The place the user picked (city, district or street), kept in MMKV under "city"; the home and
 * news screens show its name.
 */
public class DwCity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
