/*
 * Shows a map screen centred either on a point handed over by an address screen or on the device
 * location. Worker positions are fetched once and drawn as clustered markers, two text banners are
 * filled by notice and bulletin requests and by local push broadcasts, and a two-item menu opens
 * order screens. Each onResume runs setupMap, which rereads the intent extras, wires the map and
 * cluster listeners and may ask for permissions. A grant starts a LocationClient whose listener
 * updates the city label and the my-location dot and calls loadUsers, which shares latitude,
 * longitude, city and clusterItems with the intent handling. Banners autoplay between onStart and
 * onStop only while their strips are visible, and Back must be pressed twice within 2000 ms to
 * leave.
 */
package com.welvilia.paigongbao.activity.boss;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.NotifyActivity;
import com.welvilia.paigongbao.activity.SelectAddressActivity;
import com.welvilia.paigongbao.activity.UserCenterActivity;
import com.welvilia.paigongbao.base.BaseActivity;
import com.welvilia.paigongbao.bean.NotifyBean;
import com.welvilia.paigongbao.bean.NotifyBean2;
import com.welvilia.paigongbao.bean.UserModel;
import com.welvilia.paigongbao.clusterutil.cluster.Cluster;
import com.welvilia.paigongbao.clusterutil.cluster.ClusterItem;
import com.welvilia.paigongbao.clusterutil.cluster.ClusterManager;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.rece.StringUtils;
import com.welvilia.paigongbao.utils.PermissionCallback;
import com.welvilia.paigongbao.utils.PermissionRequester;
import com.welvilia.paigongbao.view.SatelliteMenu;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.haowen.textbanner.TextBanner;
import me.haowen.textbanner.adapter.SimpleTextBannerAdapter;

/**
 * 用工地图
 */
public class HomeBossActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback {

