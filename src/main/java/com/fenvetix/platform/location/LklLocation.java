/*
 * Plain holder for one location fix: latitude and longitude plus address parts, filled through
 * setters and read through final getters.
 */
package com.fenvetix.platform.location;

public class LklLocation {
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 地址
     */
    private String address;
    /**
     * 国家
     */
    private String country;
    /**
     * 省
     */
    private String province;
    /**
     * 市区
     */
    private String city;
    /**
     * 县/乡镇
     */
    private String district;

    /**
     * Latitude and longitude default to 0.0 until set, so a fix that was never filled cannot be
     * told apart from the point 0,0.
     */
    public final double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public String toString() {
        // Joins latitude, longitude, province, city and address with commas, leaving out country
        // and district; a null text field prints as "null", e.g. 30.5,114.3,P,C,null.
        StringBuilder builder = new StringBuilder();
        builder.append(this.latitude).append(",");
        builder.append(this.longitude).append(",");
        builder.append(this.province).append(",");
        builder.append(this.city).append(",");
        builder.append(this.address);
        return builder.toString();
    }
}
