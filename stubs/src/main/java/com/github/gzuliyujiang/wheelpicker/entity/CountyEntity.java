// Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves; written from the app's calls.
package com.github.gzuliyujiang.wheelpicker.entity;

/** A county of the address picker: its administrative code and name. */
public class CountyEntity implements java.io.Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name, as wheels show it. */
    @Override
    public String toString() {
        return name;
    }
}
