/*
 * Shows usage notes as four order-type rows and leaves visible only the two that match the
 * signed-in user's role. "BOSS" users see the two place-order rows; everyone else sees the two
 * grab-order rows. The role is read from the cached login JSON in shared preferences. Each row
 * opens PlaceAOrderActivity with a letter extra that tells it which row was picked.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.LoginModel;
import com.welvilia.paigongbao.utils.GsonUtils;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class UserNoticeActivity extends BaseBackActivity {

  @BindView(R.id.st_place_a_order)
  SuperTextView stPlaceAOrder;
  @BindView(R.id.st_place_b_order)
  SuperTextView stPlaceBOrder;
  @BindView(R.id.st_grab_a_order)
  SuperTextView stGrabAOrder;
  @BindView(R.id.st_grab_b_order)
  SuperTextView stGrabBOrder;

  @Override
  public int getLayoutId() {
    return R.layout.activity_usernotice;
  }

  @Override
  public void initViews(@Nullable Bundle savedInstanceState) {
    ButterKnife.bind(this);
  }

  @Override
  public void initData() {
    setTitleText("使用须知");
    // Reads the role from the cached login JSON, so this screen expects a saved login record.
    String shenfen = GsonUtils.fromJson(SharedPreUtils.getUserInfo(appContext),
        LoginModel.DataBean.class).getType();
    // Any type other than "BOSS", including null, hides the place rows instead.
    if ("BOSS".equals(shenfen)) {
      stGrabAOrder.setVisibility(View.GONE);
      stGrabBOrder.setVisibility(View.GONE);
    } else {
      stPlaceAOrder.setVisibility(View.GONE);
      stPlaceBOrder.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.st_place_a_order, R.id.st_place_b_order,
      R.id.st_grab_a_order, R.id.st_grab_b_order})
  public void onViewClicked(View view) {
    // One activity serves all four rows; the "Tape" extra carries A and B for the place rows and C
    // and D for the grab rows.
    switch (view.getId()) {
      case R.id.st_place_a_order:
        startActivityWithExtra(PlaceAOrderActivity.class,
            "Tape", "A");
        break;
      case R.id.st_place_b_order:
        startActivityWithExtra(PlaceAOrderActivity.class,
            "Tape", "B");
        break;
      case R.id.st_grab_a_order:
        startActivityWithExtra(PlaceAOrderActivity.class,
            "Tape", "C");
        break;
      case R.id.st_grab_b_order:
        startActivityWithExtra(PlaceAOrderActivity.class,
            "Tape", "D");
        break;
      default:
        break;
    }
  }
}
