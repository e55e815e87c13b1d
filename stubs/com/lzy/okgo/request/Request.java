// Replacement for OkGo (not served): a request being built; execute runs it on OkHttp and reports on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    protected abstract RequestBody body();

    protected abstract boolean paramsInBody();

    /**
     * Unlike OkGo, no onStart reaches the callback before the call is sent; only onSuccess or
     * onError, then onFinish.
     */
    public void execute(final Callback<T> callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (!paramsInBody()) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) urlBuilder.addQueryParameter(e.getKey(), v);
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).headers(headers.build()).tag(tag);
        RequestBody body = body();
        if (body != null) builder.post(body);
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retries++ < OkGo.getInstance().getRetryCount()) {
                    call.clone().enqueue(this);
                } else {
                    deliver(callback, null, e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Any status outside 2xx becomes an error here, while OkGo fails only 404 and
                    // 5xx and passes other codes to convertResponse.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    deliver(callback, callback.convertResponse(response), null);
                } catch (Throwable t) {
                    deliver(callback, null, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final T body, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Response<T> response = new Response<>(body, error);
            if (error == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
