/*
 * Screen for picking a place on a Baidu map: it locates the device, reverse-geocodes map
 * positions, lists the resulting address plus nearby points of interest, and returns the chosen
 * LocationBean to its caller. The first fix after a start or re-locate centres the map and starts
 * a reverse geocode, and map moves start further geocodes. Each result rebuilds the shared
 * locations list that LocationAdapter shows. The static selectedLocation holds the current pick
 * and is what tv_ok sends back under the "Location" extra. reverseGeocodeEnabled is cleared by a
 * list tap, so the map move that follows leaves the list alone, and is set again by a touch on the
 * map or by re-locate.
 */
package com.welvilia.paigongbao.location;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.LocationBean;
import com.welvilia.paigongbao.utils.MapSearchUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiDuMapActivity extends BaseBackActivity implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMapTouchListener, OnGetGeoCoderResultListener, LocationAdapter.OnLocationClickListener {

    @BindView(R.id.bmapView)
     MapView mMapView;
    @BindView(R.id.recyclerview)
     RecyclerView recyclerview;
    @BindView(R.id.iv_search)
     ImageView ivSearch;
    @BindView(R.id.iv_re_location)
     ImageView iv_re_location;
    @BindView(R.id.progress_bar)
     ProgressBar progress_bar;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private BaiduMap baiduMap;
    private GeoCoder geoCoder;
    /**
     * Set from the initial map status and from each handled location fix.
     */
    private LatLng mapCenter;


    private GridLayoutManager layoutManager;
    private LocationClient locationClient;
    /**
     * One listener instance is kept so the same object can be unregistered on re-locate and in
     * onDestroy.
     */
    public MyLocationListener locationListener = new MyLocationListener();
    /**
     * Shared with the adapter by reference; geocode results clear and refill it in place and then
     * notify the adapter.
     */
    private List<LocationBean> locations = new ArrayList<>();
    private LocationAdapter adapter;
    /**
     * Static, so it is shared by every instance. initData starts it empty; the first fix after a
     * start or re-locate, a geocode result or a list tap fills it.
     */
    static LocationBean selectedLocation;

    /**
     * Pixel point where the map's target is drawn, read once per initMap; reverseGeocodeCenter
     * turns it back into coordinates after a drag.
     */
    private Point screenCenter = null;


    /**
     * True until the first fix after a start or re-locate has been handled; while it is true, a
     * fix overwrites selectedLocation and recentres the map.
     */
    private boolean firstLocate = true;
    /**
     * When false, onMapStatusChange does nothing and onGetReverseGeoCodeResult only hides the
     * progress bar.
     */
    private boolean reverseGeocodeEnabled = true;


    /**
     * 初始化视图控件
     *
     * @param savedInstanceState
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Initializes the Baidu map SDK with the application context before the views, including
        // the MapView, are bound.
        SDKInitializer.initialize(getApplicationContext());
        ButterKnife.bind(this);
    }


    /**
     * 初始化数据控制
     */
    @Override
    public void initData() {
        setTitleText("选择位置");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("permission check error");
        intentFilter.addAction("network error");

        // Resets the shared static pick, so a value left behind by an earlier instance is dropped.
        selectedLocation = new LocationBean();
        // initRecyclerView also runs initMap and creates the adapter, which bindListeners uses, so
        // these two calls must stay in this order.
        initRecyclerView();
        bindListeners();
    }

    private void bindListeners() {
        mMapView.setLongClickable(true);
        adapter.setClickListener(this);
    }

    private void initRecyclerView() {
        // A grid with one column lays the items out as a vertical list.
        layoutManager = new GridLayoutManager(getBaseContext(), 1);

        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new ItemDecoration(0, 1, 0, 1));

        initMap();

        adapter = new LocationAdapter(this, locations);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Sets up the map view, geocoder and location client but does not start locating. Re-locate
     * calls it again, so each call makes a fresh geocoder and client and re-registers every
     * listener.
     */
    private void initMap() {
        showLoading();
        baiduMap = mMapView.getMap();

        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        View child = mMapView.getChildAt(1);
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }

        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        //设置地图的缩放大小
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15f);
        baiduMap.setMapStatus(mapStatusUpdate);

        baiduMap.setOnMapTouchListener(this);
        // Read after the zoom is set; it is the screen pixel where the map centre is drawn.
        screenCenter = baiduMap.getMapStatus().targetScreen;
        mapCenter = baiduMap.getMapStatus().target;


        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        baiduMap.setOnMapStatusChangeListener(this);

        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);                    //打开gps
        option.setCoorType("bd09ll");               //设置坐标类型
        // Asks for a fix every 30000 ms. The listener stops the client after each fix it handles,
        // so further fixes come only after a restart.
        option.setScanSpan(30000);
        option.setIsNeedAddress(true);              //获取位置信息
        option.setIsNeedLocationPoiList(true);      //获取周边 POI 信息


        locationClient.setLocOption(option);

        baiduMap.setMyLocationEnabled(true);

    }

    @OnClick({R.id.iv_search, R.id.iv_re_location, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The popup is given the current pick and calls back with the chosen place, which
                // moveToLocation then centres on.
                MapSearchUtils.showPoiSearchPopup(this, selectedLocation,
                        (index, position) -> moveToLocation(index,position));
                break;
            // Re-locate rebuilds the map setup and restarts location. With firstLocate true, the
            // next fix recenters the map and refills the list. initMap makes a new geocoder and
            // location client, so the old ones are let go first.
            case R.id.iv_re_location:
                reverseGeocodeEnabled = true;
                firstLocate = true;
                geoCoder.destroy();
                stopLocating();
                locationClient.unRegisterLocationListener(locationListener);
                initMap();
                startLocating();
                break;
            case R.id.tv_ok:
                finishWithResult();
                break;
        }
    }

    /**
     * Centres the map on a searched place and reverse-geocodes it, and moves the list highlight
     * back to row 0. reverseGeocodeEnabled is left as it is, so while it is true the move also
     * clears the list through onMapStatusChange, and the geocode result refills it.
     */
    private void moveToLocation(int index, LocationBean position) {
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();
        LatLng location = new LatLng(position.getLat(), position.getLon());
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(location);
        baiduMap.animateMapStatus(status);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
    }


    /**
     * A tapped row becomes the pick and is marked, and the map moves to it. reverseGeocodeEnabled
     * is cleared first so that the status changes from the animation, and the geocode result,
     * leave the list and the highlight as they are.
     */
    @Override
    public void onItemClick(int position, LocationBean item) {
        reverseGeocodeEnabled = false;
        selectedLocation = item;
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        baiduMap.clear();
        LatLng location = new LatLng(item.getLat(), item.getLon());
        addMarker(location);

        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(location);
        baiduMap.animateMapStatus(status);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
    }
    /**
     * Keeps a single marker by clearing every overlay on the map before placing the pick icon at
     * point.
     */
    private void addMarker(LatLng point) {
        baiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.picker_map_local_icon);

        MarkerOptions markerOptions = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .zIndex(4)
                .draggable(true);

        baiduMap.addOverlay(markerOptions);
    }

    /**
     * 地图被滑动时的操作 ，即刷新 位置选择信息列表
     * @param event
     */
    @Override
    public void onTouch(MotionEvent event) {
        // Any touch turns list rebuilding back on, undoing a list tap; only lifting the finger
        // starts a geocode of the centre.
        reverseGeocodeEnabled = true;
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                reverseGeocodeCenter();
                break;
        }
    }
    private void reverseGeocodeCenter() {
        // Stays null until initMap has read the map status.
        if (screenCenter == null) return;

        // After a drag the map has moved under the fixed screen centre, so this gives the
        // coordinates now shown there.
        LatLng center = baiduMap.getProjection().fromScreenLocation(screenCenter);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
        // Hidden again by the next onGetReverseGeoCodeResult, whatever its result.
        progress_bar.setVisibility(View.VISIBLE);

    }


    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

    }

    /**
     * Runs repeatedly while the map moves. Each call clears the list, starts a reverse geocode of
     * the current target, resets the highlight to row 0 and moves the marker, so the list stays
     * empty until a result arrives.
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        if (reverseGeocodeEnabled) {
            locations.clear();
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            adapter.setSelectedPosition(0);
            adapter.notifyDataSetChanged();
            addMarker(mapStatus.target);
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }



    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

        }
    }

    /**
     * Turns a reverse geocode into list rows. Row 0 is the shared pick, which is updated only when
     * the result has a location, an address and a city. It is followed by each nearby POI that has
     * a location, an address and a city. Example: an address with three POIs, one of them missing
     * a city, gives three rows.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        progress_bar.setVisibility(View.GONE);
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Results that arrive after a list tap are dropped, so the tapped row stays selected;
            // the progress bar has already been hidden above.
            if (!reverseGeocodeEnabled) return;

            String selectedAddress = result.getAddress();
            if (result.getLocation() != null && !TextUtils.isEmpty(selectedAddress)
                    && !TextUtils.isEmpty(result.getAddressDetail().city)) {
                // Recreated when null so the setters below have an object to write to.
                if (selectedLocation == null) {
                    selectedLocation = new LocationBean();
                }
                selectedLocation.setAddress(selectedAddress);
                String city = result.getAddressDetail().city;
                selectedLocation.setLat(result.getLocation().latitude);
                selectedLocation.setLon(result.getLocation().longitude);
                selectedLocation.setCity(city);
                selectedLocation.setDistrict(result.getAddressDetail().district);
                selectedLocation.setProvince(result.getAddressDetail().province);
                // The street becomes the row's name.
                selectedLocation.setName(result.getAddressDetail().street);

            }

            // The pick goes first whenever the result has an address, even when the checks above
            // left it unchanged.
            locations.clear();
            if (!TextUtils.isEmpty(selectedAddress)) {
                locations.add(selectedLocation);
            }
            List<PoiInfo> poiInfos = result.getPoiList();
            if (poiInfos != null && poiInfos.size() > 0) {
                for (int i = 0; i < poiInfos.size(); i++) {
                    PoiInfo poiInfo = poiInfos.get(i);
                    if (poiInfo.location != null && !TextUtils.isEmpty(poiInfo.address) && !TextUtils.isEmpty(poiInfo.city)) {
                        LocationBean item = new LocationBean();
                        item.setAddress(poiInfo.address);
                        item.setLat(poiInfo.location.latitude);
                        item.setLon(poiInfo.location.longitude);
                        item.setProvince(poiInfo.getProvince());
                        item.setCity(poiInfo.city);
                        item.setName(poiInfo.name);
                        // Duplicates are judged by LocationBean.equals.
                        if (!locations.contains(item)) {
                            locations.add(item);
                        }
                    }
                }
            }

            // The adapter reads this same list object, so one full refresh shows every change.
            adapter.notifyDataSetChanged();

        }
    }


    /**
     * Each fix that gets past the early returns stops the client, so one start yields one handled
     * fix.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null)
                return;
            // Hides the loading indicator that initMap showed.
            hideLoading();
            // A fix at exactly the pick's coordinates returns before stopLocating, so the client
            // keeps running and fixing.
            if (selectedLocation != null && selectedLocation.getLat() == location.getLatitude() && selectedLocation.getLon() == location.getLongitude())
                return;

            // A later fix, as after a pause, keeps the place picked since.
            if (firstLocate) {
                if (selectedLocation == null) {
                    selectedLocation = new LocationBean();
                }
                selectedLocation.setAddress(location.getAddrStr());
                selectedLocation.setCity(location.getCity());
                selectedLocation.setName(location.getBuildingName());
                selectedLocation.setLat(location.getLatitude());
                selectedLocation.setLon(location.getLongitude());
            }



            // Feeds the fix to the my-location layer enabled in initMap, using the fix radius as
            // its accuracy.
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            baiduMap.setMyLocationData(locationData);

            Double latitude = location.getLatitude();
            Double longitude = location.getLongitude();
            LatLng ll = new LatLng(latitude, longitude);
            mapCenter = new LatLng(latitude, longitude);
            // onResume and re-locate start the client again.
            stopLocating();
            // The map moves only here, on the first handled fix; the geocode result then fills the
            // list with the address and the nearby places.
            if (firstLocate) {
                firstLocate = false;
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(ll);
                baiduMap.animateMapStatus(status);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
            }

        }
    }


    //     finish By select location
    private void finishWithResult() {
        // Reuses the launching intent and adds the pick to it; putExtra accepts a LocationBean
        // only if it is Parcelable or Serializable.
        Intent intent = getIntent();
        intent.putExtra("Location",selectedLocation);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        // Stopped while paused. After onResume restarts it, firstLocate is false, so the new fix
        // moves the location dot but not the map.
        stopLocating();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        startLocating();
        super.onResume();
    }

    private void startLocating() {
        // Null until initMap has run, so earlier calls do nothing.
        if (locationClient != null) {
            locationClient.start();
        }
    }

    private void stopLocating() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases in reverse order of setup: stop and unregister the client, destroy the
        // geocoder, turn off the location layer, then destroy the map view.
        stopLocating();
        locationClient.unRegisterLocationListener(locationListener);
        geoCoder.destroy();
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_bai_du_map;
    }

}
