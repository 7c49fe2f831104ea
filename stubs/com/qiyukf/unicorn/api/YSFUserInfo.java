// STAND-IN for the NetEase Qiyu SDK's YSFUserInfo (not served): the user id and the JSON array of user fields.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
