// STAND-IN for the Tencent Cloud OCR SDK's WbCloudOcrConfig (not served): keeps the crop setting.
package com.tencent.cloud.huiyansdkocr.tools;

public class WbCloudOcrConfig {
    private static final WbCloudOcrConfig instance = new WbCloudOcrConfig();
    public boolean retCrop;

    public static WbCloudOcrConfig getInstance() {
        return instance;
    }

    public void setRetCrop(boolean retCrop) {
        this.retCrop = retCrop;
    }
}
