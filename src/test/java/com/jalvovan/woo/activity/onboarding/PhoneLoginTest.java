/*
 * Logs a phone user in with an OTP that the stub server issues, starting from the app's launch.
 * startWithServerOtp publishes the OTP login method through remote config and waits until the app
 * has stored it. sendCode then opens the phone screen and requests a code, and loginWithPhone
 * enters that code, passes the screen's result back to the intro screen by hand and follows
 * PostLoginActivity to the screen it starts. The other onboarding tests reuse these steps as their
 * login.
 */
package com.jalvovan.woo.activity.onboarding;

import static com.jalvovan.woo.MeTestSupport.find;
import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.RemoteConfigSwitchesTest;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;


import stubserver.WooBackendServer;

/** Phone number login with the server's OTP, from the login screen to the screen after login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class PhoneLoginTest {

    private static final String PHONE = "9876543210";

    private WooBackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new WooBackendServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the phone number screen, which offers no Resend code yet, enters the number and waits until the server has sent the code and Resend code shows. */
    private static PhoneNumberLoginActivity sendCode(Intent request, WooBackendServer server, String phone) {
        PhoneNumberLoginActivity otpScreen = Robolectric.buildActivity(PhoneNumberLoginActivity.class, request).setup().get();
        View screen = otpScreen.getWindow().getDecorView();
        // Before a number is sent the resend option must be absent; it appearing later is the sign
        // that a code went out.
        assertNull(find(screen, otpScreen.getString(R.string.resend_code)));
        EditText field = otpScreen.findViewById(R.id.etPhoneNumber);
        seen(field).setText(phone);
        tap(otpScreen.findViewById(R.id.btnProceed));
        // The server keys codes by the number with the +91 prefix, for example "+919876543210";
        // the field is cleared because the same field then takes the code.
        waitFor(() -> server.otp("+91" + phone) != null && field.getText().length() == 0);
        seen(find(screen, otpScreen.getString(R.string.resend_code)));
        return otpScreen;
    }

    /** Publishes the server's OTP login for India (no Truecaller) and starts the app, which stores it; returns the screen the splash opens. */
    public static Intent startWithServerOtp(WooBackendServer server) {
        server.setRemoteConfig("INDIA_LOGIN_METHOD_NEW_ANDROID", "NOTC_OTP");
        Intent next = RemoteConfigSwitchesTest.startApp();
        // The switch is written in the background after launch, so the wait guarantees the login
        // screens read OTP as the method.
        waitFor(() -> "NOTC_OTP".equals(SharedPreferenceUtil.getInstance().getEnabledLoginMethodForIndia(RuntimeEnvironment.getApplication())));
        return next;
    }

    /** Logs in a new phone user through the app's screens from its start and returns the screen PostLoginActivity starts. */
    public static Intent loginWithPhone(WooBackendServer server, String phone) {
        IntroLoginActivity intro = Robolectric.buildActivity(IntroLoginActivity.class, startWithServerOtp(server)).setup().get();
        tap(intro.findViewById(R.id.btnTrueButton));
        // With OTP login, this button starts the phone-number screen for a result; that request is
        // kept so the result can be handed back to it.
        ShadowActivity.IntentForResult otpRequest = shadowOf(intro).getNextStartedActivityForResult();
        // Removing this start from the plain start list makes the next read return the
        // PostLoginActivity start rather than the phone screen.
        shadowOf(intro).getNextStartedActivity(); // the same start, in the list of all starts

        PhoneNumberLoginActivity otpScreen = sendCode(otpRequest.intent, server, phone);
        // The code goes into the same field as the number, read from the server under the number's
        // +91 key.
        seen((EditText) otpScreen.findViewById(R.id.etPhoneNumber)).setText(server.otp("+91" + phone));
        tap(otpScreen.findViewById(R.id.btnProceed));
        waitFor(otpScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otpScreen).getResultCode());

        // The two screens are built separately, so the phone screen's result is passed to the
        // intro screen by hand, with the original request intent.
        shadowOf(intro).receiveResult(otpRequest.intent, Activity.RESULT_OK, shadowOf(otpScreen).getResultIntent());
        Intent postLogin = shadowOf(intro).getNextStartedActivity();
        assertEquals(PostLoginActivity.class.getName(), postLogin.getComponent().getClassName());

        PostLoginActivity loading = Robolectric.buildActivity(PostLoginActivity.class, postLogin).setup().get();
        // PostLoginActivity loads the user in the background and starts its next screen only
        // afterwards, hence the wait.
        waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        return shadowOf(loading).getNextStartedActivity();
    }

    @Test
    public void aNewPhoneUserLogsInWithTheSentCodeAndGoesOnToTheLocationStep() {
        Intent next = loginWithPhone(server, PHONE);

        // a new user has no location yet: onboarding goes on with the location step
        assertEquals(PostLoginActivity.class.getName(), next.getComponent().getClassName());
        // A user with no location is sent back to PostLoginActivity with the location-only flag
        // set.
        assertEquals(true, next.getBooleanExtra("intent_key_initiate_location_flow_only", false));
        assertNotNull(SharedPreferenceUtil.getInstance().getWooToken(RuntimeEnvironment.getApplication()));
        assertEquals("NATIVE_OTP", SharedPreferenceUtil.getInstance().getAuthType(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheUserStaysOnTheCodeScreen() {
        startWithServerOtp(server);
        Intent request = new Intent(RuntimeEnvironment.getApplication(), PhoneNumberLoginActivity.class).putExtra("isFirebaseLogin", false);
        PhoneNumberLoginActivity otpScreen = sendCode(request, server, PHONE);
        // The code is made to differ from the server's: if the server sent "0000" the test types
        // "1111", otherwise "0000".
        seen((EditText) otpScreen.findViewById(R.id.etPhoneNumber)).setText(server.otp("+91" + PHONE).equals("0000") ? "1111" : "0000");
        tap(otpScreen.findViewById(R.id.btnProceed));

        TextView error = otpScreen.findViewById(R.id.tvError);
        // The error shows only after the server rejects the code, so the test waits for it before
        // checking its text.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(otpScreen.getString(R.string.text_error_invalid_code), seen(error).getText().toString());
        assertFalse(otpScreen.isFinishing());
    }
}
