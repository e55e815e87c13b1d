// Stand-in for the Baidu search service (not served): the small table of places its POI search and geocoder answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {
    public static final class Place {
        public final String name, address, province, city, district, street;
        public final LatLng location;

        Place(String name, String address, String province, String city, String district, String street, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.location = new LatLng(lat, lng);
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.province = province;
            info.city = city;
            info.location = location;
            return info;
        }
    }

    public static final List<Place> PLACES = Arrays.asList(
            new Place("人民广场", "上海市黄浦区人民大道120号", "上海市", "上海市", "黄浦区", "人民大道", 31.2335, 121.4813),
            new Place("外滩", "上海市黄浦区中山东一路", "上海市", "上海市", "黄浦区", "中山东一路", 31.2455, 121.4970),
            new Place("东方明珠", "上海市浦东新区世纪大道1号", "上海市", "上海市", "浦东新区", "世纪大道", 31.2457, 121.5065),
            new Place("上海火车站", "上海市静安区秣陵路303号", "上海市", "上海市", "静安区", "秣陵路", 31.2556, 121.4625),
            new Place("徐家汇商城", "上海市徐汇区虹桥路1号", "上海市", "上海市", "徐汇区", "虹桥路", 31.2004, 121.4444),
            new Place("天安门广场", "北京市东城区东长安街", "北京市", "北京市", "东城区", "东长安街", 39.9100, 116.4040),
            new Place("北京西站", "北京市丰台区莲花池东路118号", "北京市", "北京市", "丰台区", "莲花池东路", 39.9009, 116.3287),
            new Place("中关村广场", "北京市海淀区中关村大街", "北京市", "北京市", "海淀区", "中关村大街", 39.9896, 116.3227),
            new Place("国贸商城", "北京市朝阳区建国门外大街1号", "北京市", "北京市", "朝阳区", "建国门外大街", 39.9153, 116.4671),
            new Place("广州塔", "广州市海珠区阅江西路222号", "广东省", "广州市", "海珠区", "阅江西路", 23.1125, 113.3309),
            new Place("广州火车站", "广州市越秀区环市西路159号", "广东省", "广州市", "越秀区", "环市西路", 23.1551, 113.2646),
            new Place("天河城广场", "广州市天河区天河路208号", "广东省", "广州市", "天河区", "天河路", 23.1385, 113.3290),
            new Place("深圳北站", "深圳市龙华区致远中路28号", "广东省", "深圳市", "龙华区", "致远中路", 22.6148, 114.0349));

    public static List<PoiInfo> search(String city, String keyword) {
        List<PoiInfo> hits = new ArrayList<>();
        for (Place place : PLACES) {
            // Matching here is plain substring containment over a fixed table. The city matches in
            // either direction, or any city matches when it is null or empty, and the keyword must
            // appear in the name or address. The real search service queries its server instead.
            boolean inCity = city == null || city.isEmpty() || place.city.contains(city) || city.contains(place.city);
            boolean named = keyword != null && (place.name.contains(keyword) || place.address.contains(keyword));
            if (inCity && named) hits.add(place.toPoiInfo());
        }
        return hits;
    }

    public static List<Place> byDistance(LatLng from) {
        List<Place> sorted = new ArrayList<>(PLACES);
        sorted.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(from, p.location)));
        return sorted;
    }
}
