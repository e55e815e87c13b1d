/*
 * Wires a ForgetPwdActivity to its layout. The constructor finds the phone text view and the two
 * round buttons in the source view and stores them in the activity's fields. It also sends clicks
 * on both buttons to the activity's onViewClicked. It keeps its own references to the clickable
 * views so unbind can detach their listeners, and unbind may run only once.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Held only so unbind can remove the listener; the activity's rbNoCan field is cleared
   * separately.
   */
  private View rbNoCanClickView;

  private View rbCanClickView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_no_can, "field 'rbNoCan' and method 'onViewClicked'");
    target.rbNoCan = Utils.castView(view, R.id.rb_no_can, "field 'rbNoCan'", RoundButton.class);
    rbNoCanClickView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before it re-enables
    // itself, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_can, "field 'rbCan' and method 'onViewClicked'");
    target.rbCan = Utils.castView(view, R.id.rb_can, "field 'rbCan'", RoundButton.class);
    rbCanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.rbNoCan = null;
    target.rbCan = null;

    rbNoCanClickView.setOnClickListener(null);
    rbNoCanClickView = null;
    rbCanClickView.setOnClickListener(null);
    rbCanClickView = null;
  }
}
