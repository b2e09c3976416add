package com.jalvovan.woo.network;

import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.onboarding.PostLoginActivity;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.model.LikePassStatus;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.discover.LikeResponse;
import com.jalvovan.woo.network.model.otpverification.GenerateOTPRequestBody;
import com.jalvovan.woo.network.model.otpverification.OTPResponse;
import com.jalvovan.woo.network.model.otpverification.VerifyOTPRequestBody;
import com.jalvovan.woo.network.networkservice.BaseNetworkService;
import com.jalvovan.woo.network.networkservice.discover.DiscoverNetworkService;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.network.request.BaseRequests;
import com.jalvovan.woo.network.request.RegisterRequestDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.IAppConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import io.realm.Realm;
import stubserver.WooBackendServer;

/** The app's network services against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkServicesTest {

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

    /** Records what a DataResponseListener hears. */
    public static class Reply implements DataResponseListener {
        public Object data;
        public int code = -1;
        public boolean done;

        @Override
        public void onSuccess(Object responseData) {
            data = responseData;
            code = 200;
            done = true;
        }

        @Override
        public void onFailure(int responseCode, Object throwable, String response) {
            code = responseCode;
            done = true;
        }
    }

    public static Reply await(Reply reply) {
        waitFor(() -> reply.done);
        return reply;
    }

    /**
     * The app holds one Realm for the whole process (RealmConnectionManager), and an earlier test's
     * screens may still listen on it: close that one so the app opens its own, with no matches and no
     * waiting likes or passes.
     */
    public static void freshRealm() {
        Realm held = RealmConnectionManager.getInstance().getRealmInstance();
        while (!held.isClosed()) held.close();
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(realm -> {
            realm.delete(Match.class);
            realm.delete(LikePassStatus.class);
        });
    }

    /**
     * Logs a phone in as PhoneNumberLoginActivity does (OTP) and through PostLoginActivity, which
     * keeps the login answer, and registers name, gender and birth date as DOBActivity does.
     * Returns the wooId.
     */
    public static String login(WooBackendServer server, String phone, String firstName, String gender, int age) {
        GenerateOTPRequestBody generate = new GenerateOTPRequestBody();
        generate.setCountryCode("+91");
        generate.setPhoneNumber(phone);
        Reply otp = new Reply();
        BaseNetworkService.getInstance().generateOTP(generate, otp);
        VerifyOTPRequestBody verify = new VerifyOTPRequestBody();
        verify.setAccessToken(((OTPResponse) await(otp).data).getAccessToken());
        verify.setOtp(server.otp(phone));
        Reply verified = new Reply();
        BaseNetworkService.getInstance().verifyOTP(verify, verified);
        String otpToken = ((OTPResponse) await(verified).data).getAccessToken();

        // PostLoginActivity sends the login and keeps its answer (OnBoardingBaseActivity.saveUserData).
        Intent postLogin = new Intent(WooApplication.getAppContext(), PostLoginActivity.class)
                .putExtra("isLoginFromServer", true).putExtra("otpLoginToken", otpToken);
        PostLoginActivity activity = Robolectric.buildActivity(PostLoginActivity.class, postLogin).setup().get();
        // It opens the next onboarding screen once the answer is kept; the tests go on by themselves.
        waitFor(activity::isFinishing);
        waitFor(() -> shadowOf(activity).getNextStartedActivity() == null && shadowOf(activity).getNextStartedActivityForResult() == null);
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        String wooId = prefs.getWooUserId(activity);

        RegisterRequestDto register = new RegisterRequestDto();
        register.setFirstName(firstName);
        register.setGender(gender);
        register.setDob("" + (System.currentTimeMillis() - (age * 365L + age / 4 + 1) * 24 * 3600 * 1000));
        Reply registered = new Reply();
        OnBoardingNetworkService.getInstance().register(wooId, register, registered);
        assertEquals(200, await(registered).code);
        prefs.updateUserGenderInPrefernce(activity, gender);
        return wooId;
    }

    @Test
    public void loginProfileReadAndLikeGoThroughTheServices() {
        long asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        String me = login(server, "+919800000001", "Ravi", "MALE", 28);
        assertEquals(me, SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()));

        Reply profile = new Reply();
        MeNetworkService.getInstance().getUserProfile(WooApplication.getAppContext(), me, 0, "" + asha, profile);
        DiscoverUserInfoDto read = (DiscoverUserInfoDto) await(profile).data;
        assertEquals("Asha", read.getFirstName());
        assertEquals(26, (int) read.getAge());

        Reply like = new Reply();
        DiscoverNetworkService.getInstance().likeProfile(me, "" + asha, null, null, null, false, false, like);
        assertNull(((LikeResponse) await(like).data).getMatchEventDto());
        // The server kept the like: Asha's like back now makes a match.
        assertNotNull(server.like(asha, Long.parseLong(me)));
    }

    @Test
    public void aRefusedRequestWithNothingCachedTellsItsListener() {
        // Without a phone number the server refuses to send an OTP.
        Reply reply = new Reply();
        RequestHandler.getSharedInstance().makeRequest(reply, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_IF_FAIL_GET_DATA_FROM_CACHE,
                RequestGenerator.createRequest(BaseRequests.class).generateOTP(new GenerateOTPRequestBody()), 0, null);
        assertEquals(400, await(reply).code);
    }
}
