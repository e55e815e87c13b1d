// Replacement for OkGo (not served): GET; params go into the query string.
package com.lzy.okgo.request;

import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody body() {
        return null;
    }

    @Override
    protected boolean paramsInBody() {
        return false;
    }
}
