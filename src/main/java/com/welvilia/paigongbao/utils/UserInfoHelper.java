/*
 * Reads the stored phone number from the private "user_info" preferences. Each getInstance call
 * reopens the file into static fields and returns a new object.
 */
package com.welvilia.paigongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoHelper {

    private static SharedPreferences preferences;
    static SharedPreferences.Editor editor;
    static UserInfoHelper instance;
    public static UserInfoHelper getInstance(Context context) {
        preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        editor = preferences.edit();
        instance = new UserInfoHelper();
        return instance;
    }

    public String getPhone() {
        // Returns an empty string when no phone number has been saved.
        return preferences.getString("phone", "");
    }
}
