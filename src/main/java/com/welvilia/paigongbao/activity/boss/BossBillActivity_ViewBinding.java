/*
 * Connects views in the layout to BossBillActivity's fields by id and clears them again. The
 * constructor fails if a view is missing or has another type, and unbind sets the fields to null.
 */
package com.welvilia.paigongbao.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvilia.paigongbao.R;

public class BossBillActivity_ViewBinding implements Unbinder {
  private BossBillActivity target;

  @UiThread
  public BossBillActivity_ViewBinding(BossBillActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.srl_smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BossBillActivity target = this.target;
    // target is null only after unbind has run, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smart = null;
  }
}
