/*
 * Connects the search-address layout to its activity: the constructor looks up four required views
 * by id, casts them into the activity's fields and makes the city field forward clicks to the
 * activity's onViewClicked. unbind undoes this once, nulling the fields and the one click
 * listener.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvilia.paigongbao.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
    private SearchAddressActivity activity;
    /**
     * Holds the city field so unbind can remove its click listener; it is the only view here that
     * gets a listener.
     */
    private View clickView;

    @UiThread
    public SearchAddressActivity_ViewBinding(final SearchAddressActivity activity, View view) {
        this.activity = activity;
        // Throws if the layout lacks this view, so a missing id fails here rather than later as a
        // null field.
        View findRequiredView = Utils.findRequiredView(view, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
        activity.etCity = Utils.castView(findRequiredView, R.id.et_city, "field 'etCity'", AppCompatEditText.class);
        this.clickView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onViewClicked(view2);
            }
        });
        activity.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
        activity.recycle = Utils.findRequiredViewAsType(view, R.id.recycle, "field 'recycle'", RecyclerView.class);
        activity.smart = Utils.findRequiredViewAsType(view, R.id.srl_smart, "field 'smart'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAddressActivity searchAddressActivity = this.activity;
        // A second unbind finds activity already null and throws, so each binding can be released
        // only once.
        if (searchAddressActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        searchAddressActivity.etCity = null;
        searchAddressActivity.etSearch = null;
        searchAddressActivity.recycle = null;
        searchAddressActivity.smart = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
