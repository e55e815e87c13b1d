/*
 * Binds LoginActivity's ten view fields from the inflated source view and sends clicks on seven of
 * them to onViewClicked. Each clickable view is also kept in its own field so unbind can remove
 * its listener later. unbind nulls the target's fields and listeners, then marks the binding
 * cleared.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats null as the sign that bindings are already cleared.
   */
  private LoginActivity target;

  /**
   * This field and the six below it are kept only so unbind can remove the click listeners from
   * these views.
   */
  private View cdbView;

  private View xieyiView;

  private View yinsiView;

  private View loginView;

  private View mmView;

  private View forgetView;

  private View zhuceView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from source or the view is of another
    // class; the quoted string names the field in that failure message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", AppCompatEditText.class);
    // Clickable views are first found as plain Views so the same reference can receive the
    // listener, and then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.bt_countdown4, "field 'cdb' and method 'onViewClicked'");
    target.cdb = Utils.castView(view, R.id.bt_countdown4, "field 'cdb'", CountDownButton.class);
    cdbView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the view to
    // the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; doLogin reads its checked state directly.
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tvYinsi' and method 'onViewClicked'");
    target.tvYinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_login, "field 'rbLogin' and method 'onViewClicked'");
    target.rbLogin = Utils.castView(view, R.id.rb_login, "field 'rbLogin'", RoundButton.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mm, "field 'tvMm' and method 'onViewClicked'");
    target.tvMm = Utils.castView(view, R.id.tv_mm, "field 'tvMm'", TextView.class);
    mmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuce, "field 'tvZhuce' and method 'onViewClicked'");
    target.tvZhuce = Utils.castView(view, R.id.tv_zhuce, "field 'tvZhuce'", TextView.class);
    zhuceView = view;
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
    LoginActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerCode = null;
    target.cdb = null;
    target.cbCheck = null;
    target.tvXieyi = null;
    target.tvYinsi = null;
    target.rbLogin = null;
    target.tvMm = null;
    target.tvForget = null;
    target.tvZhuce = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    cdbView.setOnClickListener(null);
    cdbView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    mmView.setOnClickListener(null);
    mmView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    zhuceView.setOnClickListener(null);
    zhuceView = null;
  }
}
