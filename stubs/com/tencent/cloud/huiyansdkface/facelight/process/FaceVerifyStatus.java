// STAND-IN for the Tencent Cloud face verification SDK's FaceVerifyStatus (not served): the mode the app picks.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode { GRADE }
}
