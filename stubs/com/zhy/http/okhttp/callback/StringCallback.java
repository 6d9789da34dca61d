// Replacement for okhttputils (com.zhy.http.okhttp.callback.StringCallback), on OkHttp 3.14.9.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/** Hands on the response body as a string. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
