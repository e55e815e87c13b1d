/*
 * Connects HJActivity's fields to views found under source and forwards button taps to its
 * onViewClicked. The constructor looks up each view, casts it and stores the title and three
 * buttons on the target. It also keeps its own reference to every button so that unbind can later
 * remove the listeners. unbind undoes all of this and may run only once per binding.
 */
package com.welvilia.paigongbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HJActivity_ViewBinding implements Unbinder {
  private HJActivity activity;

  private View bt1View;

  private View bt2View;

  private View bt3View;

  @UiThread
  public HJActivity_ViewBinding(HJActivity target, View source) {
    activity = target;

    // Throws if tv_title is absent or is not an AppCompatTextView; the quoted text names the field
    // in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'onViewClicked'");
    target.bt1 = Utils.castView(view, R.id.bt1, "field 'bt1'", Button.class);
    // Kept here because unbind nulls target.bt1 before it clears the listener.
    bt1View = view;
    // A debouncing listener, so rapid repeated taps are collapsed before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'onViewClicked'");
    target.bt2 = Utils.castView(view, R.id.bt2, "field 'bt2'", Button.class);
    bt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt3, "field 'bt3' and method 'onViewClicked'");
    target.bt3 = Utils.castView(view, R.id.bt3, "field 'bt3'", Button.class);
    bt3View = view;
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
    HJActivity target = activity;
    // A null activity means the bindings were already cleared, so a second unbind throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvTitle = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;

    bt1View.setOnClickListener(null);
    bt1View = null;
    bt2View.setOnClickListener(null);
    bt2View = null;
    bt3View.setOnClickListener(null);
    bt3View = null;
  }
}
