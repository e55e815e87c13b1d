/*
 * Binds the worker order fragment's views and click handlers to its fields. The constructor looks
 * up each required view by id in the inflated layout, casts it and assigns it to the matching
 * field. It routes clicks on iv_home and tv_city to onClickView through debouncing listeners.
 * unbind nulls every field, detaches both click listeners, and refuses a second call.
 */
package com.welvilia.paigongbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvilia.paigongbao.R;

import me.haowen.textbanner.TextBanner;

/**
 * Holds the fragment and the two clickable views so unbind can clear their listeners later.
 */
public class WorkQiangFragment_ViewBinding implements Unbinder {
  private WorkQiangFragment target;

  private View viewIvHome;

  private View viewTvCity;

  @UiThread
  public WorkQiangFragment_ViewBinding(final WorkQiangFragment target, View source) {
    this.target = target;

    View view;
    // The message passed with each lookup names the field and method involved, and is used if the
    // required view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClickView'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    viewIvHome = view;
    // The debouncing listener forwards a click to onClickView, passing the view so the id switch
    // there can pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClickView'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.srl_smart, "field 'smart'", SmartRefreshLayout.class);
    target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
    target.mTextBanner = Utils.findRequiredViewAsType(source, R.id.textBanner, "field 'mTextBanner'", TextBanner.class);
    target.mLlNotify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'mLlNotify'", LinearLayout.class);
    target.mTextBanner2 = Utils.findRequiredViewAsType(source, R.id.textBanner2, "field 'mTextBanner2'", TextBanner.class);
    target.mLlNotify2 = Utils.findRequiredViewAsType(source, R.id.ll_notify2, "field 'mLlNotify2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkQiangFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHome = null;
    target.tvTitle = null;
    target.tvCity = null;
    target.mMapView = null;
    target.smart = null;
    target.recycleList = null;
    target.mTextBanner = null;
    target.mLlNotify = null;
    target.mTextBanner2 = null;
    target.mLlNotify2 = null;

    // Removing the listeners drops their reference to the fragment held through the captured
    // target.
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
  }
}
