/*
 * Success callback that hands back one result as an Object.
 */
package com.sytalix.axd.common.api.callback;

public interface IBaseCallback2 {

    void onSucceed(Object object);
}
