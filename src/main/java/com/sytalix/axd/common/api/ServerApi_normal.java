package com.sytalix.axd.common.api;

import i.a.b0;

import retrofit2.http.POST;

/**
 * Agreements are fetched with no body. The result arrives untyped, as Object.
 */
public interface ServerApi_normal {

    //获取协议内容
    @POST("app/agreement/getAgreementList")
    b0<HttpResult<Object>> getAgreementList();
}
