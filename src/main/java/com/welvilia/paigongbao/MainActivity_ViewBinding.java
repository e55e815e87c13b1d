/*
 * Binds MainActivity's star RatingBar and its yes and no buttons from source, and both buttons
 * forward taps to onViewClicked through debouncing listeners. The button views are also kept here
 * so unbind can detach their listeners after nulling the target's fields; unbind may run only
 * once.
 */
package com.welvilia.paigongbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.wsybase.view.RatingBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  private View btNoView;

  private View btYesView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    activity = target;

    // RatingBar here is the wsybase view class, not the platform widget; the lookup throws if
    // rb_star is missing or is of another type.
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_no, "field 'btNo' and method 'onViewClicked'");
    target.btNo = Utils.castView(view, R.id.bt_no, "field 'btNo'", Button.class);
    btNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yes, "field 'btYes' and method 'onViewClicked'");
    target.btYes = Utils.castView(view, R.id.bt_yes, "field 'btYes'", Button.class);
    btYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a repeated unbind hits the check above and throws.
    activity = null;

    target.rbStar = null;
    target.btNo = null;
    target.btYes = null;

    btNoView.setOnClickListener(null);
    btNoView = null;
    btYesView.setOnClickListener(null);
    btYesView = null;
  }
}
