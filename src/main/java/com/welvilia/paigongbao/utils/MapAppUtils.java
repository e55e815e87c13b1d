package com.welvilia.paigongbao.utils;

import android.content.pm.PackageManager;

import com.welvilia.paigongbao.base.BaseActivity;

public class MapAppUtils {

    /**
     * 判断是否安装高德地图
     */
    public static boolean isAutonaviInstalled() {
        // Each check uses the map app's package name.
        return isAppInstalled("com.autonavi.minimap");
    }

    /**
     * 判断是否安装百度地图
     */
    public static boolean isBaiduMapInstalled() {
        return isAppInstalled("com.baidu.BaiduMap");
    }

    /**
     * 判断应用程序是否已经安装
     *
     * @param packageName 应用程序得包名
     * @return true 已安装  false 未安装
     */
    private static boolean isAppInstalled(String packageName) {
        // Asks the package manager: other apps' data directories are hidden from an app since Android 11.
        try {
            BaseActivity.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
