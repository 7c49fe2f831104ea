// STAND-IN for the Tencent Cloud face verification SDK's result (not served): the fields the app reads.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
    public boolean isSuccess;
    public String orderNo, sign, similarity, liveRate;
    public WbFaceError error;
}
