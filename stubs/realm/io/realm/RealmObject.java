// Stand-in for Realm's io.realm.RealmObject (in-memory Realm under stubs/realm): the base of the model
// classes. A managed object is the instance that the in-memory store holds, so its setters write to
// the store directly.
package io.realm;

import java.util.Map;

public abstract class RealmObject {

    /** The store that holds this object, null while it is unmanaged. */
    transient RealmStore realm$store;
    /** Values of fields that a migration added and the model class lacks. */
    transient Map<String, Object> realm$extra;

    /** The stored object this one stands for. */
    RealmObject target() {
        return this;
    }

    /** True for an unmanaged object, and for a managed one until it is deleted. */
    public final boolean isValid() {
        RealmObject target = target();
        return target.realm$store == null || target.realm$store.contains(target);
    }

    public final void deleteFromRealm() {
        RealmObject target = target();
        if (target.realm$store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        target.realm$store.delete(target);
    }
}
