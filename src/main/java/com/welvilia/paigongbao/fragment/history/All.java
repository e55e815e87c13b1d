/*
 * Shows a paged order list for one tab, filtered by the listType that setTitle picks from the tab
 * title. onViewInit builds the orders list, the adapter and the refresh listener. onResume and
 * pull-to-refresh reset to page 1 before calling loadOrders, while load-more raises page first.
 * loadOrders puts each returned page into orders, replacing the rows on page 1 and appending them
 * otherwise, and clears hasMore once a page comes back null or empty. Tapping a row opens
 * OrderDetailActivity with that order's id as "orderId".
 */
package com.welvilia.paigongbao.fragment.history;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.boss.OrderDetailActivity;
import com.welvilia.paigongbao.adapter.BossHistoryAdapter;
import com.welvilia.paigongbao.base.BaseActivity;
import com.welvilia.paigongbao.base.BaseLazyFragment;
import com.welvilia.paigongbao.bean.OrderModel;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.view.EmptyViewFactory;

import java.util.ArrayList;
import java.util.List;

public class All extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_smart)
    SmartRefreshLayout smart;
    String tabTitle;
    BossHistoryAdapter adapter;
    /**
     * Created in onViewInit and passed to the adapter, so it is null until the view is set up,
     * which is why onResume checks it first.
     */
    List<OrderModel.Order> orders;
    /**
     * 1-based page sent with each request, which asks for 10 rows per page.
     */
    private int page;
    /**
     * While false, loadOrders returns at once and load-more shows the no-more-data footer. Only
     * loadData, onResume and pull-to-refresh set it back to true.
     */
    private boolean hasMore;

    @Override
    protected void loadData() {
        super.loadData();
        page = 1;
        hasMore = true;
    }

    public static All newInstance(String title) {
        All all = new All();
        all.setTitle(title);
        return all;
    }

    /**
     * Maps the four known tab titles to listType "1" to "4". Any other title leaves listType
     * unchanged, which is null on a new instance. Returns this for chaining.
     */
    public All setTitle(String title) {
        tabTitle = title;
        switch (title) {
            case "当前订单":
                listType = "1";
                break;
            case "待开工":
                listType = "2";
                break;
            case "进行中":
                listType = "3";
                break;
            case "历史订单":
                listType = "4";
                break;
        }
        return this;
    }

    private String listType;


    @Override
    public void onResume() {
        // Every resume empties the list and fetches page 1 again, so the tab is reloaded each time
        // the fragment comes back to the front.
        super.onResume();
        if(orders != null && orders.size()>0){
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        hasMore = true;
        page = 1;
        loadOrders();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        orders = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BossHistoryAdapter(orders);
        adapter.setEmptyView(EmptyViewFactory.createEmptyView(getActivity()));
        recyclerView.setAdapter(adapter);
        initRefresh();
        setItemClickListener();
    }
    private void initRefresh() {
        smart.setRefreshHeader(new MaterialHeader(BaseActivity.getAppContext()).setShowBezierWave(true));
        smart.setPrimaryColorsId(R.color.blue, android.R.color.white);
        smart.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                hasMore = true;
                loadOrders();
                // The header closes one second after the request is sent, not when the response
                // arrives.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: pages 1 and 2 each returned 10 rows, so this swipe raises page to 3. If
                // page 3 is empty, hasMore turns false and the next swipe only shows the footer.
                if (hasMore) {
                    page++;
                    loadOrders();
                    refreshLayout.finishLoadMore(1000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
    private void setItemClickListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> openOrderDetail(adapter, view, position));
    }

    private void openOrderDetail(BaseQuickAdapter adapter, View view, int position) {
        int id = orders.get(position).getId();//这里要拿到订单的 id
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("orderId", id);
        startActivity(intent);
    }

    private void loadOrders() {
        if(!hasMore){return;}
        String url = "https://api.workorder.example/app/order/orderListByBoss?page="+page+"&limit=10&listType="+listType;
        HttpClient.getInstance().request(this,url,new ResponseCallback<LzyResponse>(){

            @Override
            public void onSuccess(Response<LzyResponse> response) {
                // Only a body code of "0" is handled; any other code leaves the list and paging
                // state as they are.
                if ("0".equals(response.body().code)){
                    Gson gson = new Gson();
                    // data is written back to JSON and parsed again with a TypeToken to get a
                    // typed list of OrderModel.Order.
                    String dataString = gson.toJson(response.body().data);
                    List<OrderModel.Order> orderList = new Gson().fromJson(dataString, new TypeToken<List<OrderModel.Order>>(){}.getType());
                    if (!(orderList == null ||orderList.isEmpty())){
                        // Page 1 replaces the shown rows; later pages are appended.
                        if(page == 1){
                            orders.clear();
                        }
                        orders.addAll(orderList);
                        Log.d("是否运行", "通知改变");
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // A null or empty page marks the end of the data. The rows already shown are
                    // kept, except on page 1, which leaves the tab empty.
                    if (page == 1) {
                        orders.clear();
                        adapter.notifyDataSetChanged();
                    }
                    hasMore = false;
                }
            }
        });
    }

    protected boolean useEventBus() {
        return false;
    }
}
