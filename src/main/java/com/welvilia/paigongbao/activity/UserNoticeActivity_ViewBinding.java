/*
 * Connects the usage-notes layout to the four SuperTextView fields of a UserNoticeActivity and
 * routes taps on all four to its onViewClicked, which branches on the view ID. Each view is looked
 * up once, stored in the activity, kept here too and given a debouncing click listener. unbind
 * reverses this once: it nulls the activity's fields, removes the listeners, and throws if the
 * bindings were already cleared.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class UserNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private UserNoticeActivity target;

  /**
   * Kept so unbind can detach the listener without going through the activity, whose fields are
   * nulled first; the same holds for the other View fields.
   */
  private View stPlaceAOrderView;

  private View stPlaceBOrderView;

  private View stGrabAOrderView;

  private View stGrabBOrderView;

  @UiThread
  public UserNoticeActivity_ViewBinding(UserNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException naming the quoted field if the layout lacks this ID;
    // castView likewise fails if the view is not a SuperTextView.
    view = Utils.findRequiredView(source, R.id.st_place_a_order, "field 'stPlaceAOrder' and method 'onViewClicked'");
    target.stPlaceAOrder = Utils.castView(view, R.id.st_place_a_order, "field 'stPlaceAOrder'", SuperTextView.class);
    stPlaceAOrderView = view;
    // Drops a tap that lands before the previous one has been dispatched, so a double tap starts
    // PlaceAOrderActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_place_b_order, "field 'stPlaceBOrder' and method 'onViewClicked'");
    target.stPlaceBOrder = Utils.castView(view, R.id.st_place_b_order, "field 'stPlaceBOrder'", SuperTextView.class);
    stPlaceBOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_grab_a_order, "field 'stGrabAOrder' and method 'onViewClicked'");
    target.stGrabAOrder = Utils.castView(view, R.id.st_grab_a_order, "field 'stGrabAOrder'", SuperTextView.class);
    stGrabAOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_grab_b_order, "field 'stGrabBOrder' and method 'onViewClicked'");
    target.stGrabBOrder = Utils.castView(view, R.id.st_grab_b_order, "field 'stGrabBOrder'", SuperTextView.class);
    stGrabBOrderView = view;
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
    UserNoticeActivity target = this.target;
    // this.target is nulled right after this check, so a repeated unbind fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stPlaceAOrder = null;
    target.stPlaceBOrder = null;
    target.stGrabAOrder = null;
    target.stGrabBOrder = null;

    // Removing the listeners drops their captured reference to the activity.
    stPlaceAOrderView.setOnClickListener(null);
    stPlaceAOrderView = null;
    stPlaceBOrderView.setOnClickListener(null);
    stPlaceBOrderView = null;
    stGrabAOrderView.setOnClickListener(null);
    stGrabAOrderView = null;
    stGrabBOrderView.setOnClickListener(null);
    stGrabBOrderView = null;
  }
}
