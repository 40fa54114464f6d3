/*
 * Holds an address and a lnglat value as plain strings. Neither is parsed or validated here, and
 * both are null until set.
 */
package com.pelvolin.lighthouse10.common.http.entity;

public class LocationBeans {

    private String address;
    private String lnglat;

    public String getAddress() {
        return address;
    }

    public String getLnglat() {
        return lnglat;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLnglat(String lnglat) {
        this.lnglat = lnglat;
    }
}
