/*
 * Declares the logout endpoint as a bodiless Retrofit POST returning an untyped HttpResult.
 */
package com.sytalix.axd.common.api;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ServerAPI_user {

    @POST("app/logout")
    Observable<HttpResult<Object>> logout();

}
