/*
 * Binds BaiDuMapActivity's annotated fields to views found in the given source view, and sends
 * clicks on the ok, search and re-locate views to onViewClicked through debouncing listeners.
 * unbind clears those fields and listeners. It may run only once, and a second call throws
 * IllegalStateException.
 */
package com.welvilia.paigongbao.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.welvilia.paigongbao.R;

public class BaiDuMapActivity_ViewBinding implements Unbinder {
  private BaiDuMapActivity target;

  /**
   * The clickable views are kept so unbind can remove the listeners set on them.
   */
  private View tvOkView;
  private View ivSearchView;
  private View ivReLocationView;

  /**
   * Each findRequired call throws if its id is missing from source, so the layout must hold all
   * six views; the description strings name the field in that error.
   */
  @UiThread
  public BaiDuMapActivity_ViewBinding(final BaiDuMapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // on ok reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_re_location, "field 'iv_re_location' and method 'onViewClicked'");
    target.iv_re_location = Utils.castView(view, R.id.iv_re_location, "field 'iv_re_location'", ImageView.class);
    ivReLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiDuMapActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.ivSearch = null;
    target.mMapView = null;
    target.iv_re_location = null;
    target.recyclerview = null;
    target.progress_bar = null;

    // Removing the listeners stops the views from holding on to this binding and the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivReLocationView.setOnClickListener(null);
    ivReLocationView = null;
  }
}
