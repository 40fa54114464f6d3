package com.pelvivel.liblocations;

import java.io.Serializable;

/**
 * A located place: the address parts of a location fix and its coordinates. The main screen stores
 * the latest fix as JSON under the cache key "Location"; the screens that show local content read
 * the city and coordinates back from there.
 */
public class LocationBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Area code of the district. */
    private String adCode;
    /** Formatted address. */
    private String address;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    /** Area of interest (AOI) around the fix. */
    private String areaInterestName;
    /** Nearest point of interest (POI). */
    private String pointInterestName;
    /** Name of a place to show or navigate to. */
    private String locationName;
    /** Decimal degrees, as text. */
    private String latitude;
    /** Decimal degrees, as text. */
    private String longitude;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAreaInterestName() {
        return areaInterestName;
    }

    public void setAreaInterestName(String areaInterestName) {
        this.areaInterestName = areaInterestName;
    }

    public String getPointInterestName() {
        return pointInterestName;
    }

    public void setPointInterestName(String pointInterestName) {
        this.pointInterestName = pointInterestName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * The same as {@link #setAdCode(String)}, under the spelling some screens use.
     */
    public void setAdcode(String adCode) {
        this.adCode = adCode;
    }
}
