// Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves; written from the app's calls.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

/** A city of the address picker: its administrative code and name, and its countyList. */
public class CityEntity implements java.io.Serializable {
    private String code;
    private String name;
    private List<CountyEntity> countyList = new ArrayList<>();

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

    public List<CountyEntity> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<CountyEntity> countyList) {
        this.countyList = countyList == null ? new ArrayList<>() : countyList;
    }

    /** The name, as wheels show it. */
    @Override
    public String toString() {
        return name;
    }
}
