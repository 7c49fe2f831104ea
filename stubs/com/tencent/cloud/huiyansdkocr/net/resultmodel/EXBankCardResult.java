// STAND-IN for the Tencent Cloud OCR SDK's bank card result (not served): the field the app reads.
package com.tencent.cloud.huiyansdkocr.net.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class EXBankCardResult implements Parcelable {
    public String bankcardNo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankcardNo);
    }
}
