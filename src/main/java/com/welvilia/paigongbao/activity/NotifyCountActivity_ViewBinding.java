/*
 * Binds NotifyCountActivity's two text fields to views found by resource id under a root view, and
 * unbind releases them. The constructor must finish before the activity uses mTvTitle or mTvCount.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;

public class NotifyCountActivity_ViewBinding implements Unbinder {
  private NotifyCountActivity target;

  @UiThread
  public NotifyCountActivity_ViewBinding(NotifyCountActivity target, View source) {
    this.target = target;

    // mTvTitle comes from tv_title2. Each lookup throws if the id is absent or the view is not a
    // TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyCountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCount = null;
  }
}
