// STAND-IN for the Tencent Cloud OCR SDK's ID card result (not served): the fields the app reads.
package com.tencent.cloud.huiyansdkocr.net.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class EXIDCardResult implements Parcelable {
    public String name, cardNum, validDate, frontCropSrc, backCropSrc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{name, cardNum, validDate, frontCropSrc, backCropSrc});
    }
}
