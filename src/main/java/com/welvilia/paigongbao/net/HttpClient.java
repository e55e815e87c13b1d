/*
 * Sends HTTP requests through OkGo from one shared instance. Most entry points build a GET or POST
 * request and hand it to send, which reads the stored token using a Context derived from the tag,
 * attaches it when non-empty, tags the request and executes it with the caller's callback. upload
 * bypasses send and attaches the token the caller passes instead.
 */
package com.welvilia.paigongbao.net;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.Request;
import com.welvilia.paigongbao.utils.SharedPreUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** 网络请求：每个请求都带上已存的token（请求头和参数"token"） */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * Delegates to get, so it sends a GET request with no body.
     */
    public <T> void request(Object tag, String url, Callback<T> callback) {
        get(tag, url, callback);
    }

    public <T> void get(Object tag, String url, Callback<T> callback) {
        send(OkGo.<T>get(url), tag, callback);
    }

    public <T> void post(Object tag, String url, Callback<T> callback) {
        send(OkGo.<T>post(url), tag, callback);
    }

    // 参数以JSON提交
    public <T> void post(Object tag, String url, Map<String, Object> params, Callback<T> callback) {
        // A null map becomes an empty one, so the body is "{}" rather than Gson's "null".
        postJson(tag, url, params == null ? new HashMap<String, Object>() : params, callback);
    }

    // 参数以表单提交
    public <T> void requestWithParams(Object tag, String url, Map<String, Object> params, Callback<T> callback) {
        PostRequest<T> request = OkGo.post(url);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Each value becomes text via String.valueOf, so a null value is sent as the text
                // "null".
                request.params(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        send(request, tag, callback);
    }

    public <T> void postJson(Object tag, String url, Object bean, Callback<T> callback) {
        // A fresh Gson serializes the bean to a JSON string sent as the request body.
        send(OkGo.<T>post(url).upJson(new Gson().toJson(bean)), tag, callback);
    }

    public <T> void upload(Object tag, String url, String path, String token, Callback<T> callback) {
        // Builds a multipart POST with the file at path in the part named "file".
        PostRequest<T> request = OkGo.<T>post(url).isMultipart(true).addFileParams("file", Collections.singletonList(new File(path)));
        request.params("token", token);
        // The caller's token is attached as parameter and header even when empty, whereas send
        // skips an empty stored token.
        request.tag(tag).headers("token", token).execute(callback);
    }

    private <T> void send(Request<T, ?> request, Object tag, Callback<T> callback) {
        // The token is read before tagging and executing so it goes on this request; getContext
        // supplies the Context the preference lookup needs.
        String token = SharedPreUtils.getToken(getContext(tag));
        if (!TextUtils.isEmpty(token)) {
            request.params("token", token);
            request.headers("token", token);
        }
        request.tag(tag);
        request.execute(callback);
    }

    /**
     * Prefers the tag itself when it is a Context, then a Fragment's context, and otherwise OkGo's
     * context; a detached Fragment returns null from getContext and so falls through to OkGo's.
     */
    private static Context getContext(Object tag) {
        if (tag instanceof Context) {
            return (Context) tag;
        }
        Context context = tag instanceof Fragment ? ((Fragment) tag).getContext() : null;
        return context != null ? context : OkGo.getInstance().getContext();
    }
}
