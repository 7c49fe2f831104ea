// STAND-IN for the NetEase Qiyu SDK's UICustomization (not served): the chat screen's settings the app sets.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
    public boolean hideAudio;
    public boolean hideAudioWithRobot;
}
