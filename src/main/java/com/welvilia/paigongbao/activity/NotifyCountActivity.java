/*
 * Shows one bulletin's title and content, taken from the "title" and "count" extras that
 * NotifyActivity puts on the intent.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;

/**
 * @Description: 公告详情
 *
 */
public class NotifyCountActivity extends BaseBackActivity {

    @BindView(R.id.tv_title2)
    TextView mTvTitle;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("公告详情");
        String title = getIntent().getStringExtra("title");
        String count = getIntent().getStringExtra("count");
        // A missing or empty extra leaves that TextView with whatever text the layout gives it;
        // for example, a bulletin with no content keeps the layout's text in mTvCount.
        if(!TextUtils.isEmpty(title))
            mTvTitle.setText(title);
        if(!TextUtils.isEmpty(count))
            mTvCount.setText(count);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_notifycount;
    }

}
