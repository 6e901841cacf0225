package com.fenvetix.platform.location;

/**
 * Plain holder for one location fix. No setter checks ranges or nulls, so unset strings stay null
 * and unset coordinates stay 0.0.
 */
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

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(double paramDouble) {
        this.latitude = paramDouble;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(double paramDouble) {
        this.longitude = paramDouble;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String paramString) {
        this.address = paramString;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setProvince(String paramString) {
        this.province = paramString;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String paramString) {
        this.city = paramString;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String paramString) {
        this.country = paramString;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final void setDistrict(String paramString) {
        this.district = paramString;
    }

    /**
     * Format is latitude,longitude,province,city,address. Country and district are left out, and
     * null strings print as "null". For example, 31.2, 121.5 and three strings P, C and A give
     * "31.2,121.5,P,C,A".
     */
    @Override
    public String toString() {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(this.latitude).append(",");
        localStringBuilder.append(this.longitude).append(",");
        localStringBuilder.append(this.province).append(",");
        localStringBuilder.append(this.city).append(",");
        localStringBuilder.append(this.address);
        return localStringBuilder.toString();
    }
}
