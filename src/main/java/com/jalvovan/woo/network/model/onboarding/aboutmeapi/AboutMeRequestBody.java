/*
 * Holds a woo id and an about-me text as public fields that also have getters and setters, so both
 * paths read and write the same values; the type extends BaseResponse.
 */
package com.jalvovan.woo.network.model.onboarding.aboutmeapi;

import com.jalvovan.woo.network.model.BaseResponse;

public class AboutMeRequestBody extends BaseResponse {

    public String wooId;

    public String aboutMeText;


    public String getWooId() {
        return wooId;
    }

    public void setWooId(String wooId) {
        this.wooId = wooId;
    }

    public String getAboutMeText() {
        return aboutMeText;
    }

    public void setAboutMeText(String aboutMeText) {
        this.aboutMeText = aboutMeText;
    }
}
