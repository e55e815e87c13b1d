/*
 * Wires PlusImageActivity to its layout. The constructor fills the viewPager, positionTv and
 * ivDelete fields from views found in source and routes clicks on delete_iv and back_iv to the
 * activity's onClick. The two clicked views are kept in fields so unbind can detach their
 * listeners. unbind clears the activity's fields and may run only once.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;

public class PlusImageActivity_ViewBinding implements Unbinder {
  private PlusImageActivity target;

  private View deleteView;
  private View backView;

  @UiThread
  public PlusImageActivity_ViewBinding(PlusImageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
    View view;
    // delete_iv serves as both the ivDelete field and a click target. It is looked up once, cast
    // to ImageView for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.delete_iv, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap does
    // not open two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_iv has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusImageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewPager = null;
    target.positionTv = null;
    target.ivDelete = null;

    // Detaching the listeners stops clicks that arrive after unbind from reaching an activity
    // whose fields are already null.
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
