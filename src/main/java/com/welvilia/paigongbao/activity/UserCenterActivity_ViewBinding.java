/*
 * Connects the user-center screen's layout to the fields of a UserCenterActivity and sends taps on
 * six of its views to that activity's single onViewClicked method, which tells them apart by view
 * ID. The constructor looks up ten views by resource ID and stores them in the activity's fields.
 * For each clickable one it also keeps its own reference so that unbind can remove the listener
 * later. unbind is meant to be called once when the screen is torn down; it clears the activity's
 * fields and every listener set here, and a second call throws.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.view.NiceImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private UserCenterActivity target;

  /**
   * Held only so unbind can detach the click listener; the same holds for the other View fields
   * below.
   */
  private View ivTouxiangView;

  private View stgrxxView;

  private View stqbView;

  private View stlsddView;

  private View tvSettingView;

  private View mStfxView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    // A missing ID makes the lookup throw IllegalStateException naming the quoted field, so the
    // bound layout must contain every view referenced here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvQian = Utils.findRequiredViewAsType(source, R.id.tv_qian, "field 'tvQian'", TextView.class);
    View view;
    // findRequiredView followed by castView replaces a single typed lookup because the untyped
    // view is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang' and method 'onViewClicked'");
    target.ivTouxiang = Utils.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'", NiceImageView.class);
    ivTouxiangView = view;
    // The debouncing listener drops a second tap that arrives before the first has been
    // dispatched, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stgrxx, "field 'stgrxx' and method 'onViewClicked'");
    target.stgrxx = Utils.castView(view, R.id.stgrxx, "field 'stgrxx'", SuperTextView.class);
    stgrxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stqb, "field 'stqb' and method 'onViewClicked'");
    target.stqb = Utils.castView(view, R.id.stqb, "field 'stqb'", SuperTextView.class);
    stqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_lsdd, "field 'stlsdd' and method 'onViewClicked'");
    target.stlsdd = Utils.castView(view, R.id.st_lsdd, "field 'stlsdd'", SuperTextView.class);
    stlsddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tvSetting is bound to the tv_done ID, so the layout's done view is what the
    // activity sees as its settings control.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_done, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorker = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'tvWorker'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.stfx, "field 'mStfx' and method 'onViewClicked'");
    target.mStfx = Utils.castView(view, R.id.stfx, "field 'mStfx'", SuperTextView.class);
    mStfxView = view;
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
    UserCenterActivity target = this.target;
    // this.target is cleared right after this check, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvQian = null;
    target.ivTouxiang = null;
    target.stgrxx = null;
    target.stqb = null;
    target.stlsdd = null;
    target.tvSetting = null;
    target.tvWorker = null;
    target.ratingbar = null;
    target.mStfx = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, so the views
    // no longer hold a path back to it.
    ivTouxiangView.setOnClickListener(null);
    ivTouxiangView = null;
    stgrxxView.setOnClickListener(null);
    stgrxxView = null;
    stqbView.setOnClickListener(null);
    stqbView = null;
    stlsddView.setOnClickListener(null);
    stlsddView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    mStfxView.setOnClickListener(null);
    mStfxView = null;
  }
}
