/*
 * Connects UpdateIDCardActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, casts it, and assigns it to the activity. The five
 * clickable views also get a debouncing listener that forwards to onViewClicked, and are kept here
 * so unbind can detach them. unbind clears every field and listener, and works only once per
 * binding.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class UpdateIDCardActivity_ViewBinding implements Unbinder {
    private UpdateIDCardActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View zmClickView;
    private View rbZmClickView;
    private View fmClickView;
    private View rbFmClickView;
    private View btOkClickView;

    @UiThread
    public UpdateIDCardActivity_ViewBinding(UpdateIDCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_zm, "field 'ivZm' and method 'onViewClicked'");
        target.ivZm = Utils.castView(view, R.id.iv_zm, "field 'ivZm'", RadiusImageView.class);
        zmClickView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after
        // another, so a quick double tap does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_zm, "field 'rbZm' and method 'onViewClicked'");
        target.rbZm = Utils.castView(view, R.id.rb_zm, "field 'rbZm'", RoundButton.class);
        rbZmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fm, "field 'ivFm' and method 'onViewClicked'");
        target.ivFm = Utils.castView(view, R.id.iv_fm, "field 'ivFm'", RadiusImageView.class);
        fmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_fm, "field 'rbFm' and method 'onViewClicked'");
        target.rbFm = Utils.castView(view, R.id.rb_fm, "field 'rbFm'", RoundButton.class);
        rbFmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
        target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
        btOkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views take no clicks, so they are only looked up and cast, with no listener kept.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv1c = Utils.findRequiredViewAsType(source, R.id.tv_1c, "field 'tv1c'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv2c = Utils.findRequiredViewAsType(source, R.id.tv_2c, "field 'tv2c'", TextView.class);
        target.ll001 = Utils.findRequiredViewAsType(source, R.id.ll_001, "field 'll001'", LinearLayout.class);
        target.ll002 = Utils.findRequiredViewAsType(source, R.id.ll_002, "field 'll002'", LinearLayout.class);
        target.ll003 = Utils.findRequiredViewAsType(source, R.id.ll_003, "field 'll003'", LinearLayout.class);
        target.ll004 = Utils.findRequiredViewAsType(source, R.id.ll_004, "field 'll004'", LinearLayout.class);
        target.tvPlease = Utils.findRequiredViewAsType(source, R.id.tv_please, "field 'tvPlease'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields means a second unbind call hits the null check and
        // throws instead of running twice.
        UpdateIDCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivZm = null;
        target.rbZm = null;
        target.ivFm = null;
        target.rbFm = null;
        target.btOk = null;
        target.tv1 = null;
        target.tv1c = null;
        target.tv2 = null;
        target.tv2c = null;
        target.ll001 = null;
        target.ll002 = null;
        target.ll003 = null;
        target.ll004 = null;
        target.tvPlease = null;

        // Removes each forwarding listener so the views no longer call back into the activity
        // after unbind.
        zmClickView.setOnClickListener(null);
        zmClickView = null;
        rbZmClickView.setOnClickListener(null);
        rbZmClickView = null;
        fmClickView.setOnClickListener(null);
        fmClickView = null;
        rbFmClickView.setOnClickListener(null);
        rbFmClickView = null;
        btOkClickView.setOnClickListener(null);
        btOkClickView = null;
    }
}
