package com.sytalix.axd.common.api;

import com.sytalix.axd.tabmine.login.model.body.BodyLoginWrapper;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户登录接口
 */

public interface ServerApi_login {

    //登录
    @POST("app/loginByPassWord")
    Observable<HttpResult<Object>> login(@Body BodyLoginWrapper body);
}
