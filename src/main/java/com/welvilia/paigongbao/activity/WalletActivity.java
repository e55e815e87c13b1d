/*
 * Shows the signed-in user's wallet balance, with a layout that depends on the account type.
 * initData reads the type from getLoginData. A value of "BOSS" shows the boss panel; any other
 * value, including a null login, shows the worker panel with its record header and list. Each
 * onResume refetches the balance, and a successful response stores it in balance and writes it to
 * the panel that matches userType. Click handlers open the bill, recharge and withdrawal screens,
 * and the withdrawal screen receives balance under the "BALANCE" extra.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.boss.BossBillActivity;
import com.welvilia.paigongbao.activity.worker.WorkBillActivity;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.Bill;
import com.welvilia.paigongbao.bean.LoginModel;
import com.welvilia.paigongbao.bean.UserWalletBean;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import libs.eiokey.logger.Logger;

public class WalletActivity extends BaseBackActivity {
	@BindView(R.id.rl_boss)
	RelativeLayout rlBoss;
	@BindView(R.id.boss_money)
	TextView bossMoney;

	@BindView(R.id.boss_mx)
	TextView bossMx;
	@BindView(R.id.boss_cz)
	SuperTextView bossCz;
	@BindView(R.id.boss_tx)
	SuperTextView bossTx;


	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.st_item_name)
	SuperTextView stItemName;
	@BindView(R.id.ll_tit)
	LinearLayout llTit;
	@BindView(R.id.work_money)
	TextView workMoney;
	@BindView(R.id.rl_worker)
	RelativeLayout rlWorker;
	@BindView(R.id.work_tx)
	Button workTx;

	/**
	 * Balance text from the last successful fetch. It stays null until a fetch completes, and a
	 * tap on a withdrawal button before then passes that null along.
	 */
	private String balance;
	/**
	 * Account type copied from the login data. It stays null when getLoginData returns null, and
	 * the null-safe "BOSS".equals checks then pick the worker layout and the worker balance label.
	 */
	private String userType;

	@Override
	public int getLayoutId() {
		return R.layout.activity_wallet;
	}

	/*
	  记录列表
	 */
	List<Bill.DataBean.RecordsBean> records = new ArrayList<>();


	@Override
	public void initViews(@Nullable Bundle savedInstanceState) {
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		setTitleText("钱包");
		LoginModel.DataBean loginData = getLoginData();
		if (loginData != null) {
			userType = loginData.getType();
		}
		if ("BOSS".equals(userType)) {
			rlWorker.setVisibility(View.GONE);
			recyclerView.setVisibility(View.GONE);
			llTit.setVisibility(View.GONE);
			rlBoss.setVisibility(View.VISIBLE);
		} else {
			rlWorker.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.VISIBLE);
			llTit.setVisibility(View.VISIBLE);
			rlBoss.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, not only the first show, so a balance changed on
		// another screen shows up here.
		loadBalance();
	}

	private void loadBalance() {
		HttpClient.getInstance().request(this, "https://api.workdispatch.example/pgb/app/userwallet/balance", new ResponseCallback<LzyResponse<UserWalletBean>>() {
			@Override
			public void onSuccess(Response<LzyResponse<UserWalletBean>> response) {
				String code = response.body().code;
				// Only code "0" counts as success. Any other code shows the server message in a
				// long toast and leaves the displayed amount as it was.
				if ("0".equals(code)) {
					Logger.getInstance().log("------>" + response.body().data);
					UserWalletBean data = response.body().data;
					balance = data.getBalance().toString();
					// Both panels exist in the layout, and only the one made visible in initData
					// gets the new text.
					if ("BOSS".equals(userType)) {
						bossMoney.setText(data.getBalance().toString());
					} else {
						workMoney.setText(data.getBalance().toString());
					}

				} else {
					showLongToast(response.body().msg);
				}
			}

		});
	}

	@OnClick(R.id.st_item_name)
	public void onViewClicked() {
		startActivity2(WorkBillActivity.class);
	}

	/**
	 * Both withdrawal buttons open the same screen with the same extra; they differ only in which
	 * panel holds them.
	 */
	@OnClick({R.id.boss_mx, R.id.boss_cz, R.id.boss_tx, R.id.work_tx})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.boss_mx:
				startActivity2(BossBillActivity.class);
				break;
			case R.id.boss_cz:
				startActivity2(ReChargeActivity.class);
				break;
			case R.id.boss_tx:
				startActivityWithExtra(WithDrawActivity.class, "BALANCE",balance);
				break;
			case R.id.work_tx:
				startActivityWithExtra(WithDrawActivity.class, "BALANCE",balance);
				break;
		}

	}
}
