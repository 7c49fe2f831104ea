/*
 * Callback with a single success method that takes no argument.
 */
package com.sytalix.axd.common.api.callback;

public interface IBaseCallback {

    void onSucceed();
}
