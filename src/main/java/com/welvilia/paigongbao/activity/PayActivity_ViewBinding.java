/*
 * Connects PayActivity's @BindView fields and its onViewClicked handler to the views under a
 * laid-out root. The constructor looks up every id and throws if one is missing or has the wrong
 * type. It attaches debouncing click listeners to the confirm button and the three payment rows,
 * keeping those four views so unbind can detach them. unbind nulls all thirteen fields and clears
 * the listeners, and it can succeed only once.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.view.CountDownLinearLayout;
import com.welvilia.paigongbao.view.MyRadioGroup;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * These views carry click listeners. They are kept here because unbind nulls the activity fields
   * first and still has to remove the listeners afterwards.
   */
  private View viewSbConfirmPay;

  private View viewLlWx;

  private View viewLlZfb;

  private View viewLlYe;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // One temporary view serves each clickable id. findRequiredView fetches it untyped, castView
    // checks its type for the field, and the same object then gets the listener.
    View view;
    target.stPayAmount = Utils.findRequiredViewAsType(source, R.id.st_pay_amount, "field 'stPayAmount'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.sb_confirm_pay, "field 'sbConfirmPay' and method 'onViewClicked'");
    target.sbConfirmPay = Utils.castView(view, R.id.sb_confirm_pay, "field 'sbConfirmPay'", SuperButton.class);
    viewSbConfirmPay = view;
    // The debouncing listener ignores taps that follow too closely on an accepted one, so a quick
    // double tap on confirm does not run submitPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the listener can call it. The listener holds the activity until
        // unbind removes it.
        target.onViewClicked(v);
      }
    });
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", CountDownLinearLayout.class);
    target.myRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'myRadioGroup'", MyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'myWx' and method 'onViewClicked'");
    target.myWx = Utils.castView(view, R.id.ll_wx, "field 'myWx'", LinearLayout.class);
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myRbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'myRbWx'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'myZfb' and method 'onViewClicked'");
    target.myZfb = Utils.castView(view, R.id.ll_zfb, "field 'myZfb'", LinearLayout.class);
    viewLlZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myRbZfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'myRbZfb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_ye, "field 'myYE' and method 'onViewClicked'");
    target.myYE = Utils.castView(view, R.id.ll_ye, "field 'myYE'", LinearLayout.class);
    viewLlYe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myRbYE = Utils.findRequiredViewAsType(source, R.id.rb_ye, "field 'myRbYE'", RadioButton.class);
    target.TvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'TvMinute'", TextView.class);
    target.TvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'TvSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stPayAmount = null;
    target.sbConfirmPay = null;
    target.llCount = null;
    target.countDown = null;
    target.myRadioGroup = null;
    target.myWx = null;
    target.myRbWx = null;
    target.myZfb = null;
    target.myRbZfb = null;
    target.myYE = null;
    target.myRbYE = null;
    target.TvMinute = null;
    target.TvSecond = null;

    // Listeners are removed through the saved views, because the activity fields no longer reach
    // them.
    viewSbConfirmPay.setOnClickListener(null);
    viewSbConfirmPay = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlZfb.setOnClickListener(null);
    viewLlZfb = null;
    viewLlYe.setOnClickListener(null);
    viewLlYe = null;
  }
}
