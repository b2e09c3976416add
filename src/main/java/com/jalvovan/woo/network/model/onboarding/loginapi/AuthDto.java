/*
 * Carries a string auth type alongside five nested credential DTOs, each of which stays null until
 * its setter runs. Nothing in the class ties authType to which nested DTO is filled, so keeping
 * the type and the matching DTO consistent is left to the caller. toString concatenates each
 * nested object, so its output depends on those classes' own toString methods and shows null for
 * any field left unset.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

public class AuthDto {

    private TrueCallerDto trueCallerDto;
    private FacebookDto facebookDto;
    private FacebookAccountKitDto facebookAccountKitDto;
    private FirebaseLoginDto firebaseLoginDto;
    private NativeOtpDto nativeOtpDto;
    private String authType;

    public TrueCallerDto getTrueCallerDto() {
        return trueCallerDto;
    }

    public void setTrueCallerDto(TrueCallerDto trueCallerDto) {
        this.trueCallerDto = trueCallerDto;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public FacebookDto getFacebookDto() {
        return facebookDto;
    }

    public void setFacebookDto(FacebookDto facebookDto) {
        this.facebookDto = facebookDto;
    }

    public FacebookAccountKitDto getFacebookAccountKitDto() {
        return facebookAccountKitDto;
    }

    public void setFacebookAccountKitDto(FacebookAccountKitDto facebookAccountKitDto) {
        this.facebookAccountKitDto = facebookAccountKitDto;
    }

    public FirebaseLoginDto getFirebaseLoginDto() {
        return firebaseLoginDto;
    }

    public void setFirebaseLoginDto(FirebaseLoginDto firebaseLoginDto) {
        this.firebaseLoginDto = firebaseLoginDto;
    }

    public NativeOtpDto getNativeOtpDto() {
        return nativeOtpDto;
    }

    public void setNativeOtpDto(NativeOtpDto nativeOtpDto) {
        this.nativeOtpDto = nativeOtpDto;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as the text null. Only authType is wrapped in
        // quotes, since it is the only String field.
        return "AuthDto{" +
                "trueCallerDto=" + trueCallerDto +
                ", facebookDto=" + facebookDto +
                ", facebookAccountKitDto=" + facebookAccountKitDto +
                ", firebaseLoginDto=" + firebaseLoginDto +
                ", nativeOtpDto=" + nativeOtpDto +
                ", authType='" + authType + '\'' +
                '}';
    }
}
