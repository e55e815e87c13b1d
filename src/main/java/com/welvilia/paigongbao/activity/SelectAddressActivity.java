/*
 * Lets the user pick a city and then opens the BOSS or WORKER home screen, chosen by the type
 * extra, with that city's name and coordinates. initData starts the location client, builds the
 * header-plus-list adapter and schedules the data loads. The current fix arrives in
 * LocationListener, which fills city, latitude and longitude for the located-city label and for
 * search. A city can come from the list (geocoded through the Baidu web service), from a history
 * or hot-city header (geocoded with the platform Geocoder) or from the current fix. Picks from the
 * list or the headers are recorded by saveHotCity in the LitePal history that loadHotCities reads
 * back.
 */
package com.welvilia.paigongbao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.adapter.CommonAdapter;
import com.welvilia.paigongbao.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.welvilia.paigongbao.base.BaseActivity;
import com.welvilia.paigongbao.bean.BD;
import com.welvilia.paigongbao.bean.ConfigBean;
import com.welvilia.paigongbao.bean.MeituanHeaderBean;
import com.welvilia.paigongbao.bean.MeituanTopHeaderBean;
import com.welvilia.paigongbao.citypicter.CityAdapter;
import com.welvilia.paigongbao.citypicter.CityBean;
import com.welvilia.paigongbao.citypicter.HotCity;
import com.welvilia.paigongbao.listen.OnItemEventListener;
import com.welvilia.paigongbao.listen.ViewHolder;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.utils.DividerItemDecoration;
import com.welvilia.paigongbao.utils.LocationHelper;
import com.welvilia.wsybase.utils.AssetTextReader;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SelectAddressActivity extends BaseActivity {
    /**
     * Shows the cityList rows, and its item click geocodes the tapped city. It is built while
     * cityList is still null and gets its rows later through setData.
     */
    private CityAdapter cityAdapter;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    /**
     * Wraps cityAdapter and puts the two header rows, history and hot cities, at adapter positions
     * 0 and 1, ahead of the cities.
     */
    private HeaderRecyclerAndFooterWrapperAdapter headerAdapter;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.recycle)
    RecyclerView mRv;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_cxdw)
    TextView tvCxdw;
    @BindView(R.id.tv_dw)
    TextView tvDw;
    private Context context = null;
    private LocationClient locationClient = null;
    /**
     * Created with the activity so the same instance is registered at startLocation and
     * unregistered in onDestroy.
     */
    private final LocationListener locationListener = new LocationListener();
    /**
     * Last fix from LocationListener. These stay 0.0, and city stays null, until a usable fix
     * arrives, and they are what search and the located-city label pass on.
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;
    private String city = null;
    /**
     * Value of the type extra. Only BOSS and WORKER lead to a home screen; any other value leaves
     * navigation undone.
     */
    private String type = null;
    private List<CityBean> cityList = null;
    private SuspensionDecoration suspensionDecoration = null;
    private List<MeituanHeaderBean> headerBeans = null;
    private LinearLayoutManager layoutManager = null;
    /**
     * Everything the index bar and the title decoration index: the two header beans first, then
     * the sorted cities appended once loading finishes.
     */
    private List<BaseIndexPinyinBean> dataList = null;
    private List<ConfigBean.DataBean.HotCitysBean> hotCitys = null;
    private Geocoder geocoder = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initViews(@Nullable Bundle bundle) {
        ButterKnife.bind(this);
        this.context = this;
    }

    @Override
    public void initData() {
        // Read once here; it decides which home screen every later pick opens.
        this.type = getIntent().getStringExtra("type");
        this.tvDw.setText("正在定位...");
        // Only header clicks use this Geocoder, and they call it on a worker thread.
        this.geocoder = new Geocoder(this);
        // Results reach locationListener, and tvDw shows the locating text until the first one
        // replaces it.
        this.locationClient = LocationHelper.getInstance().startLocation(this.context, this.locationListener);
        this.locationClient.start();
        this.hotCitys = new ArrayList();
        // initAdapters must run before loadCityData and before setListener, because the delayed
        // posts and the listener use the adapters, lists and decoration it creates.
        initAdapters();
        loadCityData();
        // The callback reads cityList again by position when the answer arrives, so the same list
        // must still be in place at that time.
        this.cityAdapter.setListener(new OnItemEventListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, final int position) {
                // Geocode the selected city through the Baidu geocoding service
                OkGo.<BD>get("http://api.map.baidu.com/geocoding/v3/?address=" + SelectAddressActivity.this.cityList.get(position).getCity() + "&output=json&ak=YOUR_BAIDU_AK").execute(new ResponseCallback<BD>() {
                    @Override
                    public void onSuccess(Response<BD> response) {
                        // Status 0 with a location goes home. Status 4 shows the quota-check
                        // warning, 101 the service-disabled one and 1 the server-error one. Any
                        // other status does nothing.
                        int status = response.body().getStatus();
                        if (status != 4) {
                            if (status != 101) {
                                switch (status) {
                                    case 0:
                                        BD.ResultBean.LocationBean location = response.body().getResult().getLocation();
                                        // A status 0 answer without a location closes nothing and
                                        // shows nothing.
                                        if (location != null) {
                                            double lat = location.getLat();
                                            double lng = location.getLng();
                                            // The BOSS home gets lat, lon and city as flat extras,
                                            // plus type set to this screen; the WORKER home gets
                                            // the same three values inside a Bundle under bun.
                                            if ("BOSS".equals(SelectAddressActivity.this.type)) {
                                                Intent intent = new Intent(SelectAddressActivity.this, HomeBossActivity.class);
                                                intent.putExtra("type", "SelectAddressActivity");
                                                intent.putExtra("lat", lat);
                                                intent.putExtra("lon", lng);
                                                intent.putExtra("city", SelectAddressActivity.this.cityList.get(position).getCity());
                                                SelectAddressActivity.this.startActivity(intent);
                                            } else if ("WORKER".equals(SelectAddressActivity.this.type)) {
                                                Intent intent2 = new Intent(SelectAddressActivity.this, HomeWorkActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putDouble("lat", lat);
                                                bundle.putDouble("lon", lng);
                                                bundle.putString("city", SelectAddressActivity.this.cityList.get(position).getCity());
                                                intent2.putExtra("bun", bundle);
                                                SelectAddressActivity.this.startActivity(intent2);
                                            }
                                            // Runs for any type, after the start call, so the pick
                                            // is saved and the screen closes. The pinyin goes into
                                            // the code column of the history row.
                                            SelectAddressActivity.this.saveHotCity(SelectAddressActivity.this.cityList.get(position).getCity(), SelectAddressActivity.this.cityList.get(position).getPinyin(), lat, lng);
                                            SelectAddressActivity.this.finish();
                                            return;
                                        }
                                        return;
                                    case 1:
                                        XToast.warning(SelectAddressActivity.this, "百度地图服务器错误").show();
                                        return;
                                    default:
                                        return;
                                }
                            }
                            XToast.warning(SelectAddressActivity.this, "百度地图服务禁用").show();
                            return;
                        }
                        XToast.warning(SelectAddressActivity.this, "百度地图配额校验失败").show();
                    }
                });
            }

            // Long presses are not consumed.
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
    }

    /**
     * Builds the list: a linear layout, two empty header beans, the header wrapper around
     * cityAdapter, the sticky title decoration, dividers and the side index bar, all tied to the
     * same layoutManager and dataList.
     */
    private void initAdapters() {
        this.mRv.setLayoutManager(this.layoutManager = new LinearLayoutManager(this));
        this.dataList = new ArrayList();
        this.headerBeans = new ArrayList();
        this.headerBeans.add(new MeituanHeaderBean(new ArrayList(), "历史访问", "历"));
        this.headerBeans.add(new MeituanHeaderBean(new ArrayList(), "热门城市", "热"));
        // The header beans go in before any city, so dataList follows the adapter's order: two
        // headers, then cities.
        this.dataList.addAll(this.headerBeans);
        this.cityAdapter = new CityAdapter(this, R.layout.item_city, this.cityList);
        this.headerAdapter = new HeaderRecyclerAndFooterWrapperAdapter(this.cityAdapter) {
            @Override
            protected void bindHeaderView(ViewHolder holder, int position, int layoutId, Object data) {
                // Both header rows use meituan_item_header, so this branch fills each with a grid
                // of its bean's cities; the other branch serves meituan_item_header_top.
                if (layoutId == R.layout.meituan_item_header) {
                    final MeituanHeaderBean meituanHeaderBean = (MeituanHeaderBean) data;
                    RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.rvCity);
                    // The grid adapter is created again on every bind, from the bean's current
                    // city list.
                    recyclerView.setAdapter(new CommonAdapter<HotCity>(SelectAddressActivity.this.context, R.layout.item_hot_city, meituanHeaderBean.getCityList()) {
                        @Override
                        public void convertItem(ViewHolder cityHolder, final HotCity hotCity) {
                            cityHolder.setText(R.id.tv_text, hotCity.getName());
                            cityHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The geocoder blocks on the network, so it runs off the main
                                    // thread, and its answer is used back on the main thread.
                                    new Thread(() -> {
                                        try {
                                            // Asks for at most one match; with none, the click
                                            // does nothing.
                                            List<Address> addresses = SelectAddressActivity.this.geocoder.getFromLocationName(hotCity.getName(), 1);
                                            if (addresses == null || addresses.size() <= 0) {
                                                return;
                                            }
                                            Address address = addresses.get(0);
                                            double latitude = address.getLatitude();
                                            double longitude = address.getLongitude();
                                            // The history row is saved first, for every type, but
                                            // only BOSS and WORKER start a home screen and finish.
                                            SelectAddressActivity.this.runOnUiThread(() -> {
                                                SelectAddressActivity.this.saveHotCity(hotCity.getName(), hotCity.getCode(), latitude, longitude);
                                                if ("BOSS".equals(SelectAddressActivity.this.type)) {
                                                    Intent intent = new Intent(SelectAddressActivity.this, HomeBossActivity.class);
                                                    intent.putExtra("type", "SelectAddressActivity");
                                                    intent.putExtra("lat", latitude);
                                                    intent.putExtra("lon", longitude);
                                                    intent.putExtra("city", hotCity.getName());
                                                    SelectAddressActivity.this.startActivity(intent);
                                                    SelectAddressActivity.this.finish();
                                                } else if ("WORKER".equals(SelectAddressActivity.this.type)) {
                                                    Intent intent2 = new Intent(SelectAddressActivity.this, HomeWorkActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putDouble("lat", latitude);
                                                    bundle.putDouble("lon", longitude);
                                                    bundle.putString("city", hotCity.getName());
                                                    intent2.putExtra("bun", bundle);
                                                    SelectAddressActivity.this.startActivity(intent2);
                                                    SelectAddressActivity.this.finish();
                                                }
                                            });
                                        } catch (IOException e) {
                                            // A failed lookup is only printed, and the screen
                                            // stays as it is.
                                            e.printStackTrace();
                                        }
                                    }).start();
                                }
                            });
                        }
                    });
                    // Three columns, so eight history cities fill rows of 3, 3 and 2.
                    recyclerView.setLayoutManager(new GridLayoutManager(SelectAddressActivity.this.context, 3));
                } else if (layoutId == R.layout.meituan_item_header_top) {
                    holder.setText(R.id.tvCurrent, ((MeituanTopHeaderBean) data).getTxt());
                }
            }
        };
        // Positions 0 and 1 match notifyItemRangeChanged(0, 2) in loadCityData, which refreshes
        // these two rows.
        this.headerAdapter.setHeader(0, R.layout.meituan_item_header, this.headerBeans.get(0));
        this.headerAdapter.setHeader(1, R.layout.meituan_item_header, this.headerBeans.get(1));
        this.mRv.setAdapter(this.headerAdapter);
        // At density 3.0, the 35dp height becomes 105 px and the
        // 16sp text 48 px. This decoration and the index bar both get header count minus
        // headerBeans.size(), so they stay aligned if headers change.
        this.mRv.addItemDecoration(this.suspensionDecoration = new SuspensionDecoration(this, this.dataList).setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35.0f, getResources().getDisplayMetrics())).setColorTitleBg(Color.WHITE).setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, getResources().getDisplayMetrics())).setColorTitleFont(this.context.getResources().getColor(R.color.black)).setHeaderViewCount(this.headerAdapter.getHeadersCount() - this.headerBeans.size()));
        this.mRv.addItemDecoration(new DividerItemDecoration(this.context, RecyclerView.VERTICAL));
        // The index bar gets the same layoutManager as the list, so it can move it, and the same
        // header offset as the decoration.
        this.mIndexBar.setmPressedShowTextView(this.mTvSideBarHint).setNeedRealIndex(true).setmLayoutManager(this.layoutManager).setHeaderViewCount(this.headerAdapter.getHeadersCount() - this.headerBeans.size());
    }

    /**
     * Parses city.json from assets at once, then fills the headers and the list from two delayed
     * main-thread posts: the headers after 1000 ms, the cities after 1500 ms.
     */
    private void loadCityData() {
        String json = AssetTextReader.readAsset(this.context, "city.json");
        final List<CityBean> list = new Gson().fromJson(json, new TypeToken<List<CityBean>>() {
        }.getType());
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each parsed entry is copied down to just its city and pinyin.
                SelectAddressActivity.this.cityList = new ArrayList();
                for (int i = 0; i < list.size(); i++) {
                    CityBean cityBean = new CityBean();
                    cityBean.setCity(list.get(i).getCity());
                    cityBean.setPinyin(list.get(i).getPinyin());
                    SelectAddressActivity.this.cityList.add(cityBean);
                }
                // Sorting comes first, so cityAdapter, dataList, the index bar and the decoration
                // all share one order.
                SelectAddressActivity.this.mIndexBar.getDataHelper().sortSourceDatas(SelectAddressActivity.this.cityList);
                SelectAddressActivity.this.cityAdapter.setData(SelectAddressActivity.this.cityList);
                // notifyDataSetChanged on the wrapper redraws the headers and the cities together.
                SelectAddressActivity.this.headerAdapter.notifyDataSetChanged();
                // dataList grows to the two headers plus every city, for example 2 + 300 entries
                // for 300 cities.
                SelectAddressActivity.this.dataList.addAll(SelectAddressActivity.this.cityList);
                SelectAddressActivity.this.mIndexBar.setmSourceDatas(SelectAddressActivity.this.dataList).invalidate();
                SelectAddressActivity.this.suspensionDecoration.setmDatas(SelectAddressActivity.this.dataList);
            }
        }, 1500L);
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The history header gets up to eight of the most recently used cities from
                // loadHotCities.
                SelectAddressActivity.this.headerBeans.get(0).setCityList(SelectAddressActivity.this.loadHotCities());
                MeituanHeaderBean meituanHeaderBean = SelectAddressActivity.this.headerBeans.get(1);
                List<HotCity> hotCities = new ArrayList<>();
                // The hot-city header is rebuilt from hotCitys, one HotCity per entry, by name and
                // code.
                for (int i = 0; i < SelectAddressActivity.this.hotCitys.size(); i++) {
                    hotCities.add(new HotCity(SelectAddressActivity.this.hotCitys.get(i).getCity(), SelectAddressActivity.this.hotCitys.get(i).getCode()));
                }
                meituanHeaderBean.setCityList(hotCities);
                // Only the two header rows are rebound, which recreates their grids with the new
                // lists.
                SelectAddressActivity.this.headerAdapter.notifyItemRangeChanged(0, 2);
            }
        }, 1000L);
    }

    /**
     * Search opens SearchAddressActivity with the last fix and the type. Cancel returns home by
     * type and always finishes. tv_dw goes home with the located city. tv_cxdw resets the label
     * and restarts location.
     */
    @OnClick({R.id.tv_cancle, R.id.et_search, R.id.tv_dw, R.id.tv_cxdw})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.et_search) {
            Intent intent = new Intent(this, SearchAddressActivity.class);
            // These are 0.0 if no usable fix has arrived yet.
            intent.putExtra("lat", this.latitude);
            intent.putExtra("lon", this.longitude);
            intent.putExtra("type", this.type);
            startActivity(intent);
        } else if (id == R.id.tv_cancle) {
            if ("BOSS".equals(this.type)) {
                startActivity2(HomeBossActivity.class);
            } else if ("WORKER".equals(this.type)) {
                startActivity2(HomeWorkActivity.class);
            }
            // Finishes even when type is neither BOSS nor WORKER.
            finish();
        } else if (id != R.id.tv_cxdw) {
            if (id != R.id.tv_dw) {
                return;
            }
            if ("BOSS".equals(this.type)) {
                Intent intent2 = new Intent(this, HomeBossActivity.class);
                intent2.putExtra("type", "SelectAddressActivity");
                intent2.putExtra("lat", this.latitude);
                intent2.putExtra("lon", this.longitude);
                // city is null here if location has not yet succeeded, and it is passed on as it
                // is.
                intent2.putExtra("city", this.city);
                startActivity(intent2);
                finish();
            } else if ("WORKER".equals(this.type)) {
                Intent intent3 = new Intent(this, HomeWorkActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", this.latitude);
                bundle.putDouble("lon", this.longitude);
                bundle.putString("city", this.city);
                intent3.putExtra("bun", bundle);
                startActivity(intent3);
                finish();
            }
        } else {
            this.tvDw.setText("正在定位...");
            // After the restart, the next result goes to the same locationListener, which
            // overwrites the label.
            this.locationClient.restart();
        }
    }

    /**
     * Receives fixes from the location client and is the only writer of city, latitude and
     * longitude.
     */
    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                SelectAddressActivity.this.tvDw.setText("定位失败");
            } else if (location.getLocType() != 167 && location.getLocType() != 63 && location.getLocType() != 62) {
                if (location.getCity() == null) {
                    SelectAddressActivity.this.tvDw.setText("定位失败");
                    return;
                }
                // The city is shown at once, and it and the coordinates become what tv_dw and
                // search hand on.
                SelectAddressActivity.this.city = location.getCity();
                SelectAddressActivity.this.tvDw.setText(SelectAddressActivity.this.city);
                location.getCityCode();
                SelectAddressActivity.this.latitude = location.getLatitude();
                SelectAddressActivity.this.longitude = location.getLongitude();
            } else {
                SelectAddressActivity.this.tvDw.setText("定位失败");
            }
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String message) {
            // The tip depends only on diagnosticType; locType and message are not used.
            LocationHelper.getInstance().showLocationErrorTip(SelectAddressActivity.this, diagnosticType);
        }
    }

    /**
     * saveOrUpdate with name= ? updates the row whose name matches or inserts one. Picking the
     * same city twice keeps one row and moves its date to now.
     */
    private void saveHotCity(String name, String code, double latitude, double longitude) {
        new HotCity(name, code, System.currentTimeMillis(), latitude, longitude).saveOrUpdate("name= ?", name);
    }

    private List<HotCity> loadHotCities() {
        // Newest first by date, at most 8 rows. If one name was saved at time 100 and another at
        // 200, the one at 200 comes first.
        return LitePal.order("date desc").limit(8).find(HotCity.class);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then BOSS or WORKER starts its home screen; other types just leave
        // with the default back behavior.
        super.onBackPressed();
        if ("BOSS".equals(this.type)) {
            startActivity2(HomeBossActivity.class);
            finish();
        } else if ("WORKER".equals(this.type)) {
            startActivity2(HomeWorkActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // LocationHelper keeps the client, so it is stopped and lets go of this screen's listener.
        this.locationClient.unRegisterLocationListener(this.locationListener);
        this.locationClient.stop();
        super.onDestroy();
    }
}
