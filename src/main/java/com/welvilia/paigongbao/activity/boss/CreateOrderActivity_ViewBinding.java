/*
 * Binds CreateOrderActivity's annotated fields to views under a given root view and sends clicks
 * on the location, start date, worker type and submit views to its onViewClicked. The constructor
 * looks up each view by id and fails if a required view is missing or of the wrong type. It keeps
 * the four clickable views so unbind can remove their listeners. unbind clears every bound field
 * and listener, and a second call throws.
 */
package com.welvilia.paigongbao.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.view.AutoLineGridView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class CreateOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already released.
     */
    private CreateOrderActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View viewStLocation;
    private View viewStStartDate;
    private View viewStWorkerType;
    private View viewSbSubmit;

    @UiThread
    public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
        this.target = target;

        View view;
        target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", AppCompatEditText.class);
        target.etProjectContent = Utils.findRequiredViewAsType(source, R.id.et_project_content, "field 'etProjectContent'", AppCompatEditText.class);
        // The location view is both a bound field and a click source, so it is fetched as a plain
        // View, cast for the field, and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.st_location, "field 'stLocation' and method 'onViewClicked'");
        target.stLocation = Utils.castView(view, R.id.st_location, "field 'stLocation'", SuperTextView.class);
        viewStLocation = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap triggers
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.st_start_date, "field 'stStartDate' and method 'onViewClicked'");
        target.stStartDate = Utils.castView(view, R.id.st_start_date, "field 'stStartDate'", SuperTextView.class);
        viewStStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.st_worker_type, "field 'stWorkerType' and method 'onViewClicked'");
        target.stWorkerType = Utils.castView(view, R.id.st_worker_type, "field 'stWorkerType'", SuperTextView.class);
        viewStWorkerType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etWorkerNum = Utils.findRequiredViewAsType(source, R.id.et_worker_num, "field 'etWorkerNum'", AppCompatEditText.class);
        target.etWorkerDay = Utils.findRequiredViewAsType(source, R.id.et_worker_day, "field 'etWorkerDay'", AppCompatEditText.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", AutoLineGridView.class);
        target.stDesignerFlag = Utils.findRequiredViewAsType(source, R.id.st_designer_flag, "field 'stDesignerFlag'", SuperTextView.class);
        target.stAdviserFlag = Utils.findRequiredViewAsType(source, R.id.st_adviser_flag, "field 'stAdviserFlag'", SuperTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The submit button has no field in the activity; it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.sb_submit, "method 'onViewClicked'");
        viewSbSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateOrderActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etProjectName = null;
        target.etProjectContent = null;
        target.stLocation = null;
        target.stStartDate = null;
        target.stWorkerType = null;
        target.etWorkerNum = null;
        target.etWorkerDay = null;
        target.gridView = null;
        target.stDesignerFlag = null;
        target.stAdviserFlag = null;
        target.recyclerView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewStLocation.setOnClickListener(null);
        viewStLocation = null;
        viewStStartDate.setOnClickListener(null);
        viewStStartDate = null;
        viewStWorkerType.setOnClickListener(null);
        viewStWorkerType = null;
        viewSbSubmit.setOnClickListener(null);
        viewSbSubmit = null;
    }
}
