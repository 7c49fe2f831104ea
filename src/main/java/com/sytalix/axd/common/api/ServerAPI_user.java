package com.sytalix.axd.common.api;

import i.a.b0;

import retrofit2.http.POST;

/**
 * Holds only logout, a POST sent with no request body.
 */
public interface ServerAPI_user {

    @POST("app/logout")
    b0<HttpResult<Object>> logout();

}
