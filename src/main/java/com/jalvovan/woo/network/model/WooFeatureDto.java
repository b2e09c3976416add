/*
 * Groups feature switches: a chat flag and a nested voice-calling settings object.
 */
package com.jalvovan.woo.network.model;

public class WooFeatureDto {

    private boolean isChatEnabled;
    /**
     * Not set by any constructor and may be null; toString embeds its own toString output or
     * "null".
     */
    private VoiceCallingDto voiceCallingDto;


    public boolean isChatEnabled() {
        return isChatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        isChatEnabled = chatEnabled;
    }

    public VoiceCallingDto getVoiceCallingDto() {
        return voiceCallingDto;
    }

    public void setVoiceCallingDto(VoiceCallingDto voiceCallingDto) {
        this.voiceCallingDto = voiceCallingDto;
    }

    @Override
    public String toString() {
        return "WooFeatureDto{" +
                "isChatEnabled=" + isChatEnabled +
                ", voiceCallingDto=" + voiceCallingDto +
                '}';
    }
}
