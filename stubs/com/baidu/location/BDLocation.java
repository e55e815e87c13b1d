// Stand-in for the Baidu location device (not served): one fix as the stand-in LocationClient reports it.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    String city;
    String cityCode;
    String district;
    String addrStr;
    int locType = 161;
    float radius = 30f;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /**
     * Always null in this stub, while the real BDLocation can return a building name.
     */
    public String getBuildingName() {
        return null;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return 0f;
    }
}
