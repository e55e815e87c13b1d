/*
 * Binds its views with ButterKnife in initViews, then in initData titles the screen and sets the
 * bar to five selectable stars; the click handler reads the chosen count only when confirming.
 */
package com.welvilia.paigongbao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.wsybase.view.RatingBar;

/**
 * Rating screen: the user picks stars, then confirms or declines.
 */
public class MainActivity extends BaseBackActivity {
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.bt_no)
    Button btNo;
    @BindView(R.id.bt_yes)
    Button btYes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Fills rbStar, btNo and btYes; initData and the click handler would meet null fields if
        // this had not run first.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("评价");
        rbStar.setCanSelect(true);
        rbStar.setStarNumber(5);
    }

    @OnClick({R.id.bt_no, R.id.bt_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_yes:
                // The int cast drops any fraction, so 3.5 would show as 3.
                showToast("感谢您的" + (int) rbStar.getStarNumber() + "星评价");
                finish();
                break;
            case R.id.bt_no:
                finish();
                break;
        }
    }
}
