/*
 * Holds one city's id, display name, sort key, coordinates and organisation code. A constructor
 * fills every field at once, and each field also has its own getter and setter. Latitude and
 * longitude are kept as text and never parsed here, so callers must convert and check them.
 */
package com.pelvolin.lighthouse10.master.entity;

public class CityBean {
    private int id;
    private String name;
    private String sortKey;

    private String cityLatitude;

    private String cityLongitude;

    private String orgCode;

    public CityBean(int id, String name, String sortKey, String cityLatitude, String cityLongitude, String orgCode) {
        this.id = id;
        this.name = name;
        this.sortKey = sortKey;
        this.cityLatitude = cityLatitude;
        this.cityLongitude = cityLongitude;
        this.orgCode = orgCode;
    }

    /**
     * Leaves id at 0 and every string null until the setters run, so a bean built this way prints
     * null values in toString.
     */
    public CityBean() {

    }

    public String getCityLatitude() {
        return cityLatitude;
    }

    public String getCityLongitude() {
        return cityLongitude;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setCityLatitude(String cityLatitude) {
        this.cityLatitude = cityLatitude;
    }

    public void setCityLongitude(String cityLongitude) {
        this.cityLongitude = cityLongitude;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * Quotes each string field but not id, so a null name prints as 'null' instead of throwing.
     */
    @Override
    public String toString() {
        return "CityBean{" + "id=" + id + ", name='" + name + '\'' + ", sortKey='" + sortKey + '\'' + ", cityLatitude='" + cityLatitude + '\'' + ", cityLongitude='" + cityLongitude + '\'' + ", orgCode='" + orgCode + '\'' + '}';
    }
}
