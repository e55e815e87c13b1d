/*
 * Binds the select-address layout to SelectAddressActivity. Four views (cancel, the search field,
 * the located-city label and the relocate label) are stored in fields and wired to the activity's
 * onViewClicked through debounced listeners, while the list, index bar and hint view are only
 * stored. Each clickable view is kept in its own clickView field because unbind must later detach
 * exactly those listeners. unbind nulls the seven activity fields, drops the four listeners and
 * may run only once.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.welvilia.paigongbao.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
    private SelectAddressActivity activity;
    /**
     * clickView through clickView4 hold, in order, the cancel, search, located-city and relocate
     * views, and unbind clears them in the same order.
     */
    private View clickView;
    private View clickView2;
    private View clickView3;
    private View clickView4;

    @UiThread
    public SelectAddressActivity_ViewBinding(final SelectAddressActivity activity, View view) {
        this.activity = activity;
        // The description names both the field and the method, so a missing view reports which
        // binding needed it.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        activity.tvCancle = Utils.castView(findRequiredView, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        this.clickView = findRequiredView;
        // Each listener passes the clicked view on, and onViewClicked tells the four apart by view
        // id, so all four can share one method.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        activity.etSearch = Utils.castView(findRequiredView2, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
        this.clickView2 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_dw, "field 'tvDw' and method 'onViewClicked'");
        activity.tvDw = Utils.castView(findRequiredView3, R.id.tv_dw, "field 'tvDw'", TextView.class);
        this.clickView3 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onViewClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_cxdw, "field 'tvCxdw' and method 'onViewClicked'");
        activity.tvCxdw = Utils.castView(findRequiredView4, R.id.tv_cxdw, "field 'tvCxdw'", TextView.class);
        this.clickView4 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onViewClicked(view2);
            }
        });
        // These three views take no clicks, so they need no clickView field and only get a null in
        // unbind.
        activity.mRv = Utils.findRequiredViewAsType(view, R.id.recycle, "field 'mRv'", RecyclerView.class);
        activity.mIndexBar = Utils.findRequiredViewAsType(view, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        activity.mTvSideBarHint = Utils.findRequiredViewAsType(view, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAddressActivity selectAddressActivity = this.activity;
        // Throws on a second call, since activity is set to null just below on the first.
        if (selectAddressActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        selectAddressActivity.tvCancle = null;
        selectAddressActivity.etSearch = null;
        selectAddressActivity.tvDw = null;
        selectAddressActivity.tvCxdw = null;
        selectAddressActivity.mRv = null;
        selectAddressActivity.mIndexBar = null;
        selectAddressActivity.mTvSideBarHint = null;
        // Removing the listeners keeps a later click from reaching an activity whose fields are
        // already null.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
        this.clickView2.setOnClickListener(null);
        this.clickView2 = null;
        this.clickView3.setOnClickListener(null);
        this.clickView3 = null;
        this.clickView4.setOnClickListener(null);
        this.clickView4 = null;
    }
}
