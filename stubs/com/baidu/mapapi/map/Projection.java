// Stand-in for the Baidu map renderer (not served): screen point to position, Web-Mercator with 256-px tiles around the map's centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final MapStatus status;

    Projection(MapStatus status) {
        this.status = status;
    }

    public LatLng fromScreenLocation(Point point) {
        double world = 256 * Math.pow(2, status.zoom);
        double sin = Math.sin(Math.toRadians(status.target.latitude));
        double x = (status.target.longitude / 360 + .5) * world + point.x - status.targetScreen.x;
        double y = (.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world + point.y - status.targetScreen.y;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        return new LatLng(lat, (x / world - .5) * 360);
    }
}
