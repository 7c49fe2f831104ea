package com.sytalix.axd.common.api;

import com.sytalix.axd.tabmine.login.model.body.BodyLoginWrapper;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 一键登录接口
 */

public interface ServerApi_oneLogin {

    //一键登录
    @POST("quickLogin")
    Observable<HttpResult<Object>> oneLogin(@Body BodyLoginWrapper body);
}
