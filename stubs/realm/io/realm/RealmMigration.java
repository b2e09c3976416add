// Stand-in for Realm's io.realm.RealmMigration (in-memory Realm under stubs/realm): run by
// Realm.getInstance when the configured schema version is above the stored one.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
