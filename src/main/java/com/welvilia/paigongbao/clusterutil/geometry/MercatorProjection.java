/*
 * Converts between latitude/longitude and planar world coordinates with the spherical Mercator
 * formulas, scaling the unit square to [0, scale] so that toPoint and toLatLng invert each other
 * for the same scale.
 */
package com.welvilia.paigongbao.clusterutil.geometry;

import com.baidu.mapapi.model.LatLng;

/**
 * 投影辅助集
 *
 */
public class MercatorProjection {

    /**
     * 世界坐标的尺寸，经纬度按墨卡托投影映射到 [0, scale] 区间
     */
    final double scale;

    /**
     * 初始化
     */
    public MercatorProjection(double scale) {
        this.scale = scale;
    }

    public Point2 toPoint(LatLng latlng) {
        final double sinLat = Math.sin(Math.toRadians(latlng.latitude));

        // Longitude -180..180 maps to 0..1, so 90 gives 0.75. Northern latitudes give y below 0.5,
        // the equator gives exactly 0.5, and at ±90 the log term becomes infinite.
        double x = latlng.longitude / 360 + .5;
        double y = .5 * Math.log((1 + sinLat) / (1 - sinLat)) / -(2 * Math.PI) + .5;

        return new Point2(x * scale, y * scale);
    }

    public LatLng toLatLng(Point2 point2) {
        double x = point2.x / scale - .5;
        double y = .5 - point2.y / scale;

        double lng = x * 360;
        double lat = 90 - Math.toDegrees(Math.atan(Math.exp(-y * 2 * Math.PI)) * 2);

        return new LatLng(lat, lng);
    }
}
