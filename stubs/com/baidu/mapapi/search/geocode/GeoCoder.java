// Stand-in for the Baidu search service (not served): reverse geocoding from the stand-in's PlaceTable, answered on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            // The answer comes from the nearest table entry, however far away it is. Its poiList
            // is every table entry in that entry's city, nearest first. The real geocoder
            // describes the given point itself.
            List<PlaceTable.Place> near = PlaceTable.byDistance(option.location);
            PlaceTable.Place nearest = near.get(0);
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = nearest.province;
            detail.city = nearest.city;
            detail.district = nearest.district;
            detail.street = nearest.street;
            detail.distance = String.valueOf(Math.round(DistanceUtil.getDistance(option.location, nearest.location)));
            result.addressDetail = detail;
            result.address = nearest.address;
            result.location = option.location;
            result.poiList = new ArrayList<>();
            for (PlaceTable.Place place : near) {
                if (place.city.equals(nearest.city)) result.poiList.add(place.toPoiInfo());
            }
        }
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
