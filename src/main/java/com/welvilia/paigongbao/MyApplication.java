/*
 * At process start, sets up each library the app uses in this order: the LitePal database, JPush
 * with debug logging, the Baidu map SDK, MultiDex, XUI in debug mode, a shared OkGo HTTP client, a
 * TextToSpeechHelper instance and Bugly. It ends with an upgrade check.
 */
package com.welvilia.paigongbao;

import android.app.Application;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.welvilia.paigongbao.utils.TextToSpeechHelper;
import com.xuexiang.xui.XUI;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();


        LitePal.initialize(this);

        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush

        SDKInitializer.initialize(this);
        MultiDex.install(this);
        //xui初始化
        XUI.init(this);
        XUI.debug(true);

        initOkGo();
        TextToSpeechHelper.getInstance(this);

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Both flags are false, so this is an automatic check rather than a user-triggered or
        // silent one.
        Beta.checkUpgrade(false,false);
    }

    /**
     * Configures OkGo's global client. init is called again at the end so that the built client,
     * which retries once on failure, replaces the default.
     */
    private void initOkGo() {

        //必须调用初始化
        OkGo.getInstance().init(this);

        //创建OkHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo_Http");
        // The BODY level logs request and response bodies in full under the OkGo_Http tag, and the
        // colour level sets the java.util.logging level used for that output.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);

        builder.addInterceptor(loggingInterceptor);

        //三项超时均为80秒
        builder.readTimeout(80, TimeUnit.SECONDS);
        builder.writeTimeout(80, TimeUnit.SECONDS);
        builder.connectTimeout(80, TimeUnit.SECONDS);

        //初始化,必须调用
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setRetryCount(1);
    }
}
