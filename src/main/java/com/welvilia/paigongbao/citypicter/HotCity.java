/*
 * Stores a picked city's name, code, a long date and coordinates through LitePal's save and query
 * support; only name and code have getters.
 */
package com.welvilia.paigongbao.citypicter;

import org.litepal.crud.LitePalSupport;

/**
 * A recently picked city, kept by LitePal.
 */
public class HotCity extends LitePalSupport {
    private String name;
    private String code;
    private long date;
    private double latitude;
    private double longitude;

    public HotCity() {
    }

    /**
     * Leaves date and coordinates at zero, so a city built this way has no stored time or
     * position.
     */
    public HotCity(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public HotCity(String name, String code, long date, double latitude, double longitude) {
        this.name = name;
        this.code = code;
        this.date = date;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
