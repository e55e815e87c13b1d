/*
 * A screen whose layout comes from getLayoutId, showing a title and three buttons. ButterKnife
 * binds the view fields and routes taps on all three buttons to onViewClicked, which picks a case
 * by view id.
 */
package com.welvilia.paigongbao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilia.paigongbao.base.BaseBackActivity;

public class HJActivity extends BaseBackActivity {
    @BindView(R.id.bt1)
    Button bt1;
    @BindView(R.id.bt2)
    Button bt2;
    @BindView(R.id.bt3)
    Button bt3;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // This fills tvTitle and the three buttons and attaches their click listeners; those
        // fields stay null until it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("环境切换");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hj;
    }

    @OnClick({ R.id.bt1, R.id.bt2, R.id.bt3 })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt1:
                break;
            case R.id.bt2:
                break;
            case R.id.bt3:
                break;
        }
    }
}
