/*
 * Binds WenTiActivity's four view fields by id when ButterKnife.bind runs. Clicks on the st_go_pay
 * view pass through a debouncing listener to onViewClicked(View). unbind nulls the fields and
 * detaches that listener.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

 public class WenTiActivity_ViewBinding implements Unbinder {
	private WenTiActivity target;

	/**
	 * Kept so unbind can remove the click listener after the activity's sbGo field has been
	 * nulled.
	 */
	private View sbGoView;

	@UiThread
	public WenTiActivity_ViewBinding(final WenTiActivity target, View source) {
		this.target = target;

		View view;
		target.tvTopLeft = Utils.findRequiredViewAsType(source, R.id.tv_top_left, "field 'tvTopLeft'", TextView.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		// The description appears in the exception if the view is missing, naming both the field
		// and its handler method.
		view = Utils.findRequiredView(source, R.id.st_go_pay, "field 'sbGo' and method 'onViewClicked'");
		target.sbGo = Utils.castView(view, R.id.st_go_pay, "field 'sbGo'", SuperTextView.class);
		sbGoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvWcState = Utils.findRequiredViewAsType(source, R.id.tv_wc_state, "field 'tvWcState'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WenTiActivity target = this.target;
		// A second unbind throws, since the target was cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTopLeft = null;
		target.tvMoney = null;
		target.sbGo = null;
		target.tvWcState = null;

		sbGoView.setOnClickListener(null);
		sbGoView = null;
	}
}
