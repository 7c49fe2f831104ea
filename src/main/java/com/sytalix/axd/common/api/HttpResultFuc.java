package com.sytalix.axd.common.api;

import io.reactivex.functions.Function;

/**
 * Unwraps the envelope: the data of a successful answer, or an ApiException with the code as its
 * type. A success without data passes on "" (RxJava carries no null).
 */
public class HttpResultFuc<T> implements Function<HttpResult<T>, T> {

    @SuppressWarnings("unchecked")
    @Override
    public T apply(HttpResult<T> result) {
        if (!"200".equals(result.code)) {
            throw new ApiException(result.code, result.msg);
        }
        return result.data != null ? result.data : (T) "";
    }
}
