/*
 * A search result row: main and sub address, a distance kept as display text, and a map
 * coordinate; every field has a getter and setter, and the coordinate is stored by reference.
 */
package com.welvilia.paigongbao.bean;

import com.baidu.mapapi.model.LatLng;

public class SearchCityBean {
    private String address;
    private String subAddress;
    private String distance;
    private LatLng latLng;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getSubAddress() { return subAddress; }
    public void setSubAddress(String subAddress) { this.subAddress = subAddress; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public LatLng getLatLng() { return latLng; }
    public void setLatLng(LatLng latLng) { this.latLng = latLng; }
}
