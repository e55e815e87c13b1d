/*
 * Shows a map and a list of claimable orders for a worker, with two scrolling text banners above
 * them. Each resume re-wires the map and pull-to-refresh listeners, asks for location permission,
 * and refetches both banners. It also re-reads the city from the fragment arguments. A location
 * fix or a confirmed map tap copies a point into searchLatitude/searchLongitude and calls
 * loadOrders; pull-to-refresh reloads with the stored point. loadOrders swaps between the map and
 * the list depending on whether orders came back. View fields are bound in onCreateView and nulled
 * in onDestroyView, so asynchronous callbacks check mMapView before touching views.
 */
package com.welvilia.paigongbao.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.NotifyActivity;
import com.welvilia.paigongbao.activity.SelectAddressActivity;
import com.welvilia.paigongbao.activity.UserCenterActivity;
import com.welvilia.paigongbao.activity.worker.WorkerOrderDetailActivity;
import com.welvilia.paigongbao.adapter.WorkQDAdapter;
import com.welvilia.paigongbao.base.BaseLazyFragment;
import com.welvilia.paigongbao.bean.NotifyBean;
import com.welvilia.paigongbao.bean.NotifyBean2;
import com.welvilia.paigongbao.bean.OrderModel;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.utils.DensityUtils;
import com.welvilia.paigongbao.utils.LocationHelper;
import com.welvilia.paigongbao.utils.PermissionCallback;
import com.welvilia.paigongbao.utils.PermissionRequester;
import com.welvilia.wsybase.utils.SpaceItemDecoration;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.List;

import me.haowen.textbanner.TextBanner;
import me.haowen.textbanner.adapter.SimpleTextBannerAdapter;

/**
 * 工人抢单
 */

