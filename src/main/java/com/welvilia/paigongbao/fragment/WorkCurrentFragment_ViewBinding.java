/*
 * Connects WorkCurrentFragment's view fields to a view tree and clears them again. The constructor
 * looks up nine views by id in source and assigns each one to its matching field. unbind nulls all
 * nine fields and may run only once.
 */
package com.welvilia.paigongbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;

public class WorkCurrentFragment_ViewBinding implements Unbinder
{
    private WorkCurrentFragment target;

    @UiThread
    public WorkCurrentFragment_ViewBinding(WorkCurrentFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception carrying the field description when the id is absent or
        // the view has another type, so the layout must hold all nine views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
            AppCompatTextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'",
            ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'",
            AppCompatTextView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'",
            TextView.class);
        target.tvAddres = Utils.findRequiredViewAsType(source, R.id.tv_addres, "field 'tvAddres'",
            TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'",
            TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'",
            TextView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv_total, "field 'nsv'",
            NestedScrollView.class);
        target.emView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emView'",
            RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local variable and the field is cleared first, so a second
        // unbind call throws instead of running twice.
        WorkCurrentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old views once the view tree
        // goes away.
        target.tvTitle = null;
        target.ivBack = null;
        target.etContent = null;
        target.tvSub = null;
        target.tvAddres = null;
        target.tvMoney = null;
        target.tvStatus = null;
        target.nsv = null;
        target.emView = null;
    }
}
