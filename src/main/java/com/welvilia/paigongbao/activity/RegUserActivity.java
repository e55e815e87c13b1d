/*
 * Shows a list of users fetched from the server under the title set in initData. initData sets up
 * a vertical list whose adapter is built on userList with an empty view. It then calls loadUsers,
 * which requests the list once from the reg-user address through HttpClient. A successful answer
 * with at least one user is appended to userList and the adapter is told to redraw. A null or
 * empty answer leaves the list as it was.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.adapter.RegUserAdapter;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.UserBean;
import com.welvilia.paigongbao.net.ApiPaths;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.view.EmptyViewFactory;

import java.util.ArrayList;
import java.util.List;

public class RegUserActivity extends BaseBackActivity {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    List<UserBean> userList = new ArrayList<>();
    RegUserAdapter adapter;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("我邀请的");
        recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RegUserAdapter(this, userList);
        // The empty view is attached before loadUsers runs.
        adapter.setEmptyView(EmptyViewFactory.createEmptyView(this));
        recycle.setAdapter(adapter);

        loadUsers();
    }

    private void loadUsers() {
        HttpClient.getInstance().request(this, ApiPaths.getRegUserUrl(), new ResponseCallback<LzyResponse<List<UserBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<UserBean>>> response) {
                List<UserBean> data = response.body().data;
                // The list is only touched when data holds entries. Rows are appended, not
                // replaced, which matches the single request made in initData.
                if (data != null && data.size() > 0) {
                    userList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg_user;
    }
}
