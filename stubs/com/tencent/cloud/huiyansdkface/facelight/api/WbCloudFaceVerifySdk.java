// STAND-IN for the Tencent Cloud face verification SDK's WbCloudFaceVerifySdk (com.tencent.cloud.huiyansdkface,
// not served): no login or camera; the licence check stays in force and no licence passes it, so initSdk always
// refuses (onLoginFailed) and startWbFaceVerifySdk is never reached.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    public static class InputData implements Serializable {
        public final String faceId, agreementNo, openApiAppId, openApiAppVersion, openApiNonce, userId, openApiSign, keyLicence;
        public final FaceVerifyStatus.Mode verifyMode;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String userId, String openApiSign, FaceVerifyStatus.Mode verifyMode,
                         String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.userId = userId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        // Fails at once with a WbFaceError whose fields all stay null, while the real SDK first
        // attempts the login.
        listener.onLoginFailed(new WbFaceError());
    }

    /**
     * Empty: it opens nothing and never calls onFinish, while the real SDK runs the face check and
     * reports there.
     */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
    }

    public void release() {
    }
}
