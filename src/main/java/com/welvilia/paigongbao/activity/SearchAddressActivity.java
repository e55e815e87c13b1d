/*
 * Searches places by keyword within the city typed in etCity, shows each result with its distance
 * from the location passed in the intent, and opens a home screen for the picked place. Typing
 * schedules a first-page search one second after the last edit, and pulling to load more asks for
 * the next page of 15. Both go through searchPoi, which records the page in pageNum. The result
 * listener reads pageNum to decide whether an answer replaces the list or extends it. poiSearch is
 * created in initData and destroyed in onDestroy, after any pending search has been removed.
 */
package com.welvilia.paigongbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.adapter.SearchCityAdapter;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.SearchCityBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseBackActivity {
    @BindView(R.id.et_city)
    AppCompatEditText etCity;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.srl_smart)
    SmartRefreshLayout smart;
    List<SearchCityBean> cityList = new ArrayList<>();
    SearchCityAdapter cityAdapter;
    /**
     * Zero-based page of the most recent search request. A value of 0 marks a fresh search, whose
     * answer replaces the list.
     */
    private int pageNum = 0;
    /**
     * Total hit count reported by the last answer that carried a result list. onLoadMore compares
     * it with the row count to stop paging.
     */
    private int totalCount;
    private int pageCount = 0;
    private PoiSearch poiSearch;
    /**
     * Origin for the distance shown on each row. It is built from the "lat" and "lon" extras, each
     * of which is 0 when absent.
     */
    private LatLng location;
    /**
     * Chooses where a picked place is sent; it is read from the "type" extra in initData.
     */
    private String type;
    /** The search the last edit scheduled; a newer edit or onDestroy removes it before it runs. */
    private Runnable searchTask;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("选择地区");

        recycle.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new SearchCityAdapter(cityList);
        recycle.setAdapter(cityAdapter);
        type = getIntent().getStringExtra("type");

        //创建poi检索实例
        poiSearch = PoiSearch.newInstance();
        // The listener is set before the text watcher and the load-more listener are installed, so
        // it is in place before any search can start.
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
        double latitude = getIntent().getDoubleExtra("lat",0);
        double longitude = getIntent().getDoubleExtra("lon",0);
        location = new LatLng(latitude,longitude);
        setSearchTextWatcher();
        setLoadMoreListener();
        setItemClickListener();
    }

    private void setItemClickListener() {
        cityAdapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The route depends on "type": "BOSS" sends lat, lon and city as plain extras. Any other
        // value, null included, bundles them under "bun" for HomeWorkActivity. Both paths close
        // this screen.
        LatLng latLng = cityList.get(position).getLatLng();
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        if ("BOSS".equals(type)) {
            Intent intent = new Intent(this, HomeBossActivity.class);
            intent.putExtra("lat", latitude);
            intent.putExtra("lon", longitude);
            intent.putExtra("type", "SearchAddressActivity");
            intent.putExtra("city", cityList.get(position).getAddress());
            startActivity(intent);
            this.finish();
        } else {
            Intent intent = new Intent(this, HomeWorkActivity.class);
            Bundle mbundle = new Bundle();
            mbundle.putDouble("lat", latitude);
            mbundle.putDouble("lon", longitude);
            mbundle.putString("city", cityList.get(position).getAddress());
            intent.putExtra("bun", mbundle);
            startActivity(intent);
            finish();
        }
    }

    private void setLoadMoreListener() {
        smart.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced and requested at once. The answer arrives later through
        // poiResultListener and is appended, because pageNum is no longer 0.
        pageNum++;
        searchPoi(pageNum);
        // The row count is read before the new page's answer is added. With 15 results per page
        // and a totalCount of 30, the pull made while 30 rows are shown is the one that ends
        // loading with no more data.
        int adapterSize = cityAdapter.getData().size();
        if (adapterSize == totalCount) {
            smart.finishLoadMoreWithNoMoreData();
        }
        Log.e("qwe", "onLoadMore: adapterSize:" + adapterSize + "totalSize:" + totalCount);
    }

    private void setSearchTextWatcher() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())) {
                    // Each edit replaces the pending search with one of the first page a second
                    // later; a first-page answer replaces the list.
                    pageNum = 0;
                    // Removing the earlier task first means only the last of a quick run of edits
                    // sends a request.
                    recycle.removeCallbacks(searchTask);
                    // The task reads pageNum when it runs, not when it is posted, so a load-more
                    // in the meantime changes the page it asks for.
                    searchTask = () -> searchCurrentPage();
                    recycle.postDelayed(searchTask, 1000);
                } else {
                    // Clearing the field empties the list at once and resets paging. A search
                    // still pending does nothing when it runs, because searchPoi skips an empty
                    // keyword.
                    pageNum = 0;
                    totalCount = 0;
                    cityAdapter.getData().clear();
                    cityAdapter.notifyDataSetChanged();
                }

            }

            private void searchCurrentPage() {
                searchPoi(pageNum);
            }
        });
    }

    private void searchPoi(int pageNum) {
        String search = etSearch.getText().toString();
        if (!TextUtils.isEmpty(search)) {
            // Storing the page here lets the listener tell a first-page answer from a later one.
            this.pageNum = pageNum;
            PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
            // The city filter is whatever text etCity holds when the request is built, and each
            // page holds up to 15 results.
            poiCitySearchOption.city(etCity.getText().toString());
            poiCitySearchOption.keyword(etSearch.getText().toString());
            poiCitySearchOption.pageCapacity(15);
            poiCitySearchOption.pageNum(pageNum);
            poiSearch.searchInCity(poiCitySearchOption);
        }
    }

    OnGetPoiSearchResultListener poiResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // A first-page answer, found or not, replaces the list. Null and not-found results add
            // nothing, but still reach the calls after this block.
            if (pageNum == 0) cityList.clear();
            if (poiResult != null && poiResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                List<PoiInfo> listBack = poiResult.getAllPoi();
                if (listBack == null) {
                    // An answer with no list still ends the load-more spinner and redraws, since
                    // the list may have just been cleared for a first page.
                    smart.finishLoadMore();
                    cityAdapter.notifyDataSetChanged();
                    return;
                }
                // totalCount is only updated when the answer carries a result list.
                totalCount = poiResult.getTotalPoiNum();
                for (int i = 0; i < listBack.size(); i++) {

                    PoiInfo poiInfo = listBack.get(i);
                    String address = poiInfo.getAddress();
                    String name = poiInfo.getName();
                    LatLng backLocation = poiInfo.getLocation();
                    SearchCityBean searchCityBean = new SearchCityBean();
                    // The place name goes into the address field and its street address into
                    // subAddress. onItemClicked later sends that name as "city".
                    searchCityBean.setAddress(name);
                    searchCityBean.setSubAddress(address);
                    // The distance is divided by 1000 and rounded half up to one decimal. For
                    // example, 1234 gives "1.2km" and 1250 gives "1.3km".
                    double distance = DistanceUtil.getDistance(location, backLocation);
                    double disKm = distance / 1000;
                    BigDecimal bigDecimal = new BigDecimal(disKm);
                    BigDecimal setScale = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                    double disKmScale = setScale.doubleValue();
                    searchCityBean.setDistance(disKmScale + "km");
                    searchCityBean.setLatLng(backLocation);

                    cityList.add(searchCityBean);
                }
            }
            smart.finishLoadMore();
            cityAdapter.notifyDataSetChanged();
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    @OnClick(R.id.et_city)
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        // The pending search is removed before poiSearch is destroyed, so no delayed searchPoi
        // reaches a destroyed search instance.
        recycle.removeCallbacks(searchTask);
        super.onDestroy();
        poiSearch.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_address;
    }
}
