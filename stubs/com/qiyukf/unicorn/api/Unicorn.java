// STAND-IN for the NetEase Qiyu customer-service SDK's Unicorn (com.qiyukf.unicorn, not served): no chat server.
// setUserInfo keeps the user and tells its callback the code a run or test puts in nextFailCode (0: success);
// openServiceActivity records the source of the chat it opens.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;

public class Unicorn {
    public static int nextFailCode;
    public static YSFUserInfo userInfo;
    public static ConsultSource openedSource;

    public static void initSdk() {
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        if (nextFailCode != 0) {
            callback.onFailed(nextFailCode);
            return false;
        }
        userInfo = info;
        callback.onSuccess(null);
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedSource = source;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void clearCache() {
        openedSource = null;
    }
}
