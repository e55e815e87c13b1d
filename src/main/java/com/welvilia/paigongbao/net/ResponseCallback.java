/*
 * Gives each OkGo callback subclass a convertResponse that streams the body into the type named in
 * the subclass declaration.
 */
package com.welvilia.paigongbao.net;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** 用Gson把返回内容解析成子类泛型参数的类型 */
public abstract class ResponseCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // The direct superclass must be parameterized, e.g. new
        // JsonCallback<LzyResponse<UserBean>>(){} yields LzyResponse<UserBean>; otherwise the cast
        // throws ClassCastException.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response.body().charStream(), type);
    }
}
