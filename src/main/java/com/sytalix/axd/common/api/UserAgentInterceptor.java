/*
 * Adds a User-Tag header to every outgoing OkHttp request, plus an Authorization header with the
 * stored token when one exists.
 */
package com.sytalix.axd.common.api;

import com.sytalix.axd.common.util.Preferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义请求头结合
 */

public class UserAgentInterceptor implements Interceptor {
    private String userAgent;

    //构造方法
    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // The token is read on every request, so a token saved or cleared after the client is
        // built applies to the next call.
        String token = Preferences.getString("user_token");
        Request originalRequest = chain.request();
        Request requestWithUserAgent;
        // A null or empty token sends no Authorization header at all. header() replaces any value
        // of the same name already on the request.
        if(null == token || token.isEmpty()){
            requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Tag", userAgent)
                    .build();
        }else{
            requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Tag", userAgent)
                    .header("Authorization", token)
                    .build();
        }

        return chain.proceed(requestWithUserAgent);
    }
}
