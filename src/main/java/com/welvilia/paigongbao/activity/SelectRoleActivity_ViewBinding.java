/*
 * Connects SelectRoleActivity's fields to views found under a source view and routes clicks on the
 * two role images to target.onViewClicked through debouncing listeners. unbind reverses this: it
 * nulls the target's fields, detaches both click listeners and drops its own references. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.view.NiceImageView;

public class SelectRoleActivity_ViewBinding implements Unbinder {
  private SelectRoleActivity target;

  /**
   * Kept so unbind can remove the listener from exactly the view it was set on.
   */
  private View nivBossClickView;

  private View nivPeopleClickView;

  @UiThread
  public SelectRoleActivity_ViewBinding(SelectRoleActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    View view;
    // The required lookups fail when a view is missing; the text names the field and method so the
    // error says which binding broke.
    view = Utils.findRequiredView(source, R.id.niv_boss, "field 'nivBoss' and method 'onViewClicked'");
    target.nivBoss = Utils.castView(view, R.id.niv_boss, "field 'nivBoss'", NiceImageView.class);
    nivBossClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niv_people, "field 'nivPeople' and method 'onViewClicked'");
    target.nivPeople = Utils.castView(view, R.id.niv_people, "field 'nivPeople'", NiceImageView.class);
    nivPeopleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.imageView = null;
    target.nivBoss = null;
    target.nivPeople = null;
    target.tv01 = null;

    nivBossClickView.setOnClickListener(null);
    nivBossClickView = null;
    nivPeopleClickView.setOnClickListener(null);
    nivPeopleClickView = null;
  }
}
