package com.pelvivel.appcommon.base;

import java.io.Serializable;

/**
 * A navigation target that a web page sends with the "jumpnavigation" bridge call, as JSON:
 * {"locationName": "...", "longitude": "...", "latitude": "..."}. The coordinates are decimal
 * degrees (GCJ-02, as AMap uses them) written as text.
 */
public class LatLonBean1 implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Name of the place, shown as the destination in the map app. */
    private String locationName;
    private String longitude;
    private String latitude;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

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
}
