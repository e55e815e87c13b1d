package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.ActivityCollector;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.utils.SharedPreUtils;

/**
 * 设置: logging out clears the token, closes every open screen and opens the login screen.
 */
public class SettingActivity extends BaseBackActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.bt_logout).setOnClickListener(v -> logout());
    }

    @Override
    public void initData() {
        setTitleText("设置");
    }

    private void logout() {
        SharedPreUtils.saveToken(this, "");
        // LoginActivity is created after finishAll runs, so it stays open.
        startActivity2(LoginActivity.class);
        ActivityCollector.finishAll();
    }
}
