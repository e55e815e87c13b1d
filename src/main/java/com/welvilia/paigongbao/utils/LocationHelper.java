/*
 * Starts one-shot Baidu location requests and turns location error codes into warning toasts. A
 * lazily created, process-wide instance holds the current client and one option object.
 * startLocation builds a fresh client, registers the caller's listener and applies the options,
 * which are configured only on the first call and reused after that. startLocation never calls
 * start on the client, so the caller must start and stop it.
 */
package com.welvilia.paigongbao.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.xuexiang.xui.widget.toast.XToast;

public class LocationHelper {

    private static LocationHelper instance;
    private LocationClient client = null;
    private LocationClientOption option;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * 开启定位
     *
     * @param context 上下文信息
     * @param l       定位的后续操作
     */
    public LocationClient startLocation(Context context, BDAbstractLocationListener l) {
        // Each call replaces the stored client, and the listener is registered only on the new
        // one.
        client = new LocationClient(context);
        // 注册监听
        client.registerLocationListener(l);
        // Must run after the client is assigned, because initOption ends by applying the options
        // to this client.
        initOption();
        return client;
    }

    /**
     * 配置定位SDK参数
     */
    private void initOption() {
        // Options are built once and shared by every later client, so changes here take effect
        // only when the option object is first created.
        if (option == null) {
            option = new LocationClientOption();
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            //可选，设置返回经纬度坐标类型，默认gcj02
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.setCoorType("bd09ll");

            //可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效
            option.setScanSpan(0);

            // Asks the SDK to include the street address, a location description and the device
            // heading in each result.
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setNeedDeviceDirect(true);
//设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
            option.setLocationNotify(false);

            //定位SDK运行在独立进程中，设置stop时不杀死该进程
            option.setIgnoreKillProcess(true);

            option.setIsNeedLocationDescribe(true);
            // Also requests the list of nearby points of interest with each result.
            option.setIsNeedLocationPoiList(true);

            //可选，设置是否收集Crash信息，默认收集，即参数为false
            option.SetIgnoreCacheException(false);
            // Lets GPS be used for locating and leaves altitude out of results.
            option.setOpenGps(true);
            option.setIsNeedAltitude(false);
        }
        // Runs on every call, so each new client receives the shared option object.
        client.setLocOption(option);
    }

    /**
     * 分类处理各类错误code，以提示的形式展示错误解释
     *
     * @param errorCode 参数错误码
     */
    public void showLocationErrorTip(Context context, int errorCode) {
        // Each listed code maps to one warning toast with a hint. Any other code, such as 0 or 10,
        // shows nothing.
        if (errorCode == 1) {
            XToast.warning(context, "建议打开GPS").show();
        } else if (errorCode == 2) {
            XToast.warning(context, "建议打开wifi,有助于提高网络定位精度").show();
        } else if (errorCode == 4) {
            XToast.warning(context, "定位权限受限,请打开定位权限").show();
        } else if (errorCode == 3) {
            XToast.warning(context, "网络异常").show();
        } else if (errorCode == 7) {
            XToast.warning(context, "请关闭飞行模式").show();
        } else if (errorCode == 6) {
            XToast.warning(context, "无法获取任何定位依据，建议打开wifi或者插入sim卡重试！").show();
        } else if (errorCode == 5) {
            XToast.warning(context, "无法获取有效定位依据，建议打开手机设置里的定位开关后重试！").show();
        } else if (errorCode == 8) {
            XToast.warning(context, "百度定位服务端定位失败").show();
        } else if (errorCode == 9) {
            XToast.warning(context, "无法获取有效定位依据，建议检查是否有安全软件屏蔽相关定位权限").show();
        }
    }
}
