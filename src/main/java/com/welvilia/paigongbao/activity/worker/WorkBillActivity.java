/*
 * Shows account detail lines in a list that loads ten rows per page and grows each time the user
 * pulls to load more. initData attaches an adapter over the shared bills list, requests page 1,
 * and then installs the load-more listener. Each successful response appends its rows to bills,
 * stores the server's totalCount, and redraws the list. A code other than "0" shows the server
 * message instead.
 */
package com.welvilia.paigongbao.activity.worker;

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
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.view.EmptyViewFactory;

import java.util.ArrayList;
import java.util.List;

public class WorkBillActivity extends BaseBackActivity {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.srl_smart)
    SmartRefreshLayout smart;
    /**
     * Last page requested. It starts at 1 and only grows, by one per load-more.
     */
    private int page = 1;
    BillAdapter adapter;
    /**
     * Backing list handed to the adapter. Rows are only appended, so the adapter sees each new
     * page without being given a new list.
     */
    List<BillBean.Listv> bills = new ArrayList<>();
    /**
     * Total row count reported by the server, 0 until the first successful response.
     */
    private int totalCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_bill;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("查看明细");
        recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillAdapter(bills);
        adapter.setEmptyView(EmptyViewFactory.createEmptyView(this));
        recycle.setAdapter(adapter);
        loadBills(page);
        setupRefresh();
    }

    private void setupRefresh() {
        smart.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    /**
     * Example: with totalCount 25 and 20 rows in the adapter, the footer closes normally. When the
     * adapter holds 25 rows, the footer is switched to no-more-data.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page += 1;
        loadBills(page);
        if (adapter.getData().size() == totalCount) {
            smart.finishLoadMoreWithNoMoreData();
            return;
        } else {
            smart.finishLoadMore();
        }
    }

    private void loadBills(int page) {
        // The page number is the only part that varies, and limit=10 fixes the page size.
        String url = "https://api.dispatch.example/svc/app/userwallet/detailAccount?page=" + page + "&limit=10";
        HttpClient.getInstance().get(this, url, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String msg = response.body().msg;
                if ("0".equals(code)) {
                    Object data = response.body().data;
                    // data arrives as an untyped object, so it is written back to JSON and parsed
                    // again as BillBean to get typed fields.
                    Gson gson = new Gson();
                    String s = gson.toJson(data);
                    BillBean billBean = gson.fromJson(s, BillBean.class);
                    if (billBean != null) {
                        totalCount = billBean.getTotalCount();
                        // New rows go to the end, so the list stays ordered only if pages arrive
                        // in the order they were requested.
                        bills.addAll(billBean.getList());
                        adapter.notifyDataSetChanged();
                        // Once every line is shown, no further page is asked for.
                        if (bills.size() >= totalCount) smart.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    showLongToast(msg);
                }
            }
        });
    }
}
