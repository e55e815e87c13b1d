/*
 * Read-only position of latitude and longitude doubles, each 0.0 unless filled.
 */
package com.welvilia.paigongbao.bean;

public class UserModel {

    public static class UserPosition {
        private double latitude;
        private double longitude;

        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
    }
}
