/*
 * Recharge screen that reads an amount typed into etMoney, which has a ThousandsTextWatcher
 * attached. The next button checks the amount and opens PayActivity with it.
 */
package com.welvilia.paigongbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.utils.ThousandsTextWatcher;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.Objects;

/**
 * 充值页面
 */
public class ReChargeActivity extends BaseBackActivity {

    @BindView(R.id.et_money)
    AppCompatEditText etMoney;
    @BindView(R.id.sb_next)
    SuperButton sbNext;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("充值");
        // The watcher is given etMoney itself. The click handler strips commas from the text
        // before parsing, whatever produced them.
        etMoney.addTextChangedListener(new ThousandsTextWatcher(etMoney));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_re_charge;
    }

    @OnClick(R.id.sb_next)
    public void onViewClicked() {
        // Only the exact text "0" and text that is no number are rejected here. Any other text
        // goes to PayActivity as a double under "payAmount" with payType "recharge".
        String money = Objects.requireNonNull(etMoney.getText()).toString();
        // An empty field is caught first, with its own prompt, before the zero check.
        if (TextUtils.isEmpty(money)) {
            showLongToast("请输入金额");
        } else if (money.equals("0")) {
            showLongToast("不能充值0元");
        } else {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("payType", "recharge");
            try {
                // Commas are removed before parsing, so "1,200.50" becomes 1200.5. Parsing happens
                // before startActivity, so text that is not a number never opens the payment
                // screen.
                intent.putExtra("payAmount", Double.parseDouble(money.replace(",", "")));
            } catch (NumberFormatException e) {
                showLongToast("请输入正确金额");
                return;
            }
            startActivity(intent);
        }

    }
}
