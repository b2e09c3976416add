// Stand-in for Realm's io.realm.DynamicRealm (in-memory Realm under stubs/realm): the Realm a
// migration gets, which reaches classes and fields by name.
package io.realm;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkOpen();
        return new RealmQuery<>(this, store.schema.get(className), true);
    }

    public void delete(String className) {
        checkOpen();
        store.checkInTransaction();
        store.deleteAll(className);
    }
}
