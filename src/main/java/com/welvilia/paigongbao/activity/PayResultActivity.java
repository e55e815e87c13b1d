/*
 * Shows the end-of-payment screen with its own back arrow hidden. Leaving it, by system back or by
 * tapping the result area, opens HomeBossActivity and finishes this screen. The shown callers
 * start it in a cleared task, so there is no earlier screen to fall back to.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;
import com.welvilia.paigongbao.base.BaseBackActivity;

public class PayResultActivity extends BaseBackActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_result)
  TextView tvResult;
  @BindView(R.id.rl_pay_result)
  RelativeLayout rlPayResult;

  @Override
  public void initViews(@Nullable Bundle savedInstanceState) {
    ButterKnife.bind(this);
  }

  @Override
  public void initData() {
    setTitleText("支付结果");

    // With the header arrow hidden, the only ways out are onBackPressed and the result area.
    ivBack.setVisibility(View.GONE);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pay_result;
  }

  @Override
  public void onBackPressed() {
    //点击返回键回调的方法
    super.onBackPressed();
    // super.onBackPressed already finishes the activity; the home screen is then started in its
    // place.
    startActivity2(HomeBossActivity.class);
    finish();
  }

  @OnClick(R.id.rl_pay_result)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_pay_result:
        startActivity2(HomeBossActivity.class);
        finish();
        break;
      default:
        break;
    }
  }
}
