package com.jalvovan.woo.activity.matchbox;

import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static com.jalvovan.woo.MeTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cometchat.pro.constants.CometChatConstants;
import com.cometchat.pro.core.CometChat;
import com.cometchat.pro.exceptions.CometChatException;
import com.cometchat.pro.models.TextMessage;
import com.cometchat.pro.models.User;
import com.google.android.material.tabs.TabLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.AppLaunchTest;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.database.ChatMessageDAO;
import com.jalvovan.woo.database.MatchDAO;
import com.jalvovan.woo.database.RealmDaoTest;
import com.jalvovan.woo.database.migration.MigrateDaoToRealm;
import com.jalvovan.woo.database.migration.SqliteManager;
import com.jalvovan.woo.model.ChatMessage;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.ui.chat.ChatInfoPopupActivity;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.chat.AgoraManager;
import com.jalvovan.woo.utility.chat.CometChatManager;
import com.jalvovan.woo.utility.constant.EnumUtility;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.WooBackendServer;

/**
 * The chat with a match (DiscoverScreenTest opens it from the matches list): a sent text is stored
 * and shown (kept, or left pending, when it can't go out), a text from the other user arrives
 * through CometChat's listener, a call starts from the chat, and a match migrated from the old
 * SQLite store opens from the matches tab with its messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBoxActivityNewTest {

    private Application app;
    private Match match;
    private String me, other;
    private long ashaId;
    private WooBackendServer server;

    @Before
    public void setUp() throws Exception {
        RealmDaoTest.releaseRealms();
        server = new WooBackendServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The call manager lives as long as the process, which tests share: this test's app gets its own.
        Field agora = AgoraManager.class.getDeclaredField("sAgoraManager");
        agora.setAccessible(true);
        agora.set(null, null);
        ashaId = AppLaunchTest.aMatchOnTheServer(server, app)[1];

        // The home screen's app launch brings the match down, and with a match the app logs in to chat.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> MatchDAO.getInstance().getMatchesCount() == 1 && CometChat.getLoggedInUser() != null);
        match = MatchDAO.getInstance().getMatches(true).get(0);
        me = SharedPreferenceUtil.getInstance().getAppLozicUserId(app);
        other = me.equals(match.getRequesterAppLozicId()) ? match.getTargetAppLozicId() : match.getRequesterAppLozicId();
        assertEquals(me, CometChat.getLoggedInUser().getUid());
    }

    @After
    public void tearDown() {
        // The CometChat stand-in outlives the test: leave no conversation behind for the next one.
        CometChatManager.getInstance(app).clearChatConversation(other);
        CometChatManager.getInstance(app).unBlockChatCometUserIfAlreadyBlocked(other);
        CometChatManager.getInstance(app).doLogout(app);
        AgoraManager.getInstance(app).callState = EnumUtility.CallState.CALL_ENDED;
        RealmDaoTest.releaseRealms();
        server.stop();
    }

    /** The intent that MatchesFragment.openChatMessageActivity builds for the match. */
    private Intent chatIntent() {
        Intent intent = new Intent(app, ChatBoxActivityNew.class);
        intent.putExtra("othetUserName", match.getMatchUserName());
        intent.putExtra("conversationId", match.getConversationId());
        intent.putExtra("matchId", match.getMatchId());
        intent.putExtra("matchedOn", "" + System.currentTimeMillis());
        intent.putExtra("isMatchCompatibleForCalling", match.isVoiceCallingEnabled());
        intent.putExtra("otherUserAppLozicID", other);
        return intent;
    }

    /** Whether a row of the chat's list, scrolled through as a user does, shows the text; a row that does must be seen. */
    private static boolean shows(ChatBoxActivityNew activity, String text) {
        RecyclerView list = activity.findViewById(R.id.rvChats);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TextView row = find(list, shown -> shown.trim().equals(text)); // a message row pads its text
            if (row != null) return seen(row) == row;
        }
        return false;
    }

    @Test
    public void aSentTextIsStoredDeliveredAndShown() {
        ChatBoxActivityNew activity = Robolectric.buildActivity(ChatBoxActivityNew.class, chatIntent()).setup().get();

        seen((EditText) activity.findViewById(R.id.etChat)).setText("Coffee on Sunday?");
        tap(activity.findViewById(R.id.sendBtnLayout));

        ChatMessage stored = ChatMessageDAO.getInstance().getLatestMessagePerChatRoom(other);
        assertEquals("Coffee on Sunday?", stored.getMessage());
        assertEquals(EnumUtility.ChatMessageType.MINE_TEXT, stored.getMessageType());
        // CometChat took it: the DAO marked it delivered under the server's time.
        assertEquals(EnumUtility.CometChatMsgStatus.DELIVERED.toString(), stored.getStatus());
        assertTrue(shows(activity, "Coffee on Sunday?"));
        assertEquals("", ((EditText) activity.findViewById(R.id.etChat)).getText().toString());
        // The message reads alone, and the bar's Send is the only one.
        assertFalse(shows(activity, "Chat"));
        assertFalse(activity.findViewById(R.id.view_send_logs).isShown());
    }

    @Test
    public void theIntroductionsSafetyTipsOpenTheMatchTips() {
        ChatBoxActivityNew activity = Robolectric.buildActivity(ChatBoxActivityNew.class, chatIntent()).setup().get();

        assertTrue(shows(activity, match.getMatchIntroText()));
        tap(activity.findViewById(R.id.rvChats).findViewById(R.id.tvSafeMatchTips));
        assertEquals(MatchTipsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTextThatCannotGoOutIsKeptOrLeftPending() {
        ChatBoxActivityNew activity = Robolectric.buildActivity(ChatBoxActivityNew.class, chatIntent()).setup().get();
        EditText box = activity.findViewById(R.id.etChat);
        int messagesBefore = ChatMessageDAO.getInstance().getRealmChatMessagesforChatRoomCount(other);

        // Offline: nothing is stored and the text stays in the box.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        seen(box).setText("Are you there?");
        tap(activity.findViewById(R.id.sendBtnLayout));
        assertEquals("Are you there?", box.getText().toString());
        assertEquals(messagesBefore, ChatMessageDAO.getInstance().getRealmChatMessagesforChatRoomCount(other));

        // Online, but CometChat refuses it (the other user was blocked): it is shown, still pending.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        CometChatManager.getInstance(app).blockChatCometUser(other);
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce lets the next click through
        tap(activity.findViewById(R.id.sendBtnLayout));
        ChatMessage stored = ChatMessageDAO.getInstance().getLatestMessagePerChatRoom(other);
        assertEquals("Are you there?", stored.getMessage());
        assertEquals(EnumUtility.CometChatMsgStatus.PENDING.toString(), stored.getStatus());
        assertTrue(shows(activity, "Are you there?"));
    }

    /** The photo message last stored, whose local file holds the photo that is uploaded and shown. */
    private byte[] sentPhoto() throws Exception {
        ChatMessage stored = ChatMessageDAO.getInstance().getLatestMessagePerChatRoom(other);
        assertEquals(EnumUtility.ChatMessageType.MINE_IMAGE, stored.getMessageType());
        return Files.readAllBytes(new File(stored.getImageLocalUrl()).toPath());
    }

    @Test
    public void aPhotoFromTheGalleryOrTheCameraIsSentFromAFileThatHoldsIt() throws Exception {
        ChatBoxActivityNew activity = Robolectric.buildActivity(ChatBoxActivityNew.class, chatIntent()).setup().get();

        // The gallery gives a content Uri, which has no file behind its path.
        tap(activity.findViewById(R.id.ibImageOption));
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("beach photo".getBytes()));
        shadowOf(activity).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle(); // the chat shows the photo while it is sent
        assertEquals("beach photo", new String(sentPhoto()));

        // The camera app gets a content Uri to write the photo to: it can't write to this app's files.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        tap(activity.findViewById(R.id.ibCameraOption));
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        shadowOf(app.getContentResolver()).registerInputStream(output, new ByteArrayInputStream("selfie".getBytes()));
        shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        assertEquals("selfie", new String(sentPhoto()));
    }

    @Test
    public void aTextFromTheOtherUserAppearsInTheOpenChat() throws Exception {
        // The real-time listener that the app adds when it connects to chat after login.
        CometChatManager.getInstance(app).connectToALZC();
        ChatBoxActivityNew activity = Robolectric.buildActivity(ChatBoxActivityNew.class, chatIntent()).setup().get();

        TextMessage incoming = new TextMessage(me, "Sunday works!", CometChatConstants.RECEIVER_TYPE_USER);
        incoming.setSender(new User(other, "Asha"));
        incoming.setMetadata(new JSONObject().put("type", "TEXT").put("CreatedTime", "" + System.currentTimeMillis()));
        CometChat.sendMessage(incoming, new CometChat.CallbackListener<TextMessage>() {
            @Override
            public void onSuccess(TextMessage result) {
            }

            @Override
            public void onError(CometChatException e) {
                throw new AssertionError(e.getMessage());
            }
        });

        assertTrue(shows(activity, "Sunday works!"));
        ChatMessage stored = ChatMessageDAO.getInstance().getLatestMessagePerChatRoom(other);
        assertEquals(EnumUtility.ChatMessageType.OTHER_TEXT, stored.getMessageType());
        Match updated = MatchDAO.getInstance().getMatchForMatchID(match.getMatchId());
        assertEquals("Sunday works!", updated.getChatSnippet());
        assertFalse(updated.isRead());
        // Once the other user has written, the match's introduction leaves the chat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(shows(activity, match.getMatchIntroText()));
    }

    @Test
    public void callingTheMatchOpensTheCallingScreenAndItsEndButtonEndsTheStartedCall() throws Exception {
        // Asha's phone, online for calls: the RTM stand-in links the clients logged in within this process.
        AtomicReference<RemoteInvitation> ringing = new AtomicReference<>();
        Object ashasPhone = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{RtmClientListener.class, RtmCallEventListener.class, ResultCallback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onRemoteInvitationReceived")) ringing.set((RemoteInvitation) args[0]);
                    return null;
                });
        RtmClient asha = RtmClient.createInstance(app, "app", (RtmClientListener) ashasPhone);
        asha.login("token", String.valueOf(ashaId), (ResultCallback<Void>) ashasPhone);
        asha.getRtmCallManager().setEventListener((RtmCallEventListener) ashasPhone);
        ChatBoxActivityNew activity = Robolectric.buildActivity(ChatBoxActivityNew.class, chatIntent()).setup().get();

        tap(activity.findViewById(R.id.callButton));

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(EnumUtility.CallState.CALL_CONNECTING, call.getSerializableExtra("call_states"));

        ActivityController<CallingActivity> screen = Robolectric.buildActivity(CallingActivity.class, call).setup();
        CallingActivity calling = screen.get();
        assertFalse(calling.isFinishing());
        assertEquals("Asha", ((TextView) calling.findViewById(R.id.tvName)).getText().toString());
        // While it connects, the caller can turn the speaker on and mute the call.
        tap(calling.findViewById(R.id.tvSpeaker));
        assertTrue(calling.findViewById(R.id.tvSpeaker).isSelected());
        tap(calling.findViewById(R.id.tvMute));
        assertEquals(calling.getString(R.string.label_unmute), ((TextView) calling.findViewById(R.id.tvMute)).getText().toString());

        // Asha answers: the open call screen gets the started call and counts its time.
        asha.getRtmCallManager().acceptRemoteInvitation(ringing.get(), (ResultCallback<Void>) ashasPhone);
        screen.newIntent(shadowOf(app).getNextStartedActivity());
        TextView message = calling.findViewById(R.id.tvMessage);
        waitFor(() -> message.getText().toString().equals("00 : 00"));

        // Its end button (the code blanks its text; its picture reads End) ends the call, and the screen closes.
        tap(calling.findViewById(R.id.tvDecline));
        assertEquals(calling.getString(R.string.label_call_ended), seen(message).getText().toString());
        waitFor(calling::isFinishing);
    }

    @Test
    public void aMigratedMatchOpenedFromTheMatchesTabShowsItsMessages() {
        // An older version's SQLite store: a match of the old chat (no impl, so LAYER) and its two messages.
        File file = app.getDatabasePath(SqliteManager.DATABASE_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE match(matchId TEXT, matchUserId TEXT, matchedOn TEXT, matchIntroText TEXT, matchUserName TEXT, "
                + "matchUserPic TEXT, isMale INTEGER, conversationId TEXT, timeStamp INTEGER)");
        db.execSQL("INSERT INTO match VALUES(?,?,?,?,?,?,?,?,?)", new Object[]{"1_2", "u2", "1500", "Hi", "Meera", null, 0, "c-2", 1700});
        db.execSQL("CREATE TABLE chat_message(id INTEGER, clientMessageId INTEGER, serverMessageId INTEGER, chatMessageCreatedTime INTEGER, "
                + "message TEXT, MessageSenderId TEXT, chatRoomId TEXT, messageType TEXT, messageReceiverid TEXT, layerId TEXT)");
        db.execSQL("INSERT INTO chat_message VALUES(?,?,?,?,?,?,?,?,?,?),(?,?,?,?,?,?,?,?,?,?)", new Object[]{
                7, 1600, 9, 1600, "Hello Meera", me, "u2", "MINE_TEXT", "u2", "L-1", 8, 1650, 10, 1650, "Hi there", "u2", "u2", "OTHER_TEXT", me, "L-2"});
        db.close();
        // As WooApplication does at start.
        new MigrateDaoToRealm();
        waitFor(() -> !file.exists());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        tap(tabs.getTabAt(2).view); // Matches
        RecyclerView matches = home.findViewById(R.id.rvMyMatches);
        waitFor(() -> matches.getChildCount() > 0);
        shadowOf(home).clearNextStartedActivities(); // what the home screen opened by itself (the call tutorial)
        for (int i = 0; i < matches.getChildCount(); i++) {
            if ("Meera".equals(((TextView) matches.getChildAt(i).findViewById(R.id.tvUserName)).getText().toString())) {
                tap(matches.getChildAt(i).findViewById(R.id.llNameLocation));
            }
        }
        // The first chats open behind the chat info popup, which goes on to the chat with its button.
        Intent popupIntent = shadowOf(home).getNextStartedActivity();
        ChatInfoPopupActivity popup = Robolectric.buildActivity(ChatInfoPopupActivity.class, popupIntent).setup().get();
        tap(popup.findViewById(R.id.btnOk));
        shadowOf(home).receiveResult(popupIntent, shadowOf(popup).getResultCode(), null);

        ChatBoxActivityNew chat = Robolectric.buildActivity(ChatBoxActivityNew.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(shows(chat, "Hello Meera") && shows(chat, "Hi there"));
    }
}
