/*
 * Collects the account holder name, card number and bank name, checks each in that order, and
 * stops at the first empty one with a toast. It then posts the three values to the card-adding
 * endpoint. The screen closes only when the server answers with code "0"; any other code keeps the
 * form filled and shows the server's message for longer.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;

import java.util.HashMap;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseBackActivity {

    private EditText etName;
    private EditText etCardNo;
    private EditText etBankName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        etName = findViewById(R.id.et_name);
        etCardNo = findViewById(R.id.et_card_no);
        etBankName = findViewById(R.id.et_bank_name);
        // The click only triggers submit, which reads the fields afresh each time, so edits made
        // after a failed attempt are picked up.
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
        setTitleText("添加银行卡");
    }

    private void submit() {
        // Trimming means input of only spaces counts as empty, e.g. "  " fails the name check.
        String name = etName.getText().toString().trim();
        String cardNo = etCardNo.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入开户名");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            showToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            showToast("请输入开户行");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // These key names form the request parameters sent with the call.
        map.put("identityName", name);
        map.put("bankNo", cardNo);
        map.put("bankName", bankName);
        HttpClient.getInstance().requestWithParams(this, "https://api.workdispatch.example/pgb/app/usercard/add", map, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                if ("0".equals(response.body().code)) {
                    showToast(response.body().msg);
                    finish();
                } else {
                    showLongToast(response.body().msg);
                }
            }
        });
    }
}
