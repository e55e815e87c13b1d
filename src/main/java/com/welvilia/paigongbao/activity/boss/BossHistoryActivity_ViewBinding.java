/*
 * Connects the ViewPager and the tab strip in the layout to BossHistoryActivity's fields by id and
 * clears them again. The constructor fails if either view is missing or has the wrong type.
 */
package com.welvilia.paigongbao.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvilia.paigongbao.R;

public class BossHistoryActivity_ViewBinding implements Unbinder {
  private BossHistoryActivity target;

  @UiThread
  public BossHistoryActivity_ViewBinding(BossHistoryActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BossHistoryActivity target = this.target;
    // target is null only after unbind has run, so calling unbind twice throws here instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.slidingTabLayout = null;
  }
}
