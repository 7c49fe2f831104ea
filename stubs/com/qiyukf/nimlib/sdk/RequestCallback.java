// STAND-IN for the NetEase Qiyu SDK's RequestCallback (com.qiyukf.nimlib.sdk, not served): the callback of its requests.
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
