/*
 * Logs a user in with a phone number plus either a password or an SMS code, with the mode chosen
 * by the "intentType" extra. initData fills the phone field from stored login data, picks the mode
 * and adjusts the second field, the countdown button and the link texts. Switching mode restarts
 * this activity with the other extra and finishes the current one. A successful login stores the
 * returned user data, sets a push alias and opens the boss or worker home screen based on the
 * returned type. A policy dialog shows while the first-launch flag is unset, and only a successful
 * login clears it.
 */
package com.welvilia.paigongbao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.app.AppInitializer;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.base.BaseActivity;
import com.welvilia.paigongbao.bean.LoginModel;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.utils.FirstLaunchKey;
import com.welvilia.paigongbao.utils.GsonUtils;
import com.welvilia.paigongbao.utils.PreferenceUtils;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.welvilia.wsybase.utils.ValidatorUtils;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.HashMap;
import java.util.Objects;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_ver_code)
    AppCompatEditText etVerCode;
    @BindView(R.id.bt_countdown4)
    CountDownButton cdb;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;
    @BindView(R.id.rb_login)
    RoundButton rbLogin;
    @BindView(R.id.tv_mm)
    TextView tvMm;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_zhuce)
    TextView tvZhuce;

    /**
     * Holds "密码登陆" or "验证码登陆" and is set in initData. The switches in onViewClicked and
     * submitLogin compare against these exact strings, so any other value makes them take no
     * action.
     */
    private String loginMode;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Fills the @BindView fields and hooks up onViewClicked through LoginActivity_ViewBinding;
        // the views are null until this runs.
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        setTitleText("欢迎登录");
        showPolicyIfNeeded();

        // The push registration id is only logged here and is not sent with the login request.
        String jgId = JPushInterface.getRegistrationID(LoginActivity.this);
        Log.e("qwe", "initData: "+ jgId);

        // Prefills the phone from stored login data when there is any; a null or empty mobile
        // gives an empty field.
        LoginModel.DataBean data = getLoginData();
        if (data != null) {
            String phone = data.getMobile();
            etPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
        }

        String intentStr = getIntent().getStringExtra("intentType");
        // A missing extra falls back to password mode, so starting this activity with no extras
        // shows the password form.
        if (null == intentStr || intentStr.equals("密码登陆")) {
            loginMode = "密码登陆";
            etVerCode.setHint("请输入密码");
            // The variation flag masks the typed characters, and the countdown button is hidden
            // because no SMS code is needed.
            etVerCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cdb.setVisibility(View.GONE);
            tvMm.setText("验证码登录");
            tvForget.setText("忘记密码");

        } else {
            loginMode = "验证码登陆";
            etVerCode.setHint("请输入验证码");
            // A numeric keypad is used for the SMS code, and the countdown button that requests it
            // is shown only in this mode.
            etVerCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            cdb.setVisibility(View.VISIBLE);
            tvMm.setText("密码登录");
            // The forget link is blanked in SMS mode; a tap on it still reaches onViewClicked,
            // which ignores it in this mode.
            tvForget.setText("");
        }
    }

    private void showPolicyIfNeeded() {
        // The flag defaults to true when it has never been saved, and doLogin writes false only
        // after a login returns code "0". Until then the dialog appears on each initData.
        if (PreferenceUtils.getBoolean(getApplicationContext(), FirstLaunchKey.firstLaunchKey, true)) {
            showPolicyDialog();
        }
    }

    private void showPolicyDialog() {
        // The layout is inflated with no parent because AlertDialog supplies the container through
        // setView.
        View view = LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_layout, null, false);//使用自定义好的布局
        AlertDialog dialog = new AlertDialog
                .Builder(this)
                .setView(view)
                .create();
        TextView tvText = view.findViewById(R.id.tv_text);
        TextView tvOn = view.findViewById(R.id.tv_on);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        // The offsets 49–56 and 57–63 are character positions in the R.string.xieyi text. If that
        // string's wording changes, the ranges must move with it, and setSpan throws when a range
        // runs past the string's length.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.xieyi));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the same page as the tv_xieyi link, using extra "Tape" = "F".
                startActivityWithExtra(PlaceAOrderActivity.class, "Tape", "F");
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
                paint.setUnderlineText(false);      //去掉下划线
            }
        }, 49, 56, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the same page as the tv_yinsi link, using extra "Tape" = "G".
                startActivityWithExtra(PlaceAOrderActivity.class, "Tape", "G");
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
                paint.setUnderlineText(false);
            }
        }, 57, 63, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Adds a colour span over the same two ranges that the clickable spans cover.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.yiwancheng)), 49, 56, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.yiwancheng)), 57, 63, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tvText.setText(spannableString);
        // Without LinkMovementMethod the clickable spans are drawn but taps on them never reach
        // onClick.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());

        // Declining the policy closes the dialog and the login screen itself.
        tvOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        // Accepting only dismisses the dialog and leaves the first-launch flag as it is.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // The window size is set after show(). Integer division runs first, so a value of 1080
        // for the screen width gives 810, and 1083 also gives 810.
        dialogWindow.setLayout(getResources().getDisplayMetrics().widthPixels / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(LoginActivity.this)
                .init();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * A single handler serves seven views and dispatches on the view id; clicks arrive through the
     * debouncing listeners set in LoginActivity_ViewBinding.
     */
    @OnClick({R.id.bt_countdown4, R.id.rb_login, R.id.tv_mm, R.id.tv_forget, R.id.tv_xieyi, R.id.tv_yinsi, R.id.tv_zhuce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_countdown4:
                sendSmsCode();
                break;

            case R.id.rb_login:
                submitLogin();
                break;

            case R.id.tv_mm:
                // 切换到另一种登录方式
                switch (loginMode) {
                    case "密码登陆":
                        startActivityWithExtra(LoginActivity.class, "intentType", "验证码登陆");
                        break;
                    case "验证码登陆":
                        startActivityWithExtra(LoginActivity.class, "intentType", "密码登陆");
                        break;
                    default:
                }
                // finish runs after either switch branch, and also when loginMode matches neither,
                // so the screen then closes with no replacement started.
                finish();
                break;

            // Only password mode reacts. An empty phone field silently skips opening
            // ForgetPwdActivity.
            case R.id.tv_forget:
                switch (loginMode) {
                    case "密码登陆":
                        // 跳转到修改密码页面
                        String phone = etPhone.getText().toString();
                        if (!TextUtils.isEmpty(phone)) {
                            startActivityWithExtra(ForgetPwdActivity.class, "userPhone", phone);
                        }
                        break;
                    case "验证码登陆":
                        break;
                    default:
                }
                break;

            case R.id.tv_xieyi:
                startActivityWithExtra(PlaceAOrderActivity.class, "Tape", "F");
                break;
            case R.id.tv_yinsi:
                startActivityWithExtra(PlaceAOrderActivity.class, "Tape", "G");
                break;
            // Registration goes to SelectRoleActivity with isRegister = true and leaves this
            // screen open underneath.
            case R.id.tv_zhuce:
                Intent intent = new Intent(this, SelectRoleActivity.class);
                intent.putExtra("isRegister", true);
                startActivity(intent);
                break;
        }
    }

    /***
     * 发送手机验证码
     */
    private void sendSmsCode() {
        // The number is checked in two stages: an empty field gets one message, and a non-empty
        // field that ValidatorUtils rejects gets another. The request is sent only when both
        // checks pass.
        String phone = Objects.requireNonNull(etPhone.getText()).toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!ValidatorUtils.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }

        // The validated number becomes the last path segment of the URL, and the request carries
        // no body parameters.
        String url = "https://api.workorder.example/svc/app/sms/create/" + phone;
        HttpClient.getInstance().requestWithParams(LoginActivity.this, url, null, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                // Code "0" shows the server's message as a short toast; any other code shows it as
                // a long toast.
                if ("0".equals(response.body().code)) {
                    showToast(response.body().msg);
                } else {
                    showLongToast(response.body().msg);
                }
            }
        });

    }

    /***
     * 提交登录信息
     */
    private void submitLogin() {

        // Maps the current mode to the request key that doLogin puts next to "mobile": "smsCode"
        // for code login and "password" for password login.
        switch (loginMode) {
            case "验证码登陆":
                //验证码登录
                doLogin("smsCode");
                break;
            case "密码登陆":
                //密码登录
                doLogin("password");
                break;
            default:
        }
    }

    /***
     * 执行登录
     *
     * @param secretKey      验证码 or 密码
     */
    private void doLogin(String secretKey) {
        //隐 藏键盘
        hideKeyboard(this);
        // The checks run in a fixed order: phone empty, then secret empty, then agreement
        // unchecked. Only the first failure is shown. Unlike sendSmsCode, the phone format is not
        // validated here.
        if (TextUtils.isEmpty(Objects.requireNonNull(etPhone.getText()).toString())) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(Objects.requireNonNull(etVerCode.getText()).toString())) {
            // The prompt follows the key, so "password" asks for a password and any other key asks
            // for a verification code.
            showToast(secretKey.equals("password") ? "请输入密码" : "请输入验证码");
            return;
        }
        if (!cbCheck.isChecked()) {
            showToast("请先同意服务协议与隐私政策");
            return;
        }
        // The body holds "mobile" plus one key named by secretKey.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());
        map.put(secretKey, etVerCode.getText().toString());
        String url = "https://api.workorder.example/svc/app/login";
        HttpClient.getInstance().requestWithParams(LoginActivity.this, url, map, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String msg = response.body().msg;
                if ("0".equals(code)) {
                    // Clearing this flag is what stops showPolicyIfNeeded from opening the policy
                    // dialog on later launches.
                    PreferenceUtils.saveBoolean(getApplicationContext(), FirstLaunchKey.firstLaunchKey, false);

                    // The untyped data in the response body is re-encoded to JSON and decoded as
                    // LoginModel.DataBean to get typed accessors. After that it is saved as user
                    // info, token, type, user id and phone, and its mobile is set as the push
                    // alias.
                    String json = (new Gson()).toJson(response.body().data);
                    LoginModel.DataBean dataBean = (new Gson()).fromJson(json, LoginModel.DataBean.class);
                    //存储userInfo到本地
                    SharedPreUtils.saveUserInfo(appContext, GsonUtils.toJson(dataBean));
                    //存储Token到本地
                    SharedPreUtils.saveToken(appContext, dataBean.getToken());
                    //存储UserType到本地
                    SharedPreUtils.saveUserType(appContext, dataBean.getType());
                    //存储UserId到本地
                    SharedPreUtils.saveUserId(appContext, String.valueOf(dataBean.getUserId()));
                    //存储手机号到本地(UserInfoHelper读取"phone")
                    getSharedPreferences("user_info", MODE_PRIVATE).edit().putString("phone", dataBean.getMobile()).apply();

                    //保存用户别名
                    JPushInterface.setAlias(LoginActivity.this, 2, dataBean.getMobile());
                    //跳转主页
                    if (dataBean.getType().equals("BOSS")) {
                        // AppInitializer.init runs only for type "BOSS"; any other returned type
                        // goes to the worker home screen.
                        AppInitializer.init(LoginActivity.this);
                        startActivity2(HomeBossActivity.class);
                        finish();
                    } else {
                        startActivity2(HomeWorkActivity.class);
                        finish();
                    }
                } else {
                    // On a non-"0" code the server message is shown as a long toast, nothing is
                    // stored and the screen stays open.
                    showLongToast(msg);
                }
            }
        });
    }

    /**
     * 通过InputMethodManager强制隐藏键盘
     */
    public void hideKeyboard(Activity mActivity) {
        // The keyboard is hidden through the focused view's window token, so nothing happens when
        // no view has focus.
        View view = mActivity.getCurrentFocus();
        if (null != view) {
            InputMethodManager soft = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            soft.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
