/*
 * Binds the required iv_image view of a LargerVersionActivity into its imageView field and clears
 * that field on unbind. A second unbind throws, because target is already null.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;

public class LargerVersionActivity_ViewBinding implements Unbinder {
  private LargerVersionActivity target;

  @UiThread
  public LargerVersionActivity_ViewBinding(LargerVersionActivity target, View source) {
    this.target = target;

    // Throws if the layout has no iv_image view or that view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargerVersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
