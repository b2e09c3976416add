/*
 * Runs the phone-number login step of onboarding. A button tap uses the detected country and a
 * stored login-method setting to decide between two paths: try the TrueSDK profile share first, or
 * open PhoneNumberLoginActivity directly in Firebase or native OTP mode. The TrueSDK is
 * initialised in onCreate with sdkCallback. On success that callback hands the signed profile to
 * PostLoginActivity, and on failure it falls back to the OTP screen. That screen returns through
 * onActivityResult under request code 203, and its token is forwarded to PostLoginActivity. Each
 * tap sets isFirebaseLoginRequiredAsFallback and isSkipTC, which the launch and failure paths read
 * later.
 */
package com.jalvovan.woo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueButton;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TrueSDK;
import com.truecaller.android.sdk.TrueSdkScope;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.onboarding.FBUtils;
import com.jalvovan.woo.activity.onboarding.PhoneNumberLoginActivity;
import com.jalvovan.woo.activity.onboarding.PostLoginActivity;
import com.jalvovan.woo.listener.InternetBroadcastListener;
import com.jalvovan.woo.listener.InternetConnectionListener;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

public class PhoneNumberLoginFragment extends Fragment implements InternetConnectionListener {

  private final static String TAG = PhoneNumberLoginFragment.class.getName();

  /**
   * Limits the fallback to one per tap: the click handler clears it and the first failure callback
   * sets it, so repeated failures open the fallback screen only once.
   */
  private boolean failureOfTCAlreadyCalled = false;
  /**
   * Sets the mode of the fallback screen: true opens PhoneNumberLoginActivity for Firebase
   * verification, false for native OTP. It is read when the TrueSDK is skipped or unusable, and
   * again when its profile share fails.
   */
  private boolean isFirebaseLoginRequiredAsFallback = true;
  /**
   * When true, the TrueSDK is bypassed and the fallback screen opens directly.
   */
  private boolean isSkipTC = false;

  @BindView(R.id.btnTrueButton) TextView mTrueButton;

  /**
   * InternetBroadcastListener calls this only while the fragment is registered, which is between
   * onResume and onPause; it starts a Facebook login with FBUtils.READ_PERMISSIONS.
   */
  @Override public void onInternetConnected() {
    LoginManager.getInstance().logInWithReadPermissions(this, FBUtils.READ_PERMISSIONS);
  }

  /**
   * The click handler also calls this when WooUtility.isOnline reports no connection.
   */
  @Override public void onInternetDisconnected() {
    Snackbar.make(getView(), getString(R.string.no_internet_title), Snackbar.LENGTH_SHORT).show();
  }

  private void launchFacebookAccountKitFlow() {
  }

  private void startFacebookAccountKitFlow() {
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Later taps call TrueSDK.getInstance(), so init is done here, once, when the fragment is
    // created.
    initializeTrueCallerSDK();
  }

  private void initializeTrueCallerSDK() {
    // sdkCallback is a field initializer, so it already exists when onCreate reaches this point;
    // the builder's numeric options are passed to the library unchanged.
    final TrueSdkScope trueSdkScope = new TrueSdkScope.Builder(getActivity(), sdkCallback)
        .consentMode(4)
        .consentTitleOption(2)
        .footerType(2)
        .build();
    TrueSDK.init(trueSdkScope);
  }

  /**
   * Receives the outcome of getUserProfile; onOtpRequired is left empty.
   */
  private final ITrueCallback sdkCallback = new ITrueCallback() {
    @Override
    public void onSuccessProfileShared(@NonNull final TrueProfile trueProfile) {
      Logs.d(TAG, "Verified Successfully : ");
      // The four profile fields are not checked here; they are forwarded to PostLoginActivity as
      // extras.
      String signature = trueProfile.signature;
      String payload = trueProfile.payload;
      String requestNonce = trueProfile.requestNonce;
      String signatureAlgorithm = trueProfile.signatureAlgorithm;

      // The callback can arrive after the fragment has detached, so nothing is started without a
      // host activity.
      if(getActivity() != null) {
        WooApplication.logEventsOnMixPanel("TrueCallerSuccess");
        WooApplication.logEventsOnMixPanelV2 ("TrueCallerSuccess");
        // Country code 971 marks the user as international
        if(trueProfile != null && trueProfile.countryCode != null && !trueProfile.countryCode.isEmpty() &&
        trueProfile.countryCode.contains("971")){
          SharedPreferenceUtil.getInstance().updateIsInternationalUser(getActivity(), true);
        }

        Intent myIntent = new Intent(getActivity(), PostLoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP together with finish() on the host removes the login screen from
        // the back stack.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("true_caller_signature", signature);
        myIntent.putExtra("true_caller_payload", payload);
        myIntent.putExtra("true_caller_request_nonce", requestNonce);
        myIntent.putExtra("true_caller_signature_algorithm", signatureAlgorithm);
        myIntent.putExtra("is_from_true_caller" , true);
        startActivity(myIntent);
        getActivity().finish();
      }
    }

    @Override
    public void onFailureProfileShared(@NonNull final TrueError trueError) {
      Logs.d(TAG, "onFailureProfileShared: " + trueError.getErrorType());
      WooApplication.logEventsOnMixPanel("DismissTrueCallerLogin");
      WooApplication.sendFirebaseEvent("DismissTrueCallerLogin");

      // Uses the fallback mode chosen by the last tap. For example, an India tap with
      // NATIVE_OTP_LOGIN leaves the flag false, so a dismissed share opens the native OTP screen.
      if(!failureOfTCAlreadyCalled) {
        failureOfTCAlreadyCalled = true;
        launchFirebaseLoginActivity(isFirebaseLoginRequiredAsFallback);
      }
    }

    @Override
    public void onOtpRequired() {
    }
  };


  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView =
        inflater.inflate(R.layout.fragment_phone_number_login, container, false);
    // Binding must come before the listener is set, because binding is what fills mTrueButton
    // through PhoneNumberLoginFragment_ViewBinding.
    ButterKnife.bind(this, rootView);
    setClickListenerOnTrueCallerButton();
    return rootView;
  }

