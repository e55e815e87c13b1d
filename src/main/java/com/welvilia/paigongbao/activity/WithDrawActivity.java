/*
 * Withdrawal form. It receives the wallet balance through the "BALANCE" extra, loads the user's
 * bank cards and shows the first one. The typed amount is checked before it is sent with that
 * card's id. With no card, the submit button is disabled and a dialog leads to the bank-card
 * screen, closing this one. A ThousandsTextWatcher formats the amount field, so the check strips
 * commas before parsing.
 */
package com.welvilia.paigongbao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.UsercardBean;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.utils.ThousandsTextWatcher;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * 提现申请
 */
public class WithDrawActivity extends BaseBackActivity {

	@BindView(R.id.tv_yinh)
	TextView tvYinh;
	@BindView(R.id.tv_khm)
	TextView tvKhm;
	@BindView(R.id.tv_khh)
	TextView tvKhh;
	@BindView(R.id.et_money)
	AppCompatEditText etMoney;
	@BindView(R.id.tv_ketix)
	TextView tvKetix;
	@BindView(R.id.sb_ok)
	SuperButton sbOk;
	private String balance;
	/**
	 * Parsed amount, set by onViewClicked and read by submitWithdraw when it builds the request.
	 */
	private Double amount;
	/**
	 * Id of the first card in the list; it stays 0 if no card was loaded.
	 */
	private int cardId;


	@Override
	public int getLayoutId() {
		return R.layout.activity_with_draw;
	}


	@Override
	public void initViews(@Nullable Bundle savedInstanceState) {
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		setTitleText("提现申请");

		balance = getIntent().getStringExtra("BALANCE");
		etMoney.addTextChangedListener(new ThousandsTextWatcher(etMoney));
		loadBankCards();
	}


	private void loadBankCards() {
		HttpClient.getInstance().request(this, "https://api.workdispatch.example/pgb/app/usercard/list", new ResponseCallback<LzyResponse>() {
			@Override
			public void onSuccess(Response<LzyResponse> response) {
				String code = response.body().code;
				String msg = response.body().msg;
				if ("0".equals(code)) {
					Gson gson = new Gson();
					// The body is serialized back to JSON with Gson and parsed as UsercardBean,
					// which turns the raw LzyResponse into a typed card list.
					String json = gson.toJson(response.body());
					UsercardBean usercardBean = gson.fromJson(json, UsercardBean.class);
					if (usercardBean.getData() != null && usercardBean.getData().size() != 0) {
						// Only the first card is used; with two cards bound, the second never
						// appears.
						cardId = usercardBean.getData().get(0).getId();
						tvYinh.setText(TextUtils.isEmpty(usercardBean.getData().get(0).getBankNo()) ? "" : (usercardBean.getData().get(0).getBankNo()));
						tvKhh.setText("开户行：" + usercardBean.getData().get(0).getBankName());
						tvKhm.setText("开户名:" + usercardBean.getData().get(0).getIdentityName());
						tvKetix.setText("可提现金额：￥" + balance);
					} else {
						sbOk.setShapeSelectorDisableColor(Color.parseColor("#999999")).setEnabled(false);
						new AlertDialog.Builder(WithDrawActivity.this)
								.setTitle("提示：")
								.setMessage("尚未绑定银行卡，请先绑定银行卡")
								.setPositiveButton("去绑定", (dialog, which) -> {
									startActivity2(AddBankCardActivity.class);
									finish();
								})
								.show();


					}
				}
			}
		});
	}


	@OnClick(R.id.sb_ok)
	public void onViewClicked() {
		String strMoney = etMoney.getText().toString();
		if (TextUtils.isEmpty(strMoney)) {
			showLongToast("请输入余额");
			return;
		} else {
			try {
				// Commas are removed before parsing, so "1,250.50" becomes "1250.50" and parses to
				// 1250.5.
				amount = Double.parseDouble(strMoney.replace(",", ""));
			} catch (NumberFormatException e) {
				showLongToast("请输入正确金额");
				return;
			}

			// This check is skipped when no balance extra was passed, and the amount is then
			// compared only against zero.
			if (balance != null && amount > Double.parseDouble(balance)) {
				showLongToast("余额不足");
				return;
			}
			// A "0" input passes the balance check, since 0 is never above the balance, and is
			// stopped here.
			if (amount == 0) {
				showLongToast("请输入正确金额");
				return;
			}
		}
		submitWithdraw();
	}

	private void submitWithdraw() {
		// The amount is appended through Double's string form, so an input of 1250 is sent as
		// "1250.0".
		HttpClient.getInstance().request(this, "https://api.workdispatch.example/pgb/app/userwallet/withdraw?money=" + amount + "&userCardId=" + cardId, new ResponseCallback<LzyResponse>() {
			@Override
			public void onSuccess(Response<LzyResponse> response) {
				String msg = response.body().msg;
				// Shows whatever message the server returns and then closes the form.
				showToast(msg);
				finish();
			}
		});


	}
}
