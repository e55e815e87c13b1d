/*
 * Collects registration details for a BOSS or a WORKER user, checks them in the app and posts them
 * to the register endpoint. When the server answers with code "0", it opens the password login
 * screen. initData starts an asynchronous fetch of the work-type list and reads the user type and
 * referral code from the intent. The type sets the title, whether the work-type row shows, and
 * which options the selector dialog offers. The dialog stores the picked index in workTypeIndex,
 * and register later uses it to look up the chosen entry in workTypeList, so a WORKER submit is
 * refused until that list has arrived.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.WorkTypeBean;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.utils.MapSearchUtils;
import com.welvilia.paigongbao.utils.DateTimeUtils;
import com.welvilia.paigongbao.utils.UserInfoHelper;
import com.welvilia.wsybase.utils.RegexUtils;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

public class InfoEditActivity extends BaseBackActivity {

    @BindView(R.id.ed_name)
    AppCompatEditText edName;
    @BindView(R.id.ed_phone)
    AppCompatEditText edPhone;
    @BindView(R.id.ll_gz)
    RelativeLayout llGz;
    @BindView(R.id.ed_card)
    MaterialEditText edCard;
    @BindView(R.id.rb_submit)
    RoundButton rbSubmit;
    @BindView(R.id.ll_yqm)
    RelativeLayout rlYqm;
    @BindView(R.id.ed_yaoqingma)
    AppCompatEditText etYqm;
    @BindView(R.id.st_select_gz)
    SuperTextView stSelect;
    @BindView(R.id.tv_gz)
    TextView tv_gz;
    @BindView(R.id.ed_card2)
    MaterialEditText edCard2;
    @BindView(R.id.acet_code)
    AppCompatEditText acetCode;
    @BindView(R.id.cdb_send)
    CountDownButton cdbSend;

    /**
     * Read from the toNext_workType extra, and only "BOSS" and "WORKER" change behaviour. A switch
     * on a null String throws NullPointerException, so the extra must be present before initData
     * or any click reaches a switch.
     */
    private String userType;

    /**
     * Null until loadWorkTypes gets code "0", and then built by converting the response body
     * through Gson into WorkTypeBean.
     */
    private WorkTypeBean workTypeList;

    /**
     * Index of the last pick in either dialog. For WORKER it indexes workTypeList.getData(). For
     * BOSS it is stored, but register reads the selector's text instead. It starts at 0, so a
     * WORKER who never opens the dialog submits the first work type in the list.
     */
    private int workTypeIndex;

    /**
     * Referral code from the yqm extra. When it is non-empty, the referral row is hidden and the
     * phone field is filled from the stored user info. register still sends etYqm's text as
     * registerCode.
     */
    private String referrer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_edit;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The request runs asynchronously, and until its callback sets workTypeList, the WORKER
        // selector and submit show a retry toast.
        loadWorkTypes();
        userType = getIntent().getStringExtra("toNext_workType");
        referrer = getIntent().getStringExtra("yqm");
        if (!TextUtils.isEmpty(referrer)) {
            rlYqm.setVisibility(View.GONE);
            edPhone.setText(UserInfoHelper.getInstance(this).getPhone());
        }

        // Any other type keeps the default title and leaves the work-type row as the layout set
        // it.
        switch (userType) {
            case "BOSS":
                setTitleText("用工方信息完善");
                llGz.setVisibility(View.GONE);
                break;
            case "WORKER":
                setTitleText("施工方信息完善");
                llGz.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Gets clicks from the submit button, the type selector and the SMS button through the
     * binding's debounced listeners.
     */
    @OnClick({R.id.rb_submit, R.id.st_select_gz, R.id.cdb_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//                注册第一步
            case R.id.rb_submit:
                Log.d("注册", "第一步");
                register();
                break;

            case R.id.st_select_gz:

                // A BOSS sees a fixed two-item list, and a WORKER sees the fetched work types.
                switch (userType) {
                    case "BOSS":
                        MapSearchUtils.showListDialog(this, new String[]{"企业", "个人"},
                                (dialog, itemView, which, text) -> {
                                    stSelect.setLeftString(text.toString());
                                    workTypeIndex = which;
                                });
                        break;
                    case "WORKER":
                        if (workTypeList == null) {
                            showLongToast("数据加载中,请重试...");
                            break;
                        }
                        // Copies each work type's name in list order, so the dialog's which index
                        // matches its position in getData().
                        String[] workTypes = new String[workTypeList.getData().size()];
                        for (int i = 0; i < workTypeList.getData().size(); i++) {
                            workTypes[i] = workTypeList.getData().get(i).getWorkType();
                        }

                        MapSearchUtils.showListDialog(this, workTypes, (dialog, itemView, which, text) -> {
                            stSelect.setLeftString(text.toString());
                            workTypeIndex = which;
                        });

                        break;
                    default:
                        break;
                }
                break;

            case R.id.cdb_send:
                String phone = Objects.requireNonNull(edPhone.getText()).toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                } else {
                    if (!RegexUtils.isMobile(phone)) {
                        showToast("请输入正确的手机号");
                    } else {
                        sendSmsCode(phone);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts with no parameters, with the phone number added to the path, and shows the server's
     * msg without checking its code.
     */
    private void sendSmsCode(String phoneNum) {

        HttpClient.getInstance()
                .post(this,
                        "https://api.workorder.example/app/sms/create/" + phoneNum,
                        null, new ResponseCallback<LzyResponse>() {
                            @Override
                            public void onSuccess(Response<LzyResponse> response) {

                                final String msg = response.body().msg;
                                showToast(msg);
                            }
                        });
    }

    /**
     * On code "0" the body is converted to WorkTypeBean. Otherwise the server's msg is shown and
     * workTypeList stays null, so the user must reopen the screen to retry the load.
     */
    private void loadWorkTypes() {
        HttpClient.getInstance()
                .get("config",
                        "https://api.workorder.example/app/workTypeList",
                        new ResponseCallback<LzyResponse>() {
                            @Override
                            public void onSuccess(Response<LzyResponse> response) {

                                String code = response.body().code;
                                String msg = response.body().msg;
                                if ("0".equals(code)) {
                                    workTypeList = new Gson().fromJson(new Gson().toJson(response.body()), WorkTypeBean.class);
                                } else {
                                    showLongToast(msg);
                                }

                            }
                        });
    }

    /**
     * 注册前判断信息
     */
    private void register() {
        Log.d("注册", "第二步");
        // Checks run in order and stop at the first failure, so only one toast appears. The order
        // is: name, phone and password (edCard) present; phone matches the mobile pattern;
        // password length; SMS code of at least 5 characters; then the list loaded for WORKER. For
        // example, a valid phone with a 7-character password stops at the length check.
        if (DateTimeUtils.isBlank(Objects.requireNonNull(edName.getText()).toString())) {
            Log.d("注册", "第1111步");
            showLongToast("请输入姓名");
        } else if (DateTimeUtils.isBlank(Objects.requireNonNull(edPhone.getText()).toString())) {
            showLongToast("请输入手机号");
            Log.d("注册", "第44444步");
        } else if (DateTimeUtils.isBlank(Objects.requireNonNull(edCard.getText()).toString())) {
            Log.d("注册", "第555步");
            showLongToast("请输入密码");
        } else if (!RegexUtils.isMobile(edPhone.getText().toString())) {
            showLongToast("请输入正确的手机号");
            Log.d("注册", "第666步");
        } else if (edCard.getText().toString().length() < 8 || edCard.getText().toString().length() > 20) {
            showLongToast("密码长度需在8--20之间");
            Log.d("注册", "第7777步");
        } else if (TextUtils.isEmpty(acetCode.getText().toString())
                || acetCode.getText().toString().length() < 5) {
            Log.d("注册", "第888步");
            showLongToast("请输入正确的验证码");

        } else if ("WORKER".equals(userType) && workTypeList == null) {
            showLongToast("数据加载中,请重试...");
        } else {
            // A LinkedHashMap iterates in insertion order, so the parameters keep the order they
            // are put in.
            HashMap<String, Object> params = new LinkedHashMap<>();
            params.put("type", userType);
            params.put("name", edName.getText().toString());
            params.put("mobile", edPhone.getText().toString());
            params.put("password", edCard.getText().toString());
            params.put("smsCode", acetCode.getText().toString());
            params.put("registerCode",
                    etYqm.getText().toString());

            switch (userType) {
                case "BOSS":
                    // Matches on the selector's displayed text rather than workTypeIndex. The
                    // second option adds bossType 2, and the first option or any other text adds
                    // nothing.
                    switch (stSelect.getLeftString()) {
                        case "企业":
                            Log.d("注册", "第999步");
                            break;
                        case "个人":
                            params.put("bossType", 2);
                            Log.d("注册", "第10步");
                            break;
                        default:
                            break;
                    }
                    break;
                case "WORKER":
                    Log.d("注册", "第11步");
                    // With the dialog never used, workTypeIndex is 0, so the first work type's id
                    // and name are sent.
                    params.put("workTypeId", workTypeList.getData().get(workTypeIndex).getId());
                    params.put("workType", workTypeList.getData().get(workTypeIndex).getWorkType());
                    break;
                default:
                    break;
            }

            Log.d("注册", "第三步");
            HttpClient.getInstance()
                    .post(this,
                            "https://api.workorder.example/app/register",
                            params,
                            new ResponseCallback<LzyResponse>() {
                                @Override
                                public void onSuccess(Response<LzyResponse> response) {
                                    Log.d("注册", "第四步");
                                    final String msg = response.body().msg;
                                    // On code "0" it opens the login screen with intentType set
                                    // for password login and closes this screen. Any other code
                                    // shows a fixed failure toast instead of msg.
                                    if ("0".equals(response.body().code)) {
                                        Log.d("注册", "第五步");
                                        startActivityWithExtra(LoginActivity.class,
                                                "intentType", "密码登陆");
                                        finish();
                                        showToast("注册成功!");
                                    } else {
                                        showToast("注册失败,请重试!");
                                        Log.d("注册", "第六步");
                                    }
                                }
                            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
