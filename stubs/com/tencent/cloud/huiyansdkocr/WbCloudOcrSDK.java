// STAND-IN for the Tencent Cloud OCR SDK's WbCloudOcrSDK (com.tencent.cloud.huiyansdkocr, not served): no login
// and no camera; init logs in, and startActivityForOcr hands its listener the result the run or the test set in nextResult.
package com.tencent.cloud.huiyansdkocr;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class WbCloudOcrSDK {

    public enum WBOCRTYPEMODE { WBOCRSDKTypeNormal, WBOCRSDKTypeContinus, WBOCRSDKTypeFrontSide, WBOCRSDKTypeBackSide, WBOCRSDKTypeBankSide }

    public static class InputData implements Serializable {
        public final String orderNo, appId, version, nonce, userId, sign;

        public InputData(String orderNo, String appId, String version, String nonce, String userId, String sign) {
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
        }
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String errorCode, String errorMsg, Parcelable result);
    }

    /** The next scan's result. */
    public static Parcelable nextResult;

    private static final WbCloudOcrSDK instance = new WbCloudOcrSDK();

    public static WbCloudOcrSDK getInstance() {
        return instance;
    }

    public void init(Context context, WBOCRTYPEMODE mode, Bundle data, OcrLoginListener listener) {
        listener.onLoginSuccess();
    }

    public void startActivityForOcr(Context context, IDCardScanResultListener listener) {
        listener.onFinish(null, null, nextResult);
    }
}
