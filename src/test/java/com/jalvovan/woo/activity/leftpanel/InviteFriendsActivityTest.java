/*
 * Checks that the invite screen shows the campaign text the local server returns and shares a
 * message built with the user's invite link. The user is logged in through MeTestSupport.logIn,
 * and the returned id is part of the expected link. Tapping the share button starts a chooser,
 * whose wrapped Intent carries the text.
 */
package com.jalvovan.woo.activity.leftpanel;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.WooBackendServer;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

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
    public void theServersCampaignIsShownAndSharedWithTheUsersLink() {
        Context context = RuntimeEnvironment.getApplication();
        // The returned id is the last part of the invite link checked below.
        long wooId = MeTestSupport.logIn(server, context, "Arjun", "MALE");
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        TextView description = invite.findViewById(R.id.tvDesc);
        // Polls until the server's campaign text has been drawn, since it arrives after the screen
        // opens.
        waitFor(() -> description.getText().toString().equals("Invite your friends to Woo"));
        seen(description);
        Button share = seen(invite.findViewById(R.id.btnInviteFriends));
        assertEquals("Invite", share.getText().toString());

        tap(share);
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        // The chooser wraps the actual share Intent in EXTRA_INTENT.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String link = server.baseUrl() + "invite/" + wooId;
        // The text names the user, then gives the same link twice on separate lines, once for
        // Android and once for iOS.
        assertEquals("Arjun invites you to Woo.\nAndroid: " + link + "\niOS: " + link, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
