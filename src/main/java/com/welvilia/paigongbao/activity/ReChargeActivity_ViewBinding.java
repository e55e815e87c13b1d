/*
 * Wires ReChargeActivity to its layout. The constructor stores the etMoney and sbNext views in the
 * activity's fields and routes clicks on sb_next to onViewClicked, keeping that view so unbind can
 * remove the listener. unbind clears the fields and the kept view, and throws if it is called a
 * second time.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class ReChargeActivity_ViewBinding implements Unbinder {
  private ReChargeActivity target;

  private View nextView;

  @UiThread
  public ReChargeActivity_ViewBinding(ReChargeActivity target, View source) {
    this.target = target;

    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", AppCompatEditText.class);
    View view;
    // sb_next is both the sbNext field and the click target, so one lookup feeds both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.sb_next, "field 'sbNext' and method 'onViewClicked'");
    target.sbNext = Utils.castView(view, R.id.sb_next, "field 'sbNext'", SuperButton.class);
    nextView = view;
    // Taps that arrive too close together are dropped, which keeps a double tap from starting
    // PayActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etMoney = null;
    target.sbNext = null;

    // Removing the listener keeps a late click from calling onViewClicked once etMoney has been
    // set to null.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
