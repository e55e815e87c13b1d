/*
 * Shows the signed-in user's profile summary, read from the login JSON cached by SharedPreUtils:
 * name, signature and a circular avatar. For users whose type is not "BOSS", it also shows the
 * work type and fetches a star rating from the server. The cached user type also decides where the
 * history entry leads and is passed on to the user info screen. Menu taps open other screens, and
 * the share entry opens a bottom dialog that shares a web page through WeChatShareUtils.
 */
package com.welvilia.paigongbao.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.boss.BossHistoryActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.LoginModel;
import com.welvilia.paigongbao.bean.UserModelTwo;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.welvilia.paigongbao.utils.GsonUtils;
import com.welvilia.paigongbao.utils.WeChatShareUtils;
import com.welvilia.paigongbao.view.NiceImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import libs.eiokey.core.DataHandler;

public class UserCenterActivity extends BaseBackActivity {
    @BindView(R.id.iv_touxiang)
    NiceImageView ivTouxiang;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_worker)
    TextView tvWorker;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_qian)
    TextView tvQian;
    @BindView(R.id.tv_done)
    TextView tvSetting;
    @BindView(R.id.st_lsdd)
    SuperTextView stlsdd;
    @BindView(R.id.stgrxx)
    SuperTextView stgrxx;
    @BindView(R.id.stqb)
    SuperTextView stqb;
    @BindView(R.id.stfx)
    SuperTextView mStfx;
    /**
     * Parsed once from the cached JSON and then reused. Because it is never re-read once set,
     * onResume shows the values from that first parse.
     */
    private LoginModel.DataBean userInfo = null;
    /**
     * Set in initData. It picks the history screen and is passed to UserInfoActivity as "shenfen".
     */
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("个人中心");
        tvSetting.setVisibility(View.VISIBLE);
        tvSetting.setText("设置");
        if (userInfo == null) {
            userInfo = GsonUtils.fromJson(SharedPreUtils.getUserInfo(appContext), LoginModel.DataBean.class);
        }
        String name = userInfo.getName();
        tvName.setText(name);
        String selfdom = userInfo.getSelfdom();
        tvQian.setText(selfdom);
        userType = userInfo.getType();
        // "BOSS" users get no work type, no rating and no network call. Every other type,
        // including a null one, takes the worker branch.
        if ("BOSS".equals(userType)) {
            tvWorker.setVisibility(View.GONE);
            ratingbar.setVisibility(View.GONE);
        } else {
            // The request is asynchronous, so the rating bar fills in only when the response
            // arrives.
            loadUserInfo();
            tvWorker.setVisibility(View.VISIBLE);
            ratingbar.setVisibility(View.VISIBLE);
            tvWorker.setText(userInfo.getWorkType());
        }
        String photo = userInfo.getPhoto();
        Glide.with(this).load(photo).apply(new RequestOptions().placeholder(R.mipmap.touxiang).circleCrop()).into(ivTouxiang);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the name, signature and avatar display from initData each time the screen
        // returns to the front.
        if (userInfo == null) {
            userInfo = GsonUtils.fromJson(SharedPreUtils.getUserInfo(appContext), LoginModel.DataBean.class);
        }
        String name = userInfo.getName();
        tvName.setText(name);
        String selfdom = userInfo.getSelfdom();
        tvQian.setText(selfdom);
        String photo = userInfo.getPhoto();
        Glide.with(this).load(photo).apply(new RequestOptions().placeholder(R.mipmap.touxiang).circleCrop()).into(ivTouxiang);
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        String url = "https://api.dispatch.example/svc/app/user/info";
        HttpClient.getInstance().request(this, url, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                // The raw data goes to DataHandler before the code check, so this call runs even
                // when the response code is not "0".
                DataHandler.getInstance().handle(response.body().data);
                if ("0".equals(response.body().code)) {
                    // The body's data is untyped, so it is written back to JSON and parsed into
                    // UserModelTwo.DataBean to reach the worker's star value.
                    UserModelTwo.DataBean dataBean = new Gson().fromJson(new Gson().toJson(response.body().data), UserModelTwo.DataBean.class);
                    ratingbar.setRating(dataBean.getUserWorker().getStar());
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_2185ff).init();
    }

    @OnClick({R.id.iv_touxiang, R.id.st_lsdd, R.id.stgrxx, R.id.stqb, R.id.tv_done, R.id.stfx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_touxiang:
                startActivity2(UserInfoActivity.class);
                break;
            case R.id.st_lsdd:
                //历史订单
                if ("BOSS".equals(userType)) {
                    Intent intent = new Intent(this, BossHistoryActivity.class);
                    intent.putExtra("currentItem", 3);
                    startActivity(intent);
                } else {
                    startActivityWithExtra(HomeWorkActivity.class, "type", "history");
                }
                break;
            case R.id.stgrxx:
                //个人信息
                Intent userinfo = new Intent(this, UserInfoActivity.class);
                userinfo.putExtra("shenfen", userType);
                startActivity(userinfo);
                break;
            case R.id.stqb:
                //我的钱包
                startActivity2(WalletActivity.class);
                break;
            case R.id.tv_done:
                //设置
                startActivity2(SettingActivity.class);
                break;
            case R.id.stfx:
                //分享
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is anchored to the bottom of the screen. Each of the two options shares with its
     * own type string and then closes the dialog.
     */
    private void showShareDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_fenxiang, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        LinearLayout llHy = view.findViewById(R.id.ll_hy);
        LinearLayout llPyq = view.findViewById(R.id.ll_pyq);
        //设置从下方弹出
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        llHy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTo("A");
                dialog.dismiss();
            }
        });
        llPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTo("b");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shares a fixed web page with a fixed title and description. The app icon is decoded into a
     * new bitmap on every call, and shareType is passed straight through.
     */
    private void shareTo(String shareType) {
        WeChatShareUtils.shareWebpage(this, "YOUR_WECHAT_APP_ID", "https://a.app.qq.com/o/simple.jsp?pkgname=com.welvilia.paigongbao",
                "易招匠", "一个装修用工方找工人，装修工人找活干的软件。", BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.icon_main), shareType);
    }
}
