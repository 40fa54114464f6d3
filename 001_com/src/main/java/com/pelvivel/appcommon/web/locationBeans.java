package com.pelvivel.appcommon.web;

import java.io.Serializable;

/**
 * The device position that the web fragments send back to a page as JSON: coordinates as text
 * (decimal degrees), the map zoom level the page should open at, a title (the place name), and
 * where known the area of interest around the fix and the district's area code.
 */
public class locationBeans implements Serializable {
    private static final long serialVersionUID = 1L;

    private String longitude;
    private String latitude;
    private String zoom;
    private String title;
    private String areaInterestName;
    private String adcode;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAreaInterestName() {
        return areaInterestName;
    }

    public void setAreaInterestName(String areaInterestName) {
        this.areaInterestName = areaInterestName;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }
}
