/*
 * Binds WithDrawActivity's five display and input fields and its submit button by id when
 * ButterKnife.bind runs. Debounced taps on the button go to the no-argument onViewClicked. unbind
 * reverses this, nulling the fields and detaching the listener.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

 public class WithDrawActivity_ViewBinding implements Unbinder {
	private WithDrawActivity target;

	/**
	 * Kept so unbind can still reach the button after target.sbOk is set to null.
	 */
	private View sbOkView;

	@UiThread
	public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
		this.target = target;

		View view;
		target.tvYinh = Utils.findRequiredViewAsType(source, R.id.tv_yinh, "field 'tvYinh'", TextView.class);
		target.tvKhm = Utils.findRequiredViewAsType(source, R.id.tv_khm, "field 'tvKhm'", TextView.class);
		target.tvKhh = Utils.findRequiredViewAsType(source, R.id.tv_khh, "field 'tvKhh'", TextView.class);
		target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", AppCompatEditText.class);
		target.tvKetix = Utils.findRequiredViewAsType(source, R.id.tv_ketix, "field 'tvKetix'", TextView.class);
		view = Utils.findRequiredView(source, R.id.sb_ok, "field 'sbOk' and method 'onViewClicked'");
		target.sbOk = Utils.castView(view, R.id.sb_ok, "field 'sbOk'", SuperButton.class);
		sbOkView = view;
		// The debounce keeps a fast double tap from running the amount checks and the withdrawal
		// request twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		WithDrawActivity target = this.target;
		// Throws on a second unbind, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvYinh = null;
		target.tvKhm = null;
		target.tvKhh = null;
		target.etMoney = null;
		target.tvKetix = null;
		target.sbOk = null;

		sbOkView.setOnClickListener(null);
		sbOkView = null;
	}
}
