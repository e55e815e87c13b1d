/*
 * Connects an InfoEditActivity to its layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it to the activity. For the submit button, the
 * work-type selector and the SMS button, it also installs a debounced listener that forwards to
 * onViewClicked. It keeps references to those three clickable views so unbind can clear their
 * listeners. unbind nulls every bound field and then detaches the listeners, and a second call
 * throws.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class InfoEditActivity_ViewBinding implements Unbinder {
  private InfoEditActivity target;

  /**
   * Kept only for unbind. The same view is also stored in the activity's rbSubmit field, which
   * unbind clears separately.
   */
  private View rbSubmitClickView;

  private View stSelectClickView;

  private View cdbSendClickView;

  @UiThread
  public InfoEditActivity_ViewBinding(InfoEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and its message names the field.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", AppCompatEditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", AppCompatEditText.class);
    target.llGz = Utils.findRequiredViewAsType(source, R.id.ll_gz, "field 'llGz'", RelativeLayout.class);
    target.edCard = Utils.findRequiredViewAsType(source, R.id.ed_card, "field 'edCard'", MaterialEditText.class);
    target.edCard2 = Utils.findRequiredViewAsType(source, R.id.ed_card2, "field 'edCard2'", MaterialEditText.class);
    View view;
    // Fetched first as a plain View so the same object can be cast into the field and also kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.rb_submit, "field 'rbSubmit' and method 'onViewClicked'");
    target.rbSubmit = Utils.castView(view, R.id.rb_submit, "field 'rbSubmit'", RoundButton.class);
    rbSubmitClickView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so
    // one fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlYqm = Utils.findRequiredViewAsType(source, R.id.ll_yqm, "field 'rlYqm'", RelativeLayout.class);
    target.etYqm = Utils.findRequiredViewAsType(source, R.id.ed_yaoqingma, "field 'etYqm'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.st_select_gz, "field 'stSelect' and method 'onViewClicked'");
    target.stSelect = Utils.castView(view, R.id.st_select_gz, "field 'stSelect'", SuperTextView.class);
    stSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_gz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tv_gz'", TextView.class);
    target.acetCode = Utils.findRequiredViewAsType(source, R.id.acet_code, "field 'acetCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.cdb_send, "field 'cdbSend' and method 'onViewClicked'");
    target.cdbSend = Utils.castView(view, R.id.cdb_send, "field 'cdbSend'", CountDownButton.class);
    cdbSendClickView = view;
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
    // Copied to a local before the field is cleared, so the activity's views can still be nulled
    // after this.target becomes null.
    InfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.llGz = null;
    target.edCard = null;
    target.edCard2 = null;
    target.rbSubmit = null;
    target.rlYqm = null;
    target.etYqm = null;
    target.stSelect = null;
    target.tv_gz = null;
    target.acetCode = null;
    target.cdbSend = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it.
    rbSubmitClickView.setOnClickListener(null);
    rbSubmitClickView = null;
    stSelectClickView.setOnClickListener(null);
    stSelectClickView = null;
    cdbSendClickView.setOnClickListener(null);
    cdbSendClickView = null;
  }
}
