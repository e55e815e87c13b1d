/*
 * Looks up HomeWorkActivity's pager and three tab layouts by id under source, stores them in the
 * activity's fields, and sends clicks on each tab to onViewClicked. The required-view lookups
 * throw if an id is missing or has another type, so the layout must contain all four. The three
 * tab views are also kept here so that unbind can remove their click listeners after it has nulled
 * the activity's fields.
 */
package com.welvilia.paigongbao.activity.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.view.CustomViewPager;

public class HomeWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private HomeWorkActivity target;

  private View robOrderView;

  private View currentOrderView;

  private View historyOrderView;

  @UiThread
  public HomeWorkActivity_ViewBinding(final HomeWorkActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_rob_order, "field 'llRobOrder' and method 'onViewClicked'");
    target.llRobOrder = Utils.castView(view, R.id.ll_rob_order, "field 'llRobOrder'", LinearLayout.class);
    robOrderView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_order, "field 'llCurrentOrder' and method 'onViewClicked'");
    target.llCurrentOrder = Utils.castView(view, R.id.ll_current_order, "field 'llCurrentOrder'", LinearLayout.class);
    currentOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history_order, "field 'llHistoryOrder' and method 'onViewClicked'");
    target.llHistoryOrder = Utils.castView(view, R.id.ll_history_order, "field 'llHistoryOrder'", LinearLayout.class);
    historyOrderView = view;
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
    HomeWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners, which is why the listener removal
    // below works through the views kept in this object.
    target.viewPager = null;
    target.llRobOrder = null;
    target.llCurrentOrder = null;
    target.llHistoryOrder = null;

    // Each stored tab view loses its click listener, then the reference is dropped.
    robOrderView.setOnClickListener(null);
    robOrderView = null;
    currentOrderView.setOnClickListener(null);
    currentOrderView = null;
    historyOrderView.setOnClickListener(null);
    historyOrderView = null;
  }
}
