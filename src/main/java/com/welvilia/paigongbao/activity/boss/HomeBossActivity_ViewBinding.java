/*
 * Connects HomeBossActivity's view fields to the views under a given root. The constructor looks
 * up each id, checks its type, assigns the field, and hooks tv_city and iv_home to onClickView
 * through click listeners. unbind reverses this one time: it nulls every bound field and detaches
 * both listeners, and any later call throws IllegalStateException. The two clickable views are
 * kept in fields of their own so their listeners can still be removed after the target's fields
 * are cleared.
 */
package com.welvilia.paigongbao.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.view.SatelliteMenu;

import me.haowen.textbanner.TextBanner;

public class HomeBossActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private HomeBossActivity target;

    private View tvCityView;

    private View ivHomeView;

    @UiThread
    public HomeBossActivity_ViewBinding(final HomeBossActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.smMenu = Utils.findRequiredViewAsType(source, R.id.sm_menu, "field 'smMenu'", SatelliteMenu.class);
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClickView'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        tvCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClickView'");
        target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
        ivHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mTextBanner = Utils.findRequiredViewAsType(source, R.id.textBanner, "field 'mTextBanner'", TextBanner.class);
        target.mLlNotify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'mLlNotify'", LinearLayout.class);
        target.mTextBanner2 = Utils.findRequiredViewAsType(source, R.id.textBanner2, "field 'mTextBanner2'", TextBanner.class);
        target.mLlNotify2 = Utils.findRequiredViewAsType(source, R.id.ll_notify2, "field 'mLlNotify2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBossActivity target = this.target;
        // The check ensures a second unbind call fails instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.smMenu = null;
        target.tvCity = null;
        target.ivHome = null;
        target.mTextBanner = null;
        target.mLlNotify = null;
        target.mTextBanner2 = null;
        target.mLlNotify2 = null;

        // The saved view references are used here because the target's fields were already set to
        // null above.
        tvCityView.setOnClickListener(null);
        tvCityView = null;
        ivHomeView.setOnClickListener(null);
        ivHomeView = null;
    }
}
