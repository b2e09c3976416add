/*
 * Checks two upgrade paths for stored data. The first writes a match and a dashboard row through a
 * Realm configured only with schema version 12. It closes that Realm and then opens the default
 * instance, whose configuration runs the migration, and asserts the migrated field values and a
 * reset preference. The second writes an old-style SQLite file with a match table and a
 * chat-message table, constructs MigrateDaoToRealm, and reads the rows back through the DAOs. It
 * also checks that the SQLite file has been deleted. After each test the managers' Realm handles
 * are released, so the next test opens its own files.
 */
package com.jalvovan.woo.database.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.jalvovan.woo.database.ChatMessageDAO;
import com.jalvovan.woo.database.MatchDAO;
import com.jalvovan.woo.database.RealmDaoTest;
import com.jalvovan.woo.model.ChatMessage;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Upgrades of the stored data: an old Realm walked up to the current schema by MyRealmMigration,
 * and the SQLite database of older versions moved into Realm by MigrateDaoToRealm.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void releaseRealms() {
        RealmDaoTest.releaseRealms();
    }

    @Test
    public void aRealmOfVersion12ReachesTheCurrentSchema() {
        // What version 12 of the app left in its Realm (nothing has opened the default Realm yet).
        Realm old = Realm.getInstance(new RealmConfiguration.Builder().schemaVersion(12).build());
        old.beginTransaction();
        Match match = new Match();
        match.setMatchId("1_2");
        match.setVoiceCallingEnabled(true);
        match.setAgoraChannelKey("old-key");
        old.copyToRealm(match);
        Dashboard dashboard = new Dashboard();
        dashboard.setCompoundKey("7-LIKED_ME");
        dashboard.setUserWooId("7");
        dashboard.setGroupType("LIKED_ME");
        old.copyToRealm(dashboard);
        old.commitTransaction();
        // Closed before the default instance opens, because Realm rejects a second, different
        // configuration for a file that is still open.
        old.close();
        // A nonzero time, so the assertion below can see the migration reset it to 0.
        SharedPreferenceUtil.getInstance().updateUserProductsLastUpdatedTime(app, 12345L);

        // The app's own configuration (schema 27, MyRealmMigration) opens it.
        Realm current = Realm.getDefaultInstance();
        try {
            Match migrated = current.where(Match.class).equalTo("matchId", "1_2").findFirst();
            // The 12/13 step dropped the calling fields and the version 14 step brought them back empty.
            assertFalse(migrated.isVoiceCallingEnabled());
            assertNull(migrated.getAgoraChannelKey());
            assertTrue(migrated.isMessageExchanged());
            assertEquals("LAYER", migrated.getImpl());
            // The dashboard row written at version 12 does not survive the migration.
            assertEquals(0, current.where(Dashboard.class).count());
            assertEquals(Long.valueOf(0), SharedPreferenceUtil.getInstance().getUserProductsLastUpdatedTime(app));
        } finally {
            current.close();
        }
    }

    @Test
    public void anOldSqliteDatabaseMovesIntoRealmAndIsDeleted() {
        // Releases first, so the DAOs used by the migration open this test's Realm.
        releaseRealms();
        File file = app.getDatabasePath(SqliteManager.DATABASE_NAME);
        // A fresh Robolectric app may have no databases directory yet, and openOrCreateDatabase
        // needs the parent to exist.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Columns in the old layout; isRead and isDeleted are integers, with 1 and 0 here, and are
        // read back as booleans.
        db.execSQL("CREATE TABLE match(matchId TEXT, matchUserId TEXT, matchedOn TEXT, matchIntroText TEXT, matchUserName TEXT, "
                + "matchUserPic TEXT, isMale INTEGER, chatSnippet TEXT, ChatSnippetTime INTEGER, conversationId TEXT, timeStamp INTEGER, "
                + "isRead INTEGER, isDeleted INTEGER)");
        db.execSQL("INSERT INTO match VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{"1_2", "u2", "1500", "Hi", "Asha", null, 0, "See you", 1600, "c-2", 1700, 1, 0});
        db.execSQL("CREATE TABLE chat_message(id INTEGER, clientMessageId INTEGER, serverMessageId INTEGER, chatMessageCreatedTime INTEGER, "
                + "message TEXT, MessageSenderId TEXT, chatRoomId TEXT, messageType TEXT, messageReceiverid TEXT, layerId TEXT)");
        db.execSQL("INSERT INTO chat_message VALUES(?,?,?,?,?,?,?,?,?,?)",
                new Object[]{7, 1600, 9, 1600, "See you", "u2", "u2", "OTHER_TEXT", "101", "L-1"});
        // Closed before migrating, so the migrator can open and delete the file.
        db.close();

        // As WooApplication does at start once the Realm is configured.
        new MigrateDaoToRealm();

        // The constructor did the whole move: nothing else was called before the DAOs read the
        // rows.
        Match match = MatchDAO.getInstance().getMatchForMatchID("1_2");
        assertEquals("Asha", match.getMatchUserName());
        assertEquals("See you", match.getChatSnippet());
        assertTrue(match.isRead());
        assertFalse(match.isDeleted());
        ChatMessage message = ChatMessageDAO.getInstance().getLatestMessagePerChatRoom("u2");
        assertEquals("See you", message.getMessage());
        assertEquals(EnumUtility.ChatMessageType.OTHER_TEXT, message.getMessageType());
        assertFalse(file.exists());
    }
}
