// STAND-IN for the Tencent Cloud OCR SDK's WbCloudOcrConfig (not served): the crop setting is accepted and ignored.
package com.tencent.cloud.huiyansdkocr.tools;

public class WbCloudOcrConfig {
    private static final WbCloudOcrConfig instance = new WbCloudOcrConfig();

    public static WbCloudOcrConfig getInstance() {
        return instance;
    }

    public void setRetCrop(boolean retCrop) {
    }
}
