/*
 * Sets up a server-side match between the logged-in Ravi and Asha, then launches the home screen
 * and waits for the match and the chat login to arrive. It opens the match's profile the way the
 * matches list does and expects the call row to appear. The setup helper is public and static so
 * other tests can reuse it. Setup and teardown both log out of chat and call freshRealm, so no
 * chat session or stored data carries over between tests.
 */
package com.jalvovan.woo.activity.common;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static com.jalvovan.woo.network.NetworkServicesTest.freshRealm;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cometchat.pro.core.CometChat;
import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.utility.chat.CometChatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.WooBackendServer;

/** What the home screen's app launch brings down for a user with a match: the match, the chat login and calls. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    /**
     * The Robolectric application context, used for the chat manager and the profile intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private WooBackendServer server;
    /**
     * Set in setup from the pair the helper returns: the logged-in user first, then Asha.
     */
    private long me, asha;

    @Before
    public void aMatchOnTheServer() throws Exception {
        server = new WooBackendServer();
        server.start();
        // freshRealm runs here and again in stopServer, bracketing each test.
        freshRealm();
        long[] ids = aMatchOnTheServer(server, context);
        me = ids[0];
        asha = ids[1];
    }

    /** Out of chat, Ravi logs in through the app and has a match with Asha on the server; returns their ids. */
    public static long[] aMatchOnTheServer(WooBackendServer server, Context context) {
        // A chat session left over from another test would make the wait below pass at once with
        // the wrong uid, so any such session is ended first.
        if (CometChat.getLoggedInUser() != null) CometChatManager.getInstance(context).doLogout(context);
        long me = MeTestSupport.logIn(server, context, "Ravi", "MALE");
        long asha = server.addUser("Asha", "FEMALE", 26, "MALE", 0, 0);
        // Asha likes first and Ravi likes back, so the pair is liked in both directions, which is
        // what makes the match.
        server.like(asha, me);
        server.like(me, asha);
        return new long[]{me, asha};
    }

    @After
    public void stopServer() {
        // Ends the chat session this test opened, so the next test starts out of chat too.
        if (CometChat.getLoggedInUser() != null) CometChatManager.getInstance(context).doLogout(context);
        freshRealm();
        server.stop();
    }

    @Test
    public void theMatchComesDownTheChatLogsInWithTheServersIdAndTheMatchesProfileOffersACall() {
        // setup() runs the home screen through create, start and resume, which starts the launch
        // requests.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Polls until exactly one match is listed and a chat user is logged in. Both arrive
        // asynchronously from the launch.
        waitFor(() -> MatchesController.getInstance().getMatches(true).size() == 1 && CometChat.getLoggedInUser() != null);
        // The chat uid must be the server's numeric user id written as a decimal string.
        assertEquals(String.valueOf(me), CometChat.getLoggedInUser().getUid());

        // The match's avatar in the matches list opens its profile as MyMatchesAdapter does.
        String matchId = MatchesController.getInstance().getMatches(true).get(0).getMatchId();
        Intent profile = new Intent(context, DetailProfileActivity.class).putExtra("userWooId", String.valueOf(asha))
                .putExtra("userMatchId", matchId).putExtra("isFromChatroom", true).putExtra("isFromMatchAvater", true)
                .putExtra("isFromMatchBox", true);
        // The profile loads after setup, so the call row is not visible yet when this returns.
        DetailProfileActivity detail = Robolectric.buildActivity(DetailProfileActivity.class, profile).setup().get();
        View call = detail.findViewById(R.id.rlCall);
        // The call row only becomes visible once the match's profile has come back. seen then
        // checks the row as it is shown.
        waitFor(() -> call.getVisibility() == View.VISIBLE);
        seen(call);
    }
}
