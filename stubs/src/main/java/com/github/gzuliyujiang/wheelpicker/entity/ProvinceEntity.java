// Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves; written from the app's calls.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

/** A province of the address picker: its administrative code and name, and its cityList. */
public class ProvinceEntity implements java.io.Serializable {
    private String code;
    private String name;
    private List<CityEntity> cityList = new ArrayList<>();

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

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList == null ? new ArrayList<>() : cityList;
    }

    /** The name, as wheels show it. */
    @Override
    public String toString() {
        return name;
    }
}
