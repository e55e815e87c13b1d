/*
 * Builds endpoint URLs by appending a path to one fixed base, e.g. the base plus
 * "user/submitIdCard".
 */
package com.welvilia.paigongbao.net;

public class ApiPaths {

    private static final String BASE = "https://api.dispatch.example/svc/app/";

    // 我邀请的用户
    public static String getRegUserUrl() {
        return BASE + "user/regUserList";
    }

    // 提交身份证
    public static String submitIdCardUrl() {
        return BASE + "user/submitIdCard";
    }
}
