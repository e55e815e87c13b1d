package com.welvilia.paigongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvilia.paigongbao.bean.LoginModel;

public class UserInfoHelper {

    private static SharedPreferences preferences;
    static SharedPreferences.Editor editor;
    static UserInfoHelper instance;
    /**
     * Every call reloads the preferences and editor and replaces the static instance.
     */
    public static UserInfoHelper getInstance(Context context) {
        preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        editor = preferences.edit();
        instance = new UserInfoHelper();
        return instance;
    }

    public String getPhone() {
        // The phone is stored only inside the logged-in account ("userInfo"); empty when none is stored.
        LoginModel.DataBean data = GsonUtils.fromJson(preferences.getString("userInfo", ""), LoginModel.DataBean.class);
        return data == null || data.getMobile() == null ? "" : data.getMobile();
    }
}
