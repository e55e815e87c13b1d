/*
 * Lists the workers on one order, in either view mode or evaluate mode. initData reads orderId and
 * btnType from the intent, titles the screen by mode and attaches an adapter over the shared jobs
 * list before loadJobs fills that list from the server. When a screen started for result comes
 * back with request code 10005 and RESULT_OK, the list is emptied and fetched again.
 */
package com.welvilia.paigongbao.activity.boss;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.adapter.OrderJobAdapter;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.OrderModel;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.view.EmptyViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：查看工人页面（点击查看工人   点击评价）
 */

public class OrderJobActivity extends BaseBackActivity {
    @BindView(R.id.lv_list_view)
    ListView listView;
    /**
     * Backing list owned by this activity; the adapter is built over this same instance, so
     * changes show once notifyDataSetChanged is called.
     */
    private List<OrderModel.OrderJob> jobs = new ArrayList<>();
    /**
     * btnType 1 means view workers; any other value gives the evaluate title.
     */
    private int orderId, btnType;
    private OrderJobAdapter adapter = null;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Reads the same "orderId" and "btnType" extras that OrderDetailActivity.openOrderJob puts
        // in.
        orderId = getIntent().getExtras().getInt("orderId");
        btnType = getIntent().getExtras().getInt("btnType");
        if (btnType == 1) {
            setTitleText("查看工人");
        } else {
            setTitleText("评价");
        }
        // The adapter must exist before loadJobs runs, because the callback notifies it.
        adapter = new OrderJobAdapter(this, jobs, btnType);
        listView.setAdapter(adapter);
        // The empty view is shown while jobs has no entries, including before the first response
        // arrives.
        listView.setEmptyView(EmptyViewFactory.createEmptyView(getAppContext()));
        loadJobs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_job_list_view;
    }

    private void loadJobs() {
        // The callback parses data as a list of OrderJob via a JSON round trip. It appends the
        // items to jobs rather than replacing them and then refreshes the list.
        HttpClient.getInstance().get(this, "https://api.jobboard.example/svc/app/order/orderJobInfo/" + orderId, new ResponseCallback<LzyResponse> (){
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String msg = response.body().msg;
                if ("0".equals(code)) {
                    List<OrderModel.OrderJob> jobList =
                            new Gson().fromJson(new Gson().toJson(response.body().data),
                                    new TypeToken<List<OrderModel.OrderJob>>() {
                                    }.getType());
                    jobs.addAll(jobList);
                    adapter.notifyDataSetChanged();
                } else {
                    showLongToast(msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OrderJobEvaluatActivity sets RESULT_OK after a successful evaluation. Reloading then
        // picks up the changed job state.
        if (requestCode == 10005 && resultCode == RESULT_OK) {
            if (jobs.size() > 0) {
                // Cleared first because loadJobs appends, and without this step every reload would
                // duplicate the rows.
                jobs.clear();
            }
            loadJobs();
        }
    }
}
