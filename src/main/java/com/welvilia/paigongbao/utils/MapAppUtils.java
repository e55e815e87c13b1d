package com.welvilia.paigongbao.utils;

import java.io.File;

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
        // Checks for the app's data directory. File.exists returns false both when the path is
        // missing and when its existence can't be checked.
        File file = new File("/data/data/" + packageName);
        return file.exists();
    }
}
