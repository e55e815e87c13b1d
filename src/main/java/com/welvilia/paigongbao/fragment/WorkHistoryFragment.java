/*
 * Paged list of orders with pull-to-refresh and load-more, where a tap opens the order's detail
 * screen. loadData builds the adapter over the orders list, the refresh listener and the click
 * handler. onResume, onRefresh and onLoadMore set page and hasMore and then call lazyLoad, which
 * fetches one page of 10 and appends it. The adapter shares the orders list by reference, so every
 * change to the list is followed by notifyDataSetChanged. page and hasMore are the shared paging
 * state: page 1 means start over, and hasMore turns false on the first empty page.
 */
package com.welvilia.paigongbao.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.worker.WorkerOrderDetailActivity;
import com.welvilia.paigongbao.adapter.WorkHistoryAdapter;
import com.welvilia.paigongbao.base.BaseActivity;
import com.welvilia.paigongbao.base.BaseLazyFragment;
import com.welvilia.paigongbao.bean.OrderModel;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.view.EmptyViewFactory;

import java.util.ArrayList;
import java.util.List;

public class WorkHistoryFragment extends BaseLazyFragment
{
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_history;
    }

    @BindView(R.id.wh_recy)
    RecyclerView recycle;
    @BindView(R.id.srl_smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    /**
     * 1-based number of the page the next lazyLoad call requests.
     */
    private int page;
    /**
     * Stays true until a page comes back empty or null, and is reset by onResume and refresh.
     */
    private boolean hasMore;
    private List<OrderModel.Order> orders = new ArrayList<>();
    private WorkHistoryAdapter adapter;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_2185ff)
                .init();
    }

    @Override
    protected void loadData()
    {
        super.loadData();
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("历史订单");
        page = 1;
        hasMore = true;
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps this same list, so item positions equal list indices.
        adapter = new WorkHistoryAdapter(orders);
        adapter.setEmptyView(EmptyViewFactory.createEmptyView(getActivity()));
        recycle.setAdapter(adapter);

        initRefresh();
        bindItemClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the page always starts again from page 1 and discards any pages already
        // loaded.
        if(orders!=null && orders.size()>0)
        {
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        hasMore = true;
        page = 1;
        lazyLoad();
    }

    private void lazyLoad()
    {
        // After an empty page no request is sent until a refresh or onResume resets the flag. This
        // method uses the adapter that loadData creates.
        if(!hasMore)
            return;

        // Page 1 starts the list again; later pages append to it.
        if(orders!=null && page == 1)
        {
            orders.clear();
            adapter.notifyDataSetChanged();
        }

        // With 23 orders, pages 1, 2 and 3 return 10, 10 and 3 items. Only page 4, which comes
        // back empty, sets hasMore to false.
        String url = "https://api.dispatch.example/svc/app/order/orderListByWorker?page=" + page + "&limit=10";
        HttpClient.getInstance().request(this, url, new ResponseCallback<LzyResponse>(){
            @Override
            public void onSuccess(Response<LzyResponse> response)
            {
                String code = response.body().code;
                String msg = response.body().msg;

                if("0".equals(code))
                {
                    // TypeToken keeps the List<Order> element type that erasure would otherwise
                    // lose. data is re-serialized first so that Gson can rebuild it as that type.
                    List<OrderModel.Order> list = new Gson().fromJson(new Gson().toJson(response.body().data),
                            new TypeToken<List<OrderModel.Order>>(){}.getType());
                    // A null list also ends paging but adds nothing to the list.
                    if(list == null || list.isEmpty()){
                        hasMore = false;
                    }
                    if(list != null){
                        orders.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRefresh()
    {
        // The refresh header is built with the application context from BaseActivity.
        smart.setRefreshHeader(new MaterialHeader(BaseActivity.getAppContext()).setShowBezierWave(true));
        smart.setPrimaryColorsId(R.color.blue, android.R.color.white);
        smart.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // A refresh resets paging and reloads page 1; lazyLoad clears the list because
                // page is 1.
                page = 1;
                hasMore = true;
                lazyLoad();
                // The refresh header closes after a 1000 ms delay.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                if(hasMore)
                {
                    // page advances before the request, so it always holds the number of the page
                    // just requested.
                    page++;
                    lazyLoad();
                    refreshLayout.finishLoadMore();
                }
                else
                {
                    // With no more pages, the footer switches to its no-more-data state and no
                    // request is sent.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void bindItemClick()
    {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openOrderDetail(adapter, view, position);
        });
    }

    private void openOrderDetail(BaseQuickAdapter adapter, View view, int position)
    {
        // position indexes orders directly, which holds because the adapter displays this same
        // list.
        int orderId = orders.get(position).getId();
        Intent intent = new Intent(getActivity(), WorkerOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", "B");
        startActivity(intent);
    }
}