  private void customizeTrueCallerUI(View rootView) {
    TrueButton trueButton = (TrueButton) rootView.findViewById(R.id.com_truecaller_android_sdk_truebutton);

    TextView textView = trueButton.findViewById(R.id.com_truecaller_truebutton_text);
    textView.setText(R.string.btn_sign_in_with_phone_number);
    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_50));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_14));
    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    RelativeLayout layout = (RelativeLayout) trueButton.getChildAt(0);
    if (layout != null) {
      layout.setBackgroundResource(R.drawable.white_grey_outline_bg);
    }
    ImageView imageView = (ImageView) layout.getChildAt(1);
    if (imageView != null) {
      imageView.setImageResource(R.drawable.ic_phone_white);
    }
  }

  private void setClickListenerOnTrueCallerButton() {
    mTrueButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Cleared on every tap, so a failure in this attempt can trigger the fallback even if an
        // earlier attempt already did.
        failureOfTCAlreadyCalled = false;
        WooApplication.sendFirebaseEvent("PhoneNumberLoginTap");
        WooApplication.logEventsOnMixPanel("PhoneNumberLoginTap");
        WooApplication.logEventsOnMixPanelV2 ("PhoneNumberLoginTap");
        if(WooUtility.isOnline(getActivity())) {
          // India is detected if either the network country or the locale country is IN, ignoring
          // case.
          String networkCountryIso = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE))
              .getNetworkCountryIso();
          String country = getResources().getConfiguration().locale.getCountry();
          if ((networkCountryIso != null && networkCountryIso.equalsIgnoreCase("IN")) ||
              (country != null && country.equalsIgnoreCase("IN"))) {

            // Maps the stored India setting to the two flags. FIREBASE_LOGIN tries the TrueSDK
            // with a Firebase fallback, and NATIVE_OTP_LOGIN tries it with a native OTP fallback.
            // NOTC_OTP skips it for native OTP, NOTC_FL skips it for Firebase, and any other value
            // behaves like FIREBASE_LOGIN.
            if(SharedPreferenceUtil.getInstance().getEnabledLoginMethodForIndia(getActivity())
                    .equalsIgnoreCase("FIREBASE_LOGIN")) {
              isFirebaseLoginRequiredAsFallback = true;
              isSkipTC = false;
              launchTrueCallerOrItsFallback(isFirebaseLoginRequiredAsFallback);
            }
            else if(SharedPreferenceUtil.getInstance().getEnabledLoginMethodForIndia(getActivity())
                    .equalsIgnoreCase("NATIVE_OTP_LOGIN")) {
              isFirebaseLoginRequiredAsFallback = false;
              isSkipTC = false;
              launchTrueCallerOrItsFallback(isFirebaseLoginRequiredAsFallback);
            }
            else if(SharedPreferenceUtil.getInstance().getEnabledLoginMethodForIndia(getActivity())
                    .equalsIgnoreCase("NOTC_OTP")) {
              isFirebaseLoginRequiredAsFallback = false;
              isSkipTC = true;
              launchTrueCallerOrItsFallback(isFirebaseLoginRequiredAsFallback);
            }
            else if(SharedPreferenceUtil.getInstance().getEnabledLoginMethodForIndia(getActivity())
                    .equalsIgnoreCase("NOTC_FL")) {
              isFirebaseLoginRequiredAsFallback = true;
              isSkipTC = true;
              launchTrueCallerOrItsFallback(isFirebaseLoginRequiredAsFallback);
            }
            else {
              isFirebaseLoginRequiredAsFallback = true;
              isSkipTC = false;
              launchTrueCallerOrItsFallback(isFirebaseLoginRequiredAsFallback);
            }

          } else {
            // Outside India, FIREBASE_LOGIN opens Firebase verification without touching the
            // flags. Any other value tries the TrueSDK with a Firebase fallback, and isSkipTC
            // keeps whatever an earlier tap set.
            if(SharedPreferenceUtil.getInstance().getEnabledLoginMethodForOtherCountry(getActivity())
                    .equalsIgnoreCase("FIREBASE_LOGIN")) {
              launchFirebaseLoginActivity(true);
            }
            else {
              isFirebaseLoginRequiredAsFallback = true;
              launchTrueCallerOrItsFallback(isFirebaseLoginRequiredAsFallback);
            }
          }
        } else {
          onInternetDisconnected();
        }
      }
    });

  }

  /**
   * Returns without launching when there is no host activity or it is finishing.
   */
  private void launchFirebaseLoginActivity(boolean isFirebasePhoneVerification) {

    if(getActivity() == null || getActivity().isFinishing())
      return;

    // Both logging calls produce the same event name: one selects it by the flag, the other by its
    // negation.
    WooApplication.logEventsOnMixPanel(isFirebasePhoneVerification ? "FirebasePhoneLoginInitiated" : "NativeOTPPhoneLoginInitiated");
    WooApplication.logEventsOnMixPanelV2 (!isFirebasePhoneVerification ? "NativeOTPPhoneLoginInitiated" : "FirebasePhoneLoginInitiated");

    Intent intent = new Intent(getActivity(), PhoneNumberLoginActivity.class);
    // isFirebaseLogin tells PhoneNumberLoginActivity which verification to run; isOnboardingLogin
    // marks this entry point.
    intent.putExtra("isFirebaseLogin", isFirebasePhoneVerification);
    intent.putExtra("isOnboardingLogin", true);
    // onActivityResult matches request code 203 to pick up the returned token.
    startActivityForResult(intent, 203);
  }

  /**
   * Calls launchFirebaseLoginActivity with the given mode when isSkipTC is set, when the TrueSDK
   * reports it is not usable, or when there is no host. Otherwise the profile request's result
   * comes back through sdkCallback.
   */
  private void launchTrueCallerOrItsFallback(boolean isFirebasePhoneVerification) {
    if(!isSkipTC){
      if (TrueSDK.getInstance().isUsable() && getActivity() != null) {
        WooApplication.sendFirebaseEvent("TrueCallerLogin");
        WooApplication.logEventsOnMixPanel("TrueCallerLogin");

        TrueSDK.getInstance().getUserProfile(PhoneNumberLoginFragment.this.getActivity());
      } else {
        launchFirebaseLoginActivity(isFirebasePhoneVerification);
      }
    } else {
      launchFirebaseLoginActivity(isFirebasePhoneVerification);
    }

  }

  @Override public void onResume() {
    super.onResume();
    Logs.d(TAG, "--- onResume Called ---");
    // Paired with the unregister in onPause, so connectivity callbacks, which use getView(), reach
    // the fragment only while it is resumed.
    InternetBroadcastListener.registerForInternetListener(this);
  }

  @Override public void onPause() {
    super.onPause();
    Logs.d(TAG, "--- onPause Called ---");
    InternetBroadcastListener.unRegisterForInternetListener(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is not checked, so any return from request 203 that carries data goes on to
    // PostLoginActivity.
    if (requestCode == 203 && data != null) {
      // A missing extra reads as false, which selects the native OTP branch.
      boolean isFirebasePhoneVerification = data.getBooleanExtra("is_from_firebase_phone_verify", false);

      Intent intent = new Intent(getActivity(), PostLoginActivity.class);
      // Exactly one of is_from_firebase_phone_verify or isLoginFromServer is set to true, together
      // with the matching token read from the returned data.
      if(isFirebasePhoneVerification)
        intent.putExtra("is_from_firebase_phone_verify", isFirebasePhoneVerification);
      else
        intent.putExtra("isLoginFromServer", !isFirebasePhoneVerification);
      WooApplication.logEventsOnMixPanel(isFirebasePhoneVerification ? "FirebasePhoneLoginSuccess" : "NativeOTPPhoneLoginSuccess");
      WooApplication.logEventsOnMixPanelV2 (!isFirebasePhoneVerification ? "NativeOTPPhoneLoginSuccess" : "FirebasePhoneLoginSuccess");

      if(isFirebasePhoneVerification)
        intent.putExtra("firebase_phone_verify_id_token", data.getStringExtra("firebase_phone_verify_id_token"));
      else
        intent.putExtra("otpLoginToken", data.getStringExtra("otpLoginToken"));
      startActivity(intent);
      getActivity().finish();
    }

  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
