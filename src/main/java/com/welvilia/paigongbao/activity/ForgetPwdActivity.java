/*
 * Shows the phone number passed in, then branches on the user's answer: declining closes the
 * screen with a hint to contact support, and accepting requests an SMS code for that number. Once
 * the server confirms with code "0", a dialog collects the code and a new password, checks them
 * locally, and submits them together with the phone. A second "0" closes both the dialog and the
 * screen. Every other server code only shows its message, leaving the user where they were.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.HashMap;

/**
 * 忘记密码: asks whether the "userPhone" number can receive SMS; if so, sends a code to it and resets
 * the password with that code.
 */
public class ForgetPwdActivity extends BaseBackActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rb_no_can)
    RoundButton rbNoCan;
    @BindView(R.id.rb_can)
    RoundButton rbCan;

    /**
     * Read once in initData and reused by both the SMS request URL and the reset parameters, so
     * both target the same number.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("忘记密码");
        phone = getIntent().getStringExtra("userPhone");
        tvPhone.setText(phone);
    }

    @OnClick({R.id.rb_no_can, R.id.rb_can})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_no_can:
                showLongToast("请联系客服找回密码");
                finish();
                break;
            case R.id.rb_can:
                sendSmsCode();
                break;
        }
    }

    private void sendSmsCode() {
        // The phone is appended as the last path segment, so no parameter map is passed.
        String url = "https://api.workorder.example/svc/app/sms/create/" + phone;
        HttpClient.getInstance().requestWithParams(this, url, null, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                // A successful send opens the reset dialog; on failure no dialog appears and the
                // user can press the button again.
                if ("0".equals(response.body().code)) {
                    showToast(response.body().msg);
                    showResetDialog();
                } else {
                    showLongToast(response.body().msg);
                }
            }
        });
    }

    private void showResetDialog() {
        // Both fields are created in code and stacked vertically, so the dialog needs no layout
        // resource.
        EditText etCode = new EditText(this);
        etCode.setHint("请输入验证码");
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        EditText etPwd = new EditText(this);
        etPwd.setHint("请输入新密码");
        // Combining the text class with the password variation masks the typed characters.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(etCode);
        layout.addView(etPwd);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("重置密码")
                .setView(layout)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .show();
        // Set after show so that a failed check keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String code = etCode.getText().toString();
            String password = etPwd.getText().toString();
            // The code must be non-empty and the password 8 to 20 characters inclusive: 7 or 21
            // fail, 8 and 20 pass; the password is not trimmed, so spaces count.
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
            } else if (password.length() < 8 || password.length() > 20) {
                showToast("密码长度需在8--20之间");
            } else {
                resetPassword(dialog, code, password);
            }
        });
    }

    /**
     * Takes the dialog so it is dismissed only on success; on failure it stays open with the typed
     * values for another try.
     */
    private void resetPassword(AlertDialog dialog, String code, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("smsCode", code);
        map.put("password", password);
        String url = "https://api.workorder.example/svc/app/user/resetPassword";
        HttpClient.getInstance().requestWithParams(this, url, map, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                if ("0".equals(response.body().code)) {
                    showToast(response.body().msg);
                    dialog.dismiss();
                    // LoginActivity is still below this screen.
                    finish();
                } else {
                    showLongToast(response.body().msg);
                }
            }
        });
    }
}