public class WorkQiangFragment extends BaseLazyFragment {


    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.srl_smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.textBanner)
    TextBanner mTextBanner;
    @BindView(R.id.ll_notify)
    LinearLayout mLlNotify;
    @BindView(R.id.textBanner2)
    TextBanner mTextBanner2;
    @BindView(R.id.ll_notify2)
    LinearLayout mLlNotify2;
    /**
     * Binding handle created in onCreateView; onDestroyView calls unbind on it, which nulls every
     * bound view field below.
     */
    Unbinder unbinder;

    private BaiduMap baiduMap;
    /**
     * latitude/longitude hold the current candidate point: the passed argument, the last location
     * fix when no arguments exist, or the last map tap. They only reach the order query once
     * copied into searchLatitude/searchLongitude.
     */
    private double longitude;
    /**
     * Null when the fragment was created without arguments; in that case LocationListener takes
     * city and coordinates from the device fix instead.
     */
    private Bundle arguments;
    private String city;

    WorkQDAdapter adapter;
    /**
     * Handed to the adapter in loadData and then cleared and refilled in place by loadOrders, so
     * the click listener reads the same list the adapter shows.
     */
    List<OrderModel.Order> orders = new ArrayList<>();
    private double latitude = 0;
    private List<NotifyBean.DataBean> notifyList;
    private double searchLatitude;
    private double searchLongitude;
    private LocationClient locationClient;

    /**
     * 设置沉浸式
     */
    @Override
    protected void initImmersionBar() {
        // Light status-bar icons on a blue status bar.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_2185ff).init();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void onViewInit() {
        super.onViewInit();
        tvTitle.setText("施工地图");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here and again on every onResume, so tvCity shows the passed city
        // each time the fragment comes back.
        arguments = getArguments();
        if (arguments != null) {
            longitude = arguments.getDouble("lon");
            latitude = arguments.getDouble("lat");
            city = arguments.getString("city");
        }
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化订单列表
     */
    @Override
    protected void loadData() {
        super.loadData();
        // The adapter wraps the orders field, so loadOrders only mutates that list and calls
        // notifyDataSetChanged rather than creating a new adapter.
        recycleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkQDAdapter(orders);
        recycleList.addItemDecoration(new SpaceItemDecoration(0, 10));
        recycleList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Each resume re-runs initMap, which calls requestLocationPermission again; a granted
        // request starts a fresh location client that onPause stops.
        super.onResume();
        mMapView.onResume();
        initMap();
        initRefresh();
        lazyLoad();
        loadDynamicList();
        arguments = getArguments();
        if (arguments != null) {
            longitude = arguments.getDouble("lon");
            latitude = arguments.getDouble("lat");
            city = arguments.getString("city");
        }
        tvCity.setText(city);

    }

    /**
     * 查询最新公告
     */
    private void lazyLoad() {
        String api = "https://api.orderhub.example/pgb/app/bulletin/newest";
        // Only a response code of "0" with a non-empty list updates the banner; any other result
        // leaves the previous banner content in place.
        HttpClient.getInstance().request(this, api, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                if ("0".equals(response.body().code)) {
                    // The untyped data field is serialised back to JSON and parsed again so Gson
                    // can produce a typed List of DataBean.
                    notifyList = new Gson().fromJson(new Gson().toJson(response.body().data), new TypeToken<List<NotifyBean.DataBean>>() {
                    }.getType());
                    if (notifyList != null && notifyList.size() > 0) {
                        ArrayList<String> stringList = new ArrayList<>();
                        for (int i = 0; i < notifyList.size(); i++) {
                            stringList.add(notifyList.get(i).getTitle());
                        }
                        showNoticeBanner(stringList);
                    }
                }

            }

        });
    }


    /**
     * 查询动态口播列表
     */
    private void loadDynamicList() {
        String api = "https://api.orderhub.example/pgb/app/bulletin/getDynamicList";
        HttpClient.getInstance().request(this, api, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                // Unlike the bulletin call, the whole body is re-parsed into NotifyBean2, and its
                // data is read as a list of strings.
                NotifyBean2 notifyBean2 = new Gson().fromJson(new Gson().toJson(response.body()), new TypeToken<NotifyBean2>() {
                }.getType());
                if ("0".equals(code) && notifyBean2 != null && notifyBean2.getData().size() > 0) {
                    ArrayList<String> objects = new ArrayList<>();
                    for (int i = 0; i < notifyBean2.getData().size(); i++) {
                        objects.add(notifyBean2.getData().get(i));
                    }

                    if (objects.size() > 0) {
                        showDynamicBanner(objects);
                    }

                }
            }
        });
    }


    /**
     * Tapping the notice banner opens the notice list screen; the dynamic banner below gets no
     * click listener.
     */
    private void showNoticeBanner(ArrayList<String> stringList) {
        final SimpleTextBannerAdapter bannerAdapter = new SimpleTextBannerAdapter(getActivity(), R.layout.item_text_banner_simple, stringList);
        mTextBanner.setAdapter(bannerAdapter);
        mTextBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NotifyActivity.class);
                startActivity(intent);
            }
        });
    }

    private void showDynamicBanner(ArrayList<String> stringList) {
        final SimpleTextBannerAdapter bannerAdapter = new SimpleTextBannerAdapter(getActivity(), R.layout.item_text_banner_simple, stringList);
        mTextBanner2.setAdapter(bannerAdapter);
    }


    private void loadOrders() {
        // The query uses searchLatitude and searchLongitude: the last location fix, or the map
        // point confirmed in the dialog; and the passed or located city.
        String api = "https://api.orderhub.example/pgb/app/order/robOrderListByArea?longitude=" + searchLongitude +
                "&latitude=" + searchLatitude + "&city=" + city;
        HttpClient.getInstance().request(this, api, new ResponseCallback<LzyResponse>() {

            // Adds nothing beyond the base callback's onFinish.
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String msg = response.body().msg;
                if ("0".equals(code)) {
                    List<OrderModel.Order> listData = new Gson().fromJson(new Gson().toJson(response.body().data), new TypeToken<List<OrderModel.Order>>() {
                    }.getType());
                    // A null or empty result hides the list and shows the map (while the views are
                    // bound), but leaves the old orders in place.
                    if (listData != null && listData.size() != 0) {
                        // Old orders are cleared only once a non-empty result has arrived, so the
                        // list always shows the latest non-empty response.
                        orders.clear();
                        if (mMapView != null) {
                            mMapView.setVisibility(View.GONE);
                            smart.setVisibility(View.VISIBLE);
                        }
                        orders.addAll(listData);
                        adapter.notifyDataSetChanged();
                        // The listener is set again after each successful load; it reads orders at
                        // click time, so positions match the data just shown.
                        setOrderClickListener();
                    } else if (mMapView != null) {
                        smart.setVisibility(View.GONE);
                        mMapView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Any code other than "0" shows the server's msg as a warning toast and leaves
                    // the list and map visibility untouched.
                    XToast.warning(getActivity(), msg).show();
                }
            }

        });
    }

    private void setOrderClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = orders.get(position).getId();
                Intent intent = new Intent(getActivity(), WorkerOrderDetailActivity.class);
                intent.putExtra("orderId", id);
                intent.putExtra("type", "A");
                startActivity(intent);
            }
        });
    }


    private void initMap() {
        // Hides the map view's second child when it is an image or a zoom control, alongside
        // hiding the scale and zoom controls.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);

        // 隐藏缩放控件
        mMapView.showZoomControls(false);
        // 得到地图
        baiduMap = mMapView.getMap();

        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // Asks for permission on every initMap call; the location client is only created in the
        // granted callback.
        requestLocationPermission();

        // Tapping empty map or a POI both store the tapped point and open the confirm dialog;
        // orders are reloaded only when the user presses OK.
        BaiduMap.OnMapClickListener clickListener = new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                // When no arguments were passed, a later location fix overwrites this tapped
                // point; with arguments, the next fix recentres the map on it.
                latitude = point.latitude;
                longitude = point.longitude;
                showMapPopup();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                latitude = poi.getPosition().latitude;
                longitude = poi.getPosition().longitude;
                showMapPopup();
                return true;
            }
        };
        baiduMap.setOnMapClickListener(clickListener);


    }

    private void requestLocationPermission() {
        // Location and external-storage permissions are requested together; a denial shows a toast
        // and no location client is started.
        PermissionRequester.newInstance().setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                // Each granted request creates and starts a new location client whose fixes reload
                // the orders; onPause stops it.
                locationClient = LocationHelper.getInstance().startLocation(getActivity(), new LocationListener());
                // Each fix delivered to LocationListener recentres the map and reloads the order
                // list.
                locationClient.start();
            }

            @Override
            public void onDenied() {
                XToast.warning(getActivity(), "权限被拒绝！").show();
            }
        }).requestPermissions(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map goes with the view: unbinding sets every bound view field to null, which is
        // why later callbacks check mMapView.
        mMapView.onDestroy();
        unbinder.unbind();
    }


    @OnClick({R.id.iv_home, R.id.tv_city})
    public void onClickView(View view) {
        // iv_home opens the user centre; tv_city opens the address picker.
        switch (view.getId()) {
            case R.id.iv_home:
                startActivity(new Intent(getActivity(), UserCenterActivity.class));
                break;
            case R.id.tv_city:
                Intent intent = new Intent(getActivity(), SelectAddressActivity.class);
                // The address picker opens the worker home for "WORKER".
                intent.putExtra("type", "WORKER");
                startActivity(intent);
                break;
        }
    }


    private void showMapPopup() {
        // The dialog is shown before its window is resized to 220×120 dp, given a transparent
        // background and given the inflated layout as its content.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_map_item, null);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);

        Dialog dialog = builder.create();
        dialog.show();

        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes(); //获取对话框当前的参数值
        lp.width = DensityUtils.dipToPx(getActivity(), 220f); //宽度
        lp.height = DensityUtils.dipToPx(getActivity(), 120f); //高度

        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.transparent); //设置窗口背景透明

        window.setContentView(view);
        // Cancel only dismisses the dialog; OK runs confirmRobOrder, which reloads orders around
        // the tapped point.
        tvCancel.setOnClickListener(v -> dismissDialog(dialog, v));
        tvOk.setOnClickListener(v -> confirmRobOrder(dialog, v));
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void confirmRobOrder(Dialog dialog, View view) {
        // Copies the tapped point into the search coordinates that loadOrders and pull-to-refresh
        // use, then reloads and closes the dialog.
        searchLatitude = latitude;
        searchLongitude = longitude;
        loadOrders();
        dialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_qiang;
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stopping the client keeps fixes from triggering loadOrders while paused; onResume starts
        // a new client through the permission request.
        if (locationClient != null) locationClient.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orders.clear();
        // After onDestroyView has unbound the views, mMapView is null, so this guard skips a
        // second onDestroy on the map.
        if (mMapView != null) mMapView.onDestroy();
    }

    private void initRefresh() {
        // Pull-to-refresh reuses the last stored search point rather than asking for a new
        // location.
        smart.setOnRefreshListener((refreshlayout) -> onRefresh(refreshlayout));
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        loadOrders();
        // The refresh indicator is closed right away, without waiting for the order request to
        // answer.
        smart.finishRefresh();
    }


    /**
     * Receives location fixes from the client started in requestLocationPermission; every usable
     * fix repositions the map and reloads orders.
     */
    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null mMapView means the views are unbound, so the fix is dropped before any view
            // or map call.
            if (location == null || mMapView == null) {
                return;
            }

            String city = location.getCity();
            String district = location.getDistrict();

            // The my-location marker always follows the device fix, even when passed arguments
            // decide where the map is centred.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // The device position and city are used only when no arguments were passed;
            // otherwise the map is centred on the passed point.
            if (arguments == null) {
                WorkQiangFragment.this.city = city;
                tvCity.setText(city + district);
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
            LatLng ll = new LatLng(latitude, longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            // Centres the map on the chosen point at zoom level 15.
            builder.target(ll).zoom(15.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            //保存经纬度
            searchLatitude = latitude;
            searchLongitude = longitude;
            // Each accepted fix starts a new order request with the point just saved.
            loadOrders();
        }
    }

}
