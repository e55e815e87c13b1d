/*
 * Assigns OrderJobActivity's list field from the inflated layout, throwing if the id is missing or
 * not a ListView, and clears it again on unbind.
 */
package com.welvilia.paigongbao.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;

public class OrderJobActivity_ViewBinding implements Unbinder {
    private OrderJobActivity target;

    @UiThread
    public OrderJobActivity_ViewBinding(OrderJobActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderJobActivity target = this.target;
        // Throws on a second unbind, since the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
