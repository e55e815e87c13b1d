/*
 * Shows a paged list of bill entries, ten per request, and adds each new page to the end of one
 * shared list when the user pulls up. initData attaches the adapter to that list and requests page
 * 1. Each load-more moves the page field forward and requests that page. The response callback
 * adds the entries, stores the server's total count and ends load-more once the list holds every
 * entry. The page field is the only cursor, and a failed request moves it back so the same page is
 * asked for again.
 */
package com.welvilia.paigongbao.activity.boss;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.adapter.BillAdapter;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.BillBean;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.view.EmptyViewFactory;

import java.util.ArrayList;
import java.util.List;

public class BossBillActivity extends BaseBackActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_smart)
    SmartRefreshLayout smart;
    /**
     * Last page requested, starting at 1; it moves forward before a request and back after one
     * that fails.
     */
    private int page = 1;
    /**
     * Entry count from the last successful response, compared with the list size to decide whether
     * more remains; it stays 0 until the first response arrives.
     */
    private int total;
    BillAdapter adapter;

    /**
     * Handed to the adapter in initData and only ever added to here, never cleared, so
     * notifyDataSetChanged after addAll is what shows the new rows.
     */
    List<BillBean.Listv> bills = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_boss_bill;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("账单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillAdapter(bills);
        adapter.setEmptyView(EmptyViewFactory.createEmptyView(this));
        recyclerView.setAdapter(adapter);
        loadBills(page);

        setRefreshListener();
    }

    private void setRefreshListener() {
        smart.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }


    private void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment advances the field before the request, so each load-more asks for the next
        // page; loadBills steps it back when that page does not arrive.
        loadBills(++page);
        // The request has only been sent at this point, so total and the list size still hold the
        // values from the last response that came back.
        if (adapter.getData().size() == total) {
            smart.finishLoadMoreWithNoMoreData();
        } else {
            smart.finishLoadMore();
        }
    }

    private void loadBills(int page) {
        HttpClient.getInstance().request(this, "https://api.dispatch.example/dispatch/app/userwallet/detailAccount?page=" + page + "&limit=10", new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                // Only code "0" counts as success. Any other code shows the server's msg, leaves the
                // list unchanged and steps the page back, so the next load-more asks for it again.
                if ("0".equals(response.body().code)) {
                    // the payload arrives untyped, so it is round-tripped through JSON into a BillBean
                    Gson gson = new Gson();
                    BillBean bill = gson.fromJson(gson.toJson(response.body().data), BillBean.class);
                    if (bill != null) {
                        // Example with limit 10 and a totalCount of 23: the third page brings the
                        // list to 23 entries, so bills.size() >= total turns off further
                        // load-more.
                        total = bill.getTotalCount();
                        bills.addAll(bill.getList());
                        adapter.notifyDataSetChanged();
                        if (bills.size() >= total) {
                            smart.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    showLongToast(response.body().msg);
                    // The outer class is named because the parameter of loadBills is also called
                    // page, and only the field is the cursor.
                    BossBillActivity.this.page--;
                }
            }

            @Override
            public void onError(Response<LzyResponse> response) {
                // A failed request also moves the page back and leaves the list as it was.
                BossBillActivity.this.page--;
            }
        });
    }


}
