/*
 * Declares a bodiless Retrofit POST that loads the agreement list, leaving its result untyped.
 */
package com.sytalix.axd.common.api;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ServerApi_normal {

    //获取协议内容
    @POST("app/agreement/getAgreementList")
    Observable<HttpResult<Object>> getAgreementList();
}
