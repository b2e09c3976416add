/*
 * Holds voice-calling feature switches: a general enable flag, a pop-up flag, one flag per
 * platform, and an optional nested pop-up description. Accessors only read and write the fields,
 * and the class never combines the flags, so callers decide how the general and per-platform
 * switches interact.
 */
package com.jalvovan.woo.network.model;

public class VoiceCallingDto {

    private boolean voiceCallingEnabled;
    private boolean voiceCallingPopUpEnabled;
    /**
     * The platform flags keep an "is" prefix on the field, while their accessors are
     * isVoiceCallingOnForIOS and setVoiceCallingOnForIOS.
     */
    private boolean isVoiceCallingOnForIOS;
    private boolean isVoiceCallingOnForAndrod;
    /**
     * Not set by any constructor, so it is null until assigned; toString then prints "null".
     */
    private PopupDto popupDto;

    public boolean isVoiceCallingEnabled() {
        return voiceCallingEnabled;
    }

    public void setVoiceCallingEnabled(boolean voiceCallingEnabled) {
        this.voiceCallingEnabled = voiceCallingEnabled;
    }

    public boolean isVoiceCallingPopUpEnabled() {
        return voiceCallingPopUpEnabled;
    }

    public void setVoiceCallingPopUpEnabled(boolean voiceCallingPopUpEnabled) {
        this.voiceCallingPopUpEnabled = voiceCallingPopUpEnabled;
    }

    public boolean isVoiceCallingOnForIOS() {
        return isVoiceCallingOnForIOS;
    }

    public void setVoiceCallingOnForIOS(boolean voiceCallingOnForIOS) {
        isVoiceCallingOnForIOS = voiceCallingOnForIOS;
    }

    public boolean isVoiceCallingOnForAndrod() {
        return isVoiceCallingOnForAndrod;
    }

    public void setVoiceCallingOnForAndrod(boolean voiceCallingOnForAndrod) {
        isVoiceCallingOnForAndrod = voiceCallingOnForAndrod;
    }

    public PopupDto getPopupDto() {
        return popupDto;
    }

    public void setPopupDto(PopupDto popupDto) {
        this.popupDto = popupDto;
    }


    @Override
    public String toString() {
        // Fields are joined with no separator, so the output runs together, for example
        // "isVoiceCallingEnabled=truevoiceCallingPopUpEnabled=false...", and is only suited to
        // reading by eye.
        return "voiceCallingDto{" +
                "isVoiceCallingEnabled=" + voiceCallingEnabled +
                "voiceCallingPopUpEnabled=" + voiceCallingPopUpEnabled +
                "isVoiceCallingOnForIOS=" + isVoiceCallingOnForIOS +
                "isVoiceCallingOnForAndrod=" + isVoiceCallingOnForAndrod +
                "popupDto=" + popupDto +
                '}';
    }
}
