/*
 * Reads the stored user JSON and, when it parses to an account with a non-empty mobile, registers
 * that mobile as the push alias; otherwise nothing is registered.
 */
package com.welvilia.paigongbao.app;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.welvilia.paigongbao.bean.LoginModel;
import com.welvilia.paigongbao.utils.GsonUtils;
import com.welvilia.paigongbao.utils.SharedPreUtils;

/**
 * Starts a logged-in session: binds the push alias to the stored account's mobile.
 */
public class AppInitializer {

    public static void init(Context context) {
        LoginModel.DataBean user = GsonUtils.fromJson(SharedPreUtils.getUserInfo(context), LoginModel.DataBean.class);
        if (user != null && !TextUtils.isEmpty(user.getMobile())) {
            JPushInterface.setAlias(context, 2, user.getMobile());
        }
    }
}
