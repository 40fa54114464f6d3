package com.pelvolin.lighthouse.master.amodule.dangqun.entity;

import java.io.Serializable;

/**
 * A navigation target a web page sends to open AMap's route planning, as JSON:
 * {"lat": "...", "lon": "...", "end": "..."}: the destination's latitude and longitude (decimal
 * degrees, as AMap uses them, written as text) and its name shown as the destination.
 */
public class LatLonBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String lat;
    private String lon;
    /** Name of the destination. */
    private String end;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
