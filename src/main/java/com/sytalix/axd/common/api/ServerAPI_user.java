package com.sytalix.axd.common.api;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * Holds only logout, a POST sent with no request body.
 */
public interface ServerAPI_user {

    @POST("app/logout")
    Observable<HttpResult<Object>> logout();

}
