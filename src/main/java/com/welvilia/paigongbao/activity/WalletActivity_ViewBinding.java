/*
 * Connects WalletActivity's @BindView fields and @OnClick methods to views in the inflated layout
 * when ButterKnife.bind(this) runs in initViews, and unbind undoes this. The constructor looks up
 * each view by id and throws an exception naming the field if a required view is missing or has
 * the wrong type. Clickable views are also kept in private fields, so unbind can detach their
 * listeners after it has nulled the activity's fields.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvilia.paigongbao.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class WalletActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared in unbind; a null here marks the binding as already released.
	 */
	private WalletActivity target;

	/**
	 * These keep references to the clickable views after the activity's fields are nulled, so
	 * unbind can still reach them to remove listeners.
	 */
	private View workTxView;
	private View bossMxView;
	private View bossCzView;
	private View bossTxView;
	private View stItemNameView;

	@UiThread
	public WalletActivity_ViewBinding(final WalletActivity target, View source) {
		this.target = target;

		View view;
		target.workMoney = Utils.findRequiredViewAsType(source, R.id.work_money, "field 'workMoney'", TextView.class);
		// Clickable views use findRequiredView followed by castView instead of
		// findRequiredViewAsType, so the untyped View stays at hand for attaching the listener.
		// The description names both the field and the method, and it appears in the error if the
		// view is absent.
		view = Utils.findRequiredView(source, R.id.work_tx, "field 'workTx' and method 'onViewClicked'");
		target.workTx = Utils.castView(view, R.id.work_tx, "field 'workTx'", Button.class);
		workTxView = view;
		// DebouncingOnClickListener drops a click that arrives before the previous click's
		// re-enable step has run, so a quick double tap starts one screen rather than two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All four buttons route to the one-argument overload, which switches on the view
				// id.
				target.onViewClicked(v);
			}
		});
		target.rlWorker = Utils.findRequiredViewAsType(source, R.id.rl_worker, "field 'rlWorker'", RelativeLayout.class);
		target.bossMoney = Utils.findRequiredViewAsType(source, R.id.boss_money, "field 'bossMoney'", TextView.class);
		view = Utils.findRequiredView(source, R.id.boss_mx, "field 'bossMx' and method 'onViewClicked'");
		target.bossMx = Utils.castView(view, R.id.boss_mx, "field 'bossMx'", TextView.class);
		bossMxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.boss_cz, "field 'bossCz' and method 'onViewClicked'");
		target.bossCz = Utils.castView(view, R.id.boss_cz, "field 'bossCz'", SuperTextView.class);
		bossCzView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.boss_tx, "field 'bossTx' and method 'onViewClicked'");
		target.bossTx = Utils.castView(view, R.id.boss_tx, "field 'bossTx'", SuperTextView.class);
		bossTxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rlBoss = Utils.findRequiredViewAsType(source, R.id.rl_boss, "field 'rlBoss'", RelativeLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.st_item_name, "field 'stItemName' and method 'onViewClicked'");
		target.stItemName = Utils.castView(view, R.id.st_item_name, "field 'stItemName'", SuperTextView.class);
		stItemNameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// This view alone calls the no-argument overload, which matches its separate
				// @OnClick method that opens the worker bill list.
				target.onViewClicked();
			}
		});
		target.llTit = Utils.findRequiredViewAsType(source, R.id.ll_tit, "field 'llTit'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WalletActivity target = this.target;
		// A second unbind throws instead of passing silently, because the first call dropped the
		// target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.workMoney = null;
		target.workTx = null;
		target.rlWorker = null;
		target.bossMoney = null;
		target.bossMx = null;
		target.bossCz = null;
		target.bossTx = null;
		target.rlBoss = null;
		target.recyclerView = null;
		target.stItemName = null;
		target.llTit = null;

		// Removing the listeners stops these views from calling back into the activity after
		// unbinding.
		workTxView.setOnClickListener(null);
		workTxView = null;
		bossMxView.setOnClickListener(null);
		bossMxView = null;
		bossCzView.setOnClickListener(null);
		bossCzView = null;
		bossTxView.setOnClickListener(null);
		bossTxView = null;
		stItemNameView.setOnClickListener(null);
		stItemNameView = null;
	}
}
