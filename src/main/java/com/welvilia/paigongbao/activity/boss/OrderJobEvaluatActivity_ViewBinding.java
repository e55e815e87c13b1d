/*
 * Binds OrderJobEvaluatActivity's text field, rating bar and submit button from the inflated
 * layout and sends submit clicks to the activity's onClick through a debouncing listener. unbind
 * clears those fields and detaches the listener.
 */
package com.welvilia.paigongbao.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;

public class OrderJobEvaluatActivity_ViewBinding implements Unbinder {
    private OrderJobEvaluatActivity target;

    /**
     * Held separately because unbind clears target.btnSubmit before the listener is removed.
     */
    private View submitView;

    @UiThread
    public OrderJobEvaluatActivity_ViewBinding(final OrderJobEvaluatActivity target, View source) {
        this.target = target;

        View view;
        target.etEvaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation, "field 'etEvaluation'", EditText.class);
        target.rbRatingbar = Utils.findRequiredViewAsType(source, R.id.rb_ratingbar, "field 'rbRatingbar'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitView = view;
        // Repeat taps arriving before the first click is handled are dropped, which keeps the
        // evaluation from being posted twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        OrderJobEvaluatActivity target = this.target;
        // Guards against unbinding twice, because target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEvaluation = null;
        target.rbRatingbar = null;
        target.btnSubmit = null;

        // Detaching the listener drops the button's reference back to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
