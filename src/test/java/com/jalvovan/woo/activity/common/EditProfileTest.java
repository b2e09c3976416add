package com.jalvovan.woo.activity.common;

import static com.jalvovan.woo.MeTestSupport.logIn;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import stubserver.WooBackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private WooBackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new WooBackendServer();
        server.start();
        logIn(server, context, "Asha", "FEMALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private DiscoverUserInfoDto readMyProfile() {
        MeTestSupport.Result result = new MeTestSupport.Result();
        MeController.getInstance(context).getMyProfileFromServer(context, result);
        return (DiscoverUserInfoDto) result.await();
    }

    @Test
    public void anEditedAboutMeIsSavedAndReadBack() throws Exception {
        ActivityEditProfile screen = Robolectric.buildActivity(ActivityEditProfile.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.edPersonalQuote)).setText("Chai and long walks");
        screen.findViewById(R.id.tvDone).performClick();
        waitFor(screen::isFinishing);

        String quote = readMyProfile().getPersonalQuote();
        assertEquals("Chai and long walks", URLDecoder.decode(quote, StandardCharsets.UTF_8.name()));
    }
}
