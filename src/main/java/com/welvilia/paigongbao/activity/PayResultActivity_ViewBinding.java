/*
 * Binds PayResultActivity's three view fields by id and routes taps on the result area to its
 * onClick through a debouncing listener. The clickable view is also kept here so unbind can remove
 * its listener after the fields are nulled. A lookup throws when an id is missing or has another
 * type, and unbind throws if called twice.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View viewRlPayResult;

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    // The description names both the field and the method, so a missing rl_pay_result reports both
    // of its uses.
    view = Utils.findRequiredView(source, R.id.rl_pay_result, "field 'rlPayResult' and method 'onClick'");
    target.rlPayResult = Utils.castView(view, R.id.rl_pay_result, "field 'rlPayResult'", RelativeLayout.class);
    viewRlPayResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvResult = null;
    target.rlPayResult = null;

    viewRlPayResult.setOnClickListener(null);
    viewRlPayResult = null;
  }
}
