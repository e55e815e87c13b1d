/*
 * Connects ConfirmOrderActivity's eight view fields by id and sends clicks on st_go_pay to
 * onViewClicked. The constructor fails if any required view is missing or has the wrong type.
 * unbind sets every field to null, removes the click listener and drops the saved view. Calling
 * unbind a second time throws.
 */
package com.welvilia.paigongbao.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the activity has no field for
   * st_go_pay.
   */
  private View goPayView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    target.rlJieru = Utils.findRequiredViewAsType(source, R.id.rl_jieru, "field 'rlJieru'", RelativeLayout.class);
    target.stJieru = Utils.findRequiredViewAsType(source, R.id.st_jieru, "field 'stJieru'", SuperTextView.class);
    target.stAddress = Utils.findRequiredViewAsType(source, R.id.st_address, "field 'stAddress'", SuperTextView.class);
    target.stPhone = Utils.findRequiredViewAsType(source, R.id.st_phone, "field 'stPhone'", SuperTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.stName = Utils.findRequiredViewAsType(source, R.id.st_item, "field 'stName'", SuperTextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.st_go_pay, "method 'onViewClicked'");
    goPayView = view;
    // DebouncingOnClickListener ignores a tap that follows another one too quickly, so a double
    // tap does not start payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // target is null only after unbind has run, so a second call fails here before it touches
    // goPayView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlJieru = null;
    target.stJieru = null;
    target.stAddress = null;
    target.stPhone = null;
    target.tvMoney = null;
    target.stName = null;
    target.tvNumber = null;
    target.tvTime = null;

    // The anonymous listener holds the activity through the captured target, so it is removed
    // along with the view reference.
    goPayView.setOnClickListener(null);
    goPayView = null;
  }
}
