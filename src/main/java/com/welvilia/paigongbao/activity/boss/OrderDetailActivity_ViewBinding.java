/*
 * Connects OrderDetailActivity's annotated fields and its onClick handler to views in an inflated
 * layout, and later disconnects them. The constructor looks up each id under source and assigns
 * the typed view to the matching field. It also installs click listeners on the submit button and
 * the view-workers text, and both forward to target.onClick. unbind reverses this by nulling every
 * field and detaching those two listeners.
 */
package com.welvilia.paigongbao.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
     */
    private OrderDetailActivity target;

    /**
     * Kept only so unbind can remove the listener from this view after the field on the activity
     * is cleared.
     */
    private View doneView;

    private View submitView;

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view is not of the requested
        // class, so a layout change fails here instead of leaving a null field.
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
        // Looked up as a plain View first so the same reference can be cast into the field, stored
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.sb_submit, "field 'sbSubmit' and method 'onClick'");
        target.sbSubmit = Utils.castView(view, R.id.sb_submit, "field 'sbSubmit'", SuperButton.class);
        submitView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap cannot start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The view-workers text is bound the same way as the submit button and routes to the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'checkWorker' and method 'onClick'");
        target.checkWorker = Utils.castView(view, R.id.tv_done, "field 'checkWorker'", TextView.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Bound like the other fields even though it has no listener.
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind on the same instance fails fast instead of touching a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.checkWorker = null;
        target.mTvText = null;

        // Removing the listeners breaks the link from these views back to the activity through the
        // anonymous listeners.
        submitView.setOnClickListener(null);
        submitView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
