/*
 * Connects WorkHistoryFragment's list, refresh layout, back arrow and title fields to a view tree,
 * and clears them again in unbind.
 */
package com.welvilia.paigongbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvilia.paigongbao.R;

public class WorkHistoryFragment_ViewBinding implements Unbinder
{
    private WorkHistoryFragment target;

    @UiThread
    public WorkHistoryFragment_ViewBinding(WorkHistoryFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws an exception carrying the field
        // description, so the layout must contain all four views.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.wh_recy, "field 'recycle'",
            RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.srl_smart, "field 'smart'",
            SmartRefreshLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'",
            ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
            AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw "Bindings already cleared." instead of
        // running twice.
        WorkHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references to the old views.
        target.recycle = null;
        target.smart = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}
