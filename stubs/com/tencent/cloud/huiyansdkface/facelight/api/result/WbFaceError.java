// STAND-IN for the Tencent Cloud face verification SDK's error (not served): the fields the app reads.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceError {
    public String domain, code, desc, reason;
}