    /**
     * Map controller taken from mMapView in setupMap, so it is null until the first onResume; the
     * location listener and loadUsers rely on that having run.
     */
    private BaiduMap baiduMap;
    /**
     * Centre used for the worker query and the camera, with 0.0/0.0 meaning unset. setupMap fills
     * it from the "lat"/"lon" extras, and otherwise the first location result fills it while both
     * values are still zero.
     */
    private double latitude;
    private double longitude;
    /**
     * Zoom for a passed-in point, for the move after workers load and for onMapLoaded; location
     * results themselves zoom to 16.
     */
    private float zoomLevel = 13.0f;
    private LocationClient locationClient;
    /**
     * Full address text of the latest location result.
     */
    private String addressStr;
    /**
     * City of the latest location result, sent as the city parameter of the worker query.
     */
    private String city;
    /**
     * The "type" extra, or null. When it is non-null, a permission grant does not start location.
     * The value "SearchAddressActivity" also stops location results from loading workers or moving
     * the camera.
     */
    private String sourceType;
    /**
     * Recomputed at the start of each loadUsers call as whether no worker items are held yet.
     */
    private boolean needUserLoad = true;
    /**
     * Set by setupMap on its first permission request and never cleared in this class.
     */
    private boolean permissionsAsked;
    /**
     * Created once and reused; setupMapView makes it the map's status-change and marker-click
     * listener.
     */
    private ClusterManager<ClusterItemImpl> clusterManager;
    /**
     * Worker markers accumulated by loadUsers. While the list is non-empty, loadUsers makes no
     * request.
     */
    private List<ClusterItemImpl> clusterItems = new ArrayList<>();
    /**
     * The view fields are package-visible because HomeBossActivity_ViewBinding assigns them
     * directly and nulls them in unbind.
     */
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.sm_menu)
    SatelliteMenu smMenu;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.textBanner)
    TextBanner mTextBanner;
    /**
     * Strip holding the newest-notice banner; its visibility decides in onStart and onStop whether
     * that banner autoplays.
     */
    @BindView(R.id.ll_notify)
    LinearLayout mLlNotify;

    @BindView(R.id.textBanner2)
    TextBanner mTextBanner2;
    /**
     * Strip holding the bulletin banner, shown by loadBulletinList or by a push message.
     */
    @BindView(R.id.ll_notify2)
    LinearLayout mLlNotify2;
    // 点击返回键标识码
    private long lastBackPressTime;
    /**
     * Parallel lists: the icon and the title at the same index form one menu item, and
     * onMenuItemClick switches on that index.
     */
    List<Integer> menuIcons = new ArrayList<>();
    List<String> menuTitles = new ArrayList<>();

    List<ClusterItemImpl> items = new ArrayList<>();

    /**
     * One worker position for the cluster manager. Each getIcon call builds a new descriptor from
     * the same drawable.
     */
    public class ClusterItemImpl implements ClusterItem {
        private final LatLng latLng;

        ClusterItemImpl(LatLng latLng) {
            this.latLng = latLng;
        }

        @Override
        public LatLng getPosition() {
            return latLng;
        }

        @Override
        public BitmapDescriptor getIcon() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    /**
     * Initialises push, registers the local message receiver, builds the menu and fires the notice
     * and bulletin requests, which fill their banners whenever their responses arrive.
     */
    @Override
    public void initData() {
        setTitleText("用工地图");
        // 初始化极光推送
        JPushInterface.init(getApplicationContext());
        // Unregistered in onDestroy; incoming messages replace the bulletin banner's lines.
        registerMessageReceiver();

        initSatelliteMenu();
        loadNewestNotify();
        loadBulletinList();
    }

    /**
     * 加载公告内容
     */
    private void loadBulletinList() {
        String url = "https://api.workmap.example/pgb/app/bulletin/getDynamicList";
        HttpClient.getInstance().request(this, url, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                // The whole response body, not just data, is reserialised and parsed as
                // NotifyBean2, whose getData strings become the banner lines.
                String code = response.body().code;
                Gson gson = new Gson();
                String json = gson.toJson(response.body());
                NotifyBean2 notifyBeanList = gson.fromJson(json, new TypeToken<NotifyBean2>() {
                }.getType());

                // Only code "0" changes the view; other codes leave the bulletin strip as it was.
                if ("0".equals(code)) {
                    // Missing or empty data hides the strip. With at least one entry, the strip is
                    // shown and a copy of the list goes to the banner.
                    if (notifyBeanList != null && notifyBeanList.getData() != null && notifyBeanList.getData().size() > 0) {
                        ArrayList<String> datas = new ArrayList<>();
                        mLlNotify2.setVisibility(View.VISIBLE);
                        for (int i = 0; i < notifyBeanList.getData().size(); i++) {
                            datas.add(notifyBeanList.getData().get(i));
                        }
                        if (datas.size() > 0) {
                            showBulletinBanner(datas);
                        }
                    } else {
                        mLlNotify2.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * 加载最新通知事件
     */
    private void loadNewestNotify() {
        String url = "https://api.workmap.example/pgb/app/bulletin/newest";
        HttpClient.getInstance().request(this, url, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                // Only data is reserialised here, as a list of NotifyBean.DataBean, and each title
                // becomes one banner line in list order.
                String code = response.body().code;
                if ("0".equals(code)) {
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body().data);
                    List<NotifyBean.DataBean> notifyBeanList = gson.fromJson(json, new TypeToken<List<NotifyBean.DataBean>>() {
                    }.getType());

                    // Missing or empty data hides the notice strip; otherwise the titles are shown
                    // and a tap opens NotifyActivity.
                    if (notifyBeanList != null && notifyBeanList.size() > 0) {
                        ArrayList<String> datas = new ArrayList<>();
                        for (int i = 0; i < notifyBeanList.size(); i++) {
                            datas.add(notifyBeanList.get(i).getTitle());
                        }
                        mLlNotify.setVisibility(View.VISIBLE);
                        if (datas.size() > 0) {
                            showNoticeBanner(datas);
                        }
                    } else {
                        mLlNotify.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void setupMap() {
        baiduMap = mMapView.getMap();
        // The extras are read again on every resume; only the two address-screen values take the
        // branch below.
        sourceType = getIntent().getStringExtra("type");

        // For a point from an address screen, the given lat/lon (0.0 when absent) gets a search
        // marker and the camera animates there at zoomLevel, while the label shows the passed
        // "city" text.
        if (sourceType != null && (sourceType.equals("SearchAddressActivity") || sourceType.equals("SelectAddressActivity"))) {
            latitude = getIntent().getDoubleExtra("lat", 0.0);
            longitude = getIntent().getDoubleExtra("lon", 0.0);
            String searchAddr = getIntent().getStringExtra("city");
            tvCity.setText(searchAddr);

            LatLng point = new LatLng(latitude, longitude);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.search_marker);
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor);
            baiduMap.addOverlay(option);

            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(point).zoom(zoomLevel);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }

        // Runs whether or not a point was passed, so listeners and the cluster manager are always
        // in place before location can start.
        setupMapView();
        // Asked on the first resume; later ones ask only once all are granted (e.g. in the settings
        // page), so a denial is not asked again or told again on every resume.
        if (!permissionsAsked || AndPermission.hasPermissions(this, Permission.Group.LOCATION, Permission.Group.STORAGE)) {
            permissionsAsked = true;
            requestPermissions();
        }
    }

    /**
     * Hides the MapView child at index 1 if it is an image or zoom control, turns off scale and
     * zoom controls, enables the my-location layer, and attaches the cluster manager to the
     * current map.
     */
    private void setupMapView() {
        // 隐藏地图上的logo或缩放控件
        View child = mMapView.getChildAt(1);
        // The type check leaves any other kind of view at that index visible.
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }

        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        // Lets the MyLocationData set in LocationListener appear on the map.
        baiduMap.setMyLocationEnabled(true);
        // When the map finishes loading, onMapLoaded resets the zoom to zoomLevel.
        baiduMap.setOnMapLoadedCallback(this);

        // Kept across resumes: it holds the workers that loadUsers fetches only once.
        if (clusterManager == null) {
            clusterManager = new ClusterManager<>(this, baiduMap);
        }
        // Set on every call, so these listeners always point at the map that getMap just returned.
        baiduMap.setOnMapStatusChangeListener(clusterManager);
        baiduMap.setOnMarkerClickListener(clusterManager);
        // Both handlers do nothing and return false.
        clusterManager.setOnClusterClickListener(HomeBossActivity::onClusterClick);
        clusterManager.setOnClusterItemClickListener(HomeBossActivity::onClusterItemClick);
    }

    private static boolean onClusterItemClick(ClusterItemImpl item) {
        return false;
    }

    private static boolean onClusterClick(Cluster cluster) {
        return false;
    }

    /**
     * Receives location results from the client started in startLocation. Each result updates the
     * label and the my-location dot; unless the screen came from the search screen, it also loads
     * workers and centres the camera at zoom 16.
     */
    public class LocationListener extends BDAbstractLocationListener {

        @SuppressLint("SetTextI18n")
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Results can still arrive when the map view reference is null, and such a result is
            // dropped.
            if (location == null || mMapView == null) return;
            city = location.getCity();
            String district = location.getDistrict();

            // The label keeps its earlier text when the result lacks a city or district.
            if (city != null && district != null) {
                tvCity.setText(city + district);
            }

            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(data);

            addressStr = location.getAddrStr();

            // From the search screen the passed point stays in view: no worker load and no camera
            // move follow.
            if (sourceType != null && sourceType.equals("SearchAddressActivity")) {
                return;
            }
            // The centre is filled only while unset. For example, after a start without extras
            // (0.0, 0.0), the first result's coordinates become the centre, and later results
            // leave it unchanged.
            if (latitude == 0.0 && longitude == 0.0) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }

            // Called on every result, but loadUsers only requests while clusterItems is empty.
            loadUsers();
            LatLng point = new LatLng(latitude, longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(point).zoom(16.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Fetches workers around latitude/longitude in city and adds one cluster item per returned
     * position.
     */
    public void loadUsers() {
        needUserLoad = clusterItems.size() == 0;
        if (needUserLoad) {
            String url = "https://api.workmap.example/pgb/app/user/userListByArea?longitude=" + longitude + "&latitude=" + latitude + "&city=" + city;
            HttpClient.getInstance().request(this, url, new ResponseCallback<LzyResponse<List<UserModel.UserPosition>>>() {
                @Override
                public void onSuccess(Response<LzyResponse<List<UserModel.UserPosition>>> response) {
                    String code = response.body().code;
                    String msg = response.body().msg;
                    List<UserModel.UserPosition> infoBeans = response.body().data;
                    // A code other than "0" shows the server message. Code "0" with no positions
                    // leaves clusterItems empty, so the next location result requests again.
                    if ("0".equals(code)) {
                        if (infoBeans == null || infoBeans.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < infoBeans.size(); i++) {
                            LatLng point = new LatLng(infoBeans.get(i).getLatitude(), infoBeans.get(i).getLongitude());
                            ClusterItemImpl offsetItem = new ClusterItemImpl(point);
                            // Keeping the items in the field is what stops later calls from
                            // requesting again.
                            clusterItems.add(offsetItem);
                        }

                        // Creates the manager here if setupMapView has not done so yet.
                        if (clusterManager == null) {
                            clusterManager = new ClusterManager<>(HomeBossActivity.this, baiduMap);
                        }
                        clusterManager.addItems(clusterItems);

                        MapStatus.Builder build = new MapStatus.Builder();
                        // Only the zoom is set, so the camera keeps the target that the location
                        // result moved it to.
                        MapStatus mapStatus = build.zoom(zoomLevel).build();
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                    } else {
                        showLongToast(msg);
                    }
                }
            });
        }
    }

    /**
     * Asks for location and storage. Location starts only when no source
     * type was passed, so a screen opened from an address screen stays on the given point.
     */
    private void requestPermissions() {
        PermissionRequester.newInstance()
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // A screen opened with a type extra keeps its given point; the grant then
                        // starts nothing.
                        if (sourceType == null) {
                            startLocation();
                        }
                    }

                    @Override
                    public void onDenied() {
                        showLongToast("权限被拒绝");
                    }
                })
                .requestPermissions(
                        HomeBossActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds a new client with GPS, bd09ll coordinates and address lookup, so results carry the
     * city, district and address text that LocationListener reads.
     */
    private void startLocation() {
        // The client of an earlier start stops before a new one starts.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Results come back in bd09ll latitude/longitude, the values stored into latitude and
        // longitude and drawn on the map.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        LocationListener locationListener = new LocationListener();
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    /**
     * Appends to menuIcons and menuTitles, so each call adds two more entries.
     */
    private void initSatelliteMenu() {
        menuIcons.add(R.mipmap.icon_lsdd); //历史订单
        menuIcons.add(R.mipmap.icon_fbzg); //发布招工

        menuTitles.add("历史订单");
        menuTitles.add("发布工作");

        // The menu builder receives the titles, icons and click handler together, pairing the
        // entries by index.
        smMenu.getmBuilder().setMenuTitles(menuTitles).setMenuImage(R.mipmap.icon_more).setMenuItemIcons(
                menuIcons).setOnMenuItemClickListener(this::onMenuItemClick).build();
    }

    /**
     * Index 0 opens BossHistoryActivity and index 1 opens CreateOrderActivity, matching the order
     * in initSatelliteMenu; any other index does nothing.
     */
    private void onMenuItemClick(View view, int index) {
        switch (index) {
            case 0: //历史订单
                startActivity2(BossHistoryActivity.class);
                break;
            case 1: //发布招工
                startActivity(new Intent(HomeBossActivity.this, CreateOrderActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_2185ff).init();
    }

    @Override
    protected void onResume() {
        // 判断和记录App是否位于前台
        isForeground = true;
        super.onResume();

        mMapView.onResume();
        // Runs on every resume, so coming back from another screen rereads the extras and may
        // request permissions again.
        setupMap();
    }

    @Override
    protected void onPause() {
        // 判断和记录App是否位于前台
        isForeground = false;
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // 注销程序内消息广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (locationClient != null) {
            // Stopping the client ends updates that would otherwise reach LocationListener after
            // the screen is gone.
            locationClient.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. Location then starts if the location
        // group is granted, without the sourceType check that requestPermissions applies.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (AndPermission.hasPermissions(this, Permission.Group.LOCATION)) {
                showToast("你已开启权限");
                startLocation();
            } else {
                showLongToast("权限未开启");
            }
        }
    }

    /**
     * Bound to tv_city and iv_home by HomeBossActivity_ViewBinding.
     */
    @OnClick({R.id.tv_city, R.id.iv_home})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // Opens address selection with the role "BOSS" that it routes back on.
                startActivityWithExtra(SelectAddressActivity.class, "type", "BOSS");
                break;
            case R.id.iv_home://个人中心
                startActivity2(UserCenterActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Map-loaded callback registered in setupMapView; animates to zoomLevel around the current
     * target.
     */
    @Override
    public void onMapLoaded() {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(zoomLevel);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 极光推送
     */
    //for receive customer msg from jpush server
    private MessageReceiver messageReceiver;
    //是否在前台运行
    public static boolean isForeground = false;

    /**
     * Called from initData. Each call replaces the field, and onDestroy unregisters only the
     * receiver held at that time.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.welvilia.paigongbao.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }

    /**
     * Turns a push broadcast into one bulletin line. For example, message "Hi" with empty extras
     * shows "message : Hi", and a non-empty extras adds a second line "extras : …" before
     * trimming. The new line replaces whatever the banner showed.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("com.welvilia.paigongbao.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!StringUtils.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    // Shows the strip even if loadBulletinList hid it.
                    mLlNotify2.setVisibility(View.VISIBLE);
                    showBulletinBanner(new ArrayList<>(Collections.singletonList(showMsg.toString().trim())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the notice banner's adapter with these lines, and a tap on the banner opens
     * NotifyActivity.
     */
    private void showNoticeBanner(ArrayList<String> datas) {
        SimpleTextBannerAdapter adapter = new SimpleTextBannerAdapter(this, R.layout.item_text_banner_simple, datas);
        mTextBanner.setAdapter(adapter);
        mTextBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeBossActivity.this, NotifyActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces the bulletin banner's adapter; this banner has no click handler.
     */
    private void showBulletinBanner(ArrayList<String> datas) {
        SimpleTextBannerAdapter adapter = new SimpleTextBannerAdapter(this, R.layout.item_text_banner_simple, datas);
        mTextBanner2.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay depends on each strip's visibility at this moment, as set by earlier responses
        // or messages.
        if (mLlNotify.getVisibility() == View.VISIBLE) {
            mTextBanner.startAutoPlay();
        }
        if (mLlNotify2.getVisibility() == View.VISIBLE) {
            mTextBanner2.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only banners whose strip is visible are stopped.
        if (mLlNotify.getVisibility() == View.VISIBLE) {
            mTextBanner.stopAutoPlay();
        }
        if (mLlNotify2.getVisibility() == View.VISIBLE) {
            mTextBanner2.stopAutoPlay();
        }
    }

    /**
     * Only Back counts. A press more than 2000 ms after the last one shows the toast, restarts the
     * window and returns false. A press within the window finishes the activity. For example,
     * presses at 0 ms and 1500 ms exit, while 0 ms and 2500 ms show the toast twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast("再次点击退出APP");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            return true;
        }
        return false;
    }
}
