// Replacement for okhttputils (com.zhy.http.okhttp.OkHttpUtils), handing the work to OkHttp 3.14.9.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

/** Entry point: {@code OkHttpUtils.get().url(..).addParams(..).tag(..).build().execute(callback)}. */
public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
