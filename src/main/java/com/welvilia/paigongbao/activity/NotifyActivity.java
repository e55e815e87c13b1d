/*
 * Lists the newest system bulletins. initData creates the list and adapter, starts the bulletin
 * request, then sets up the refresh layout and item clicks. Pull-to-refresh and load-more both
 * re-fetch the same full list instead of a next page. Tapping an item opens NotifyCountActivity
 * with that bulletin's title and content. notifyList is shared by the adapter and the click
 * handler, so an item's adapter position indexes the same entry.
 */
package com.welvilia.paigongbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.adapter.NotifyAdapter;
import com.welvilia.paigongbao.base.BaseActivity;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.NotifyBean;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统公告列表
 */
public class NotifyActivity extends BaseBackActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_notify)
    SmartRefreshLayout smart;

    /**
     * The adapter holds this same instance, and loadNotices changes it in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private List<NotifyBean.DataBean> notifyList; //数据源
    private NotifyAdapter adapter; //适配器

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("系统公告");
        notifyList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotifyAdapter(notifyList);
        mRecyclerView.setAdapter(adapter);

        //加载list
        loadNotices();
        // The request is asynchronous, so the refresh layout and click listener are set up before
        // any bulletins arrive.
        initRefreshLayout();
        setItemClickListener();
    }

    /**
     * Replaces the list only on success, so a non-"0" response leaves the shown notices in place.
     */
    private void loadNotices() {
        HttpClient.getInstance()
                .request(NotifyActivity.this,
                        "https://api.workorder.example/svc/app/bulletin/newest",
                        new ResponseCallback<LzyResponse>() {
                            @Override
                            public void onSuccess(Response<LzyResponse> response) {
                                String code = response.body().code;
                                if ("0".equals(code)) {
                                    String data = (new Gson()).toJson(response.body().data);
                                    // A TypeToken is needed because a plain List class would lose
                                    // the element type and give untyped entries.
                                    List<NotifyBean.DataBean> list = new Gson().fromJson(data, new TypeToken<List<NotifyBean.DataBean>>() {
                                    }.getType());
                                    // Clear, addAll, then notify, so the adapter redraws from the
                                    // replaced contents in one pass.
                                    notifyList.clear();
                                    notifyList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showLongToast(response.body().msg);
                                }
                            }

                        });
    }

    private void setItemClickListener() {
        // The lambda's adapter parameter shadows the field, but both refer to the list's adapter
        // here.
        adapter.setOnItemClickListener((adapter, view, position) -> openNotifyDetail(adapter, view, position));
    }

    private void openNotifyDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(NotifyActivity.this, NotifyCountActivity.class);
        // The content is sent under the key "count", which NotifyCountActivity reads back under
        // the same key.
        intent.putExtra("title", notifyList.get(position).getTitle());
        intent.putExtra("count", notifyList.get(position).getContent());
        startActivity(intent);
    }


    //初始化下拉刷新与加载布局
    private void initRefreshLayout() {
        MaterialHeader header = new MaterialHeader(BaseActivity.getAppContext()).setShowBezierWave(true);
        smart.setRefreshHeader(header);
        smart.setPrimaryColorsId(R.color.blue, android.R.color.white);

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNotices();
                // The refresh animation ends after a fixed 1000 ms, whether or not the request has
                // returned by then.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNotices();
                // Load-more re-fetches the same newest list and replaces it, so no extra items are
                // appended.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views here as well as in initViews.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify;
    }

}
