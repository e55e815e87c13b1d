/*
 * Connects the profile screen's layout to the fields of a UserInfoActivity and sends taps on five
 * views to its onViewClicked: the done view and the avatar, bank-card, register-user and
 * certification rows. The constructor looks up nine views by resource ID. The four display-only
 * rows are just stored. Each clickable one also gets a debouncing listener and a reference kept
 * here for unbind. unbind, called once at teardown, nulls the activity's fields and removes each
 * listener; calling it again throws IllegalStateException.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings already released.
   */
  private UserInfoActivity target;

  /**
   * Held only so unbind can remove the listener without going through the activity, whose fields
   * are nulled first; the same holds for the other View fields.
   */
  private View tvDoneView;

  private View stImgView;

  private View stYinHCardView;

  private View stRegView;

  private View mStSmrzView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted description if the layout lacks the ID, and
    // castView throws likewise if the view has the wrong type, so each ID here must exist in the
    // bound layout with the declared class.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    // A tap arriving before the previous one has been dispatched is dropped, so a double tap on
    // done sends a single save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_img, "field 'stImg' and method 'onViewClicked'");
    target.stImg = Utils.castView(view, R.id.st_img, "field 'stImg'", SuperTextView.class);
    stImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four rows get no listener here; the long press on stId is attached by the activity
    // itself in initData.
    target.stName = Utils.findRequiredViewAsType(source, R.id.st_name, "field 'stName'", SuperTextView.class);
    target.etQianming = Utils.findRequiredViewAsType(source, R.id.et_qianming, "field 'etQianming'", AppCompatEditText.class);
    target.stId = Utils.findRequiredViewAsType(source, R.id.st_id, "field 'stId'", SuperTextView.class);
    target.stPhone = Utils.findRequiredViewAsType(source, R.id.st_phone, "field 'stPhone'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.st_add_card, "field 'stYinHCard' and method 'onViewClicked'");
    target.stYinHCard = Utils.castView(view, R.id.st_add_card, "field 'stYinHCard'", SuperTextView.class);
    stYinHCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_reg_user, "field 'stReg' and method 'onViewClicked'");
    target.stReg = Utils.castView(view, R.id.st_reg_user, "field 'stReg'", SuperTextView.class);
    stRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_smrz, "field 'mStSmrz' and method 'onViewClicked'");
    target.mStSmrz = Utils.castView(view, R.id.st_smrz, "field 'mStSmrz'", SuperTextView.class);
    mStSmrzView = view;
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
    UserInfoActivity target = this.target;
    // this.target is nulled right after this check, which makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDone = null;
    target.stImg = null;
    target.stName = null;
    target.etQianming = null;
    target.stId = null;
    target.stPhone = null;
    target.stYinHCard = null;
    target.stReg = null;
    target.mStSmrz = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    stImgView.setOnClickListener(null);
    stImgView = null;
    stYinHCardView.setOnClickListener(null);
    stYinHCardView = null;
    stRegView.setOnClickListener(null);
    stRegView = null;
    mStSmrzView.setOnClickListener(null);
    mStSmrzView = null;
  }
}
