/*
 * Screen with a fixed title and a status bar colored from color_2185ff. It binds a state label,
 * two text views and a button, and initData sets only the title.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class WenTiActivity extends BaseBackActivity {

	@BindView(R.id.tv_wc_state)
	TextView tvWcState;

	@BindView(R.id.tv_top_left)
	TextView tvTopLeft;
	@BindView(R.id.tv_money)
	TextView tvMoney;

	@BindView(R.id.st_go_pay)
	SuperTextView sbGo;

	@Override
	public int getLayoutId() {
		return R.layout.activity_wen_ti;
	}

	@Override
	public void initViews(@Nullable Bundle savedInstanceState) {
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		setTitleText("正在开工");


	}

	@Override
	protected void initImmersionBar() {
		ImmersionBar.with(this)
				.statusBarDarkFont(false)
				.statusBarColor(R.color.color_2185ff)
				.init();
	}


	@OnClick(R.id.st_go_pay)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.st_go_pay:
				break;
		}
	}
}
