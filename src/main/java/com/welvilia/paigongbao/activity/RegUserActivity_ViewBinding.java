/*
 * Stores the recycle view from the layout in RegUserActivity's field when constructed, and clears
 * it on unbind. The target is dropped on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;

public class RegUserActivity_ViewBinding implements Unbinder {
  private RegUserActivity target;

  @UiThread
  public RegUserActivity_ViewBinding(RegUserActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegUserActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recycle = null;
  }
}
