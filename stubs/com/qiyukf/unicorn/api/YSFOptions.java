// STAND-IN for the NetEase Qiyu SDK's YSFOptions (not served): the SDK options, with the chat screen's customization.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
}
