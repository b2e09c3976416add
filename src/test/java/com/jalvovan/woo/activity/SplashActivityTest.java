/*
 * Checks where the splash screen sends the user, against a stub backend that is started before
 * each test and stopped after it. Each test builds the splash screen and lets two seconds of
 * main-looper time pass. It then reads the first activity the splash started: the intro login for
 * a new user, or home for a user who was onboarded first. The new-user test also drains the
 * services the application started and looks for the call service among them.
 */
package com.jalvovan.woo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.onboarding.IntroLoginActivity;
import com.jalvovan.woo.activity.onboarding.OnboardingTest;
import com.jalvovan.woo.service.CallService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.WooBackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * A new stub server for each test, so no user onboarded in one test is on the server in the
     * next.
     */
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

    @Test
    public void aNewUserGoesFromSplashToLogin() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper's clock by two seconds, so work the splash posted with a delay
        // up to that long runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Returns null if the splash started nothing in that time, and the assertion below then
        // fails with a NullPointerException.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(IntroLoginActivity.class.getName(), next.getComponent().getClassName());
        // the application's start also starts the call service
        boolean callServiceStarted = false;
        // Each call takes one started service off the queue, so the loop stops at the first null.
        // Intents with no component are skipped, and |= keeps the flag true once any service
        // matches.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            callServiceStarted |= service.getComponent() != null
                    && CallService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(callServiceStarted);
    }

    /**
     * The en-rIN qualifier runs this test in an English (India) locale, which the ten-digit number
     * onboarded below goes with.
     */
    @Test
    @Config(qualifiers = "en-rIN")
    public void aLoggedInUserGoesFromSplashToHome() throws Exception {
        // the stored login state, as the app's login and onboarding screens store it
        OnboardingTest.onboardNewUser(server, "9811111111");

        // This is the same splash run as the new-user test, so only the onboarding stored before
        // it changes where the splash leads.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
