/*
 * Wires the activity's views and click handling to one source view, and later undoes that wiring.
 * The constructor looks up each required id in source, checks its type and stores it in a field of
 * target. sb_submit and tv_done also get click listeners that forward to target.onClick, and those
 * two views are kept here. unbind nulls every field it set and detaches both listeners. It may run
 * only once, since a second call finds target null and throws IllegalStateException.
 */
package com.welvilia.paigongbao.activity.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class WorkerOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
     */
    private WorkerOrderDetailActivity target;
    /**
     * Kept so unbind can still remove the listener after the activity's field for the same view
     * has been nulled.
     */
    private View viewSubmit;
    private View viewDone;

    @UiThread
    public WorkerOrderDetailActivity_ViewBinding(final WorkerOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error the library raises when source lacks the id
        // or the view has another type.
        target.orderNoValue = Utils.findRequiredViewAsType(source, R.id.tv_order_no_value, "field 'orderNoValue'", AppCompatTextView.class);
        target.projectNameValue = Utils.findRequiredViewAsType(source, R.id.tv_project_name_value, "field 'projectNameValue'", AppCompatTextView.class);
        target.workerTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_worker_type_value, "field 'workerTypeValue'", AppCompatTextView.class);
        target.startDateValue = Utils.findRequiredViewAsType(source, R.id.tv_start_date_value, "field 'startDateValue'", AppCompatTextView.class);
        target.projectContentValue = Utils.findRequiredViewAsType(source, R.id.tv_project_content_value, "field 'projectContentValue'", AppCompatTextView.class);
        target.workerNumValue = Utils.findRequiredViewAsType(source, R.id.tv_worker_num_value, "field 'workerNumValue'", AppCompatTextView.class);
        target.addressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'addressValue'", AppCompatTextView.class);
        target.statusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'statusValue'", AppCompatTextView.class);
        target.moneyValue = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'moneyValue'", AppCompatTextView.class);
        target.imageLayout = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'imageLayout'", LinearLayout.class);
        // One lookup serves both the field and the listener, so the message names both uses.
        view = Utils.findRequiredView(source, R.id.sb_submit, "field 'sbSubmit' and method 'onClick'");
        target.sbSubmit = Utils.castView(view, R.id.sb_submit, "field 'sbSubmit'", SuperButton.class);
        viewSubmit = view;
        // The debouncing listener filters rapid repeat taps before target.onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_done is stored in callBOSS. Both buttons share target.onClick, which has to tell them
        // apart by the clicked view.
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'callBOSS' and method 'onClick'");
        target.callBOSS = Utils.castView(view, R.id.tv_done, "field 'callBOSS'", TextView.class);
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkerOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call fails at the check above.
        this.target = null;

        target.orderNoValue = null;
        target.projectNameValue = null;
        target.workerTypeValue = null;
        target.startDateValue = null;
        target.projectContentValue = null;
        target.workerNumValue = null;
        target.addressValue = null;
        target.statusValue = null;
        target.moneyValue = null;
        target.imageLayout = null;
        target.sbSubmit = null;
        target.callBOSS = null;
        target.mRlAddress = null;
        target.mTvText = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}
