/*
 * Stores the user's info, token, type and id as strings in one private preferences file,
 * user_info, each under the key text of a ShareKey constant. Every public saver and getter
 * delegates to saveValue or getValue, which share one lock so this class's reads and writes run
 * one at a time within the process.
 */
package com.welvilia.paigongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences管理类
 */

public class SharedPreUtils {

    private static final String USER_INFO = "user_info";
    private static final Object LOCK = new Object();

    /**
     * 存储用户信息
     */
    public static void saveUserInfo(Context context, String value) {
        // The file name user_info and the entry key userInfo are separate strings, which is why
        // both the USER_INFO constant and ShareKey.USER_INFO appear.
        saveValue(context, USER_INFO, ShareKey.USER_INFO.getKey(), value, false);
    }

    /**
     * 读取用户信息
     */
    public static String getUserInfo(Context context) {
        return getValue(context, USER_INFO, ShareKey.USER_INFO.getKey());
    }

    /**
     * 存储token
     */
    public static void saveToken (Context context, String token) {
        saveValue(context, USER_INFO, ShareKey.TOKEN.getKey(),token,false);
    }

    /**
     * 获取token
     *
     * @return token
     */
    public static String getToken(Context context) {
        return getValue(context,USER_INFO,ShareKey.TOKEN.getKey());
    }

    /**
     * 存储用户类型
     */
    public static void saveUserType (Context context, String userType) {
        saveValue(context, USER_INFO, ShareKey.USER_TYPE.getKey(),userType,false);
    }

    /**
     * 获取用户类型
     *
     * @return userType
     */
    public static String getUserType(Context context) {
        return getValue(context,USER_INFO,ShareKey.USER_TYPE.getKey());
    }

    /**
     * 存储用户id
     */
    public static void saveUserId (Context context, String userId) {
        saveValue(context, USER_INFO, ShareKey.USER_ID.getKey(),userId,false);
    }

    /**
     * 获取用户Id
     *
     * @return userId
     */
    public static String getUserId(Context context) {
        return getValue(context,USER_INFO,ShareKey.USER_ID.getKey());
    }

    /**
     * 存储数据，commit为true时同步提交，否则异步提交
     */
    private static void saveValue(Context context, String preferenceName, String key, String value, boolean commit) {
        synchronized (LOCK) {
            SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // Every public saver passes false, so writes use apply: the in-memory value changes at
            // once and a following getValue sees it, while the disk write happens in the
            // background and its failure is not reported.
            if (commit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

    /**
     * 根据key获取value，找不到时返回空字符串
     */
    private static String getValue(Context context, String preferenceName, String key) {
        synchronized (LOCK) {
            // An empty file name also yields an empty string without opening any file; since a
            // missing key returns empty too, a stored empty value and an unset key look the same.
            if (!TextUtils.isEmpty(preferenceName)) {
                SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
                return preferences.getString(key, "");
            }

            return "";
        }
    }

    public enum ShareKey {
        USER_INFO ("userInfo"),
        USER_ID ("userId"),
        USER_TYPE ("userType"),
        TOKEN ("token"),
        WORK_TYPE_LIST ("workTypeList"),
        CITY ("city"),
        LONGITUDE ("longitude"),
        LATITUDE ("latitude");

        private String key;

        ShareKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
