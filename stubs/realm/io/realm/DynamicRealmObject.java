// Stand-in for Realm's io.realm.DynamicRealmObject (in-memory Realm under stubs/realm): reads and
// writes a stored object's fields by name, as a migration does.
package io.realm;

public class DynamicRealmObject extends RealmObject {

    private final RealmObject object;

    DynamicRealmObject(RealmObject object) {
        this.object = object;
    }

    @Override
    RealmObject target() {
        return object;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) RealmStore.get(object, fieldName);
    }

    public String getString(String fieldName) {
        // A value of another type fails the cast with ClassCastException, where Realm throws
        // IllegalArgumentException for a non-string field.
        return (String) RealmStore.get(object, fieldName);
    }

    public void setString(String fieldName, String value) {
        RealmStore.set(object, fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        RealmStore.set(object, fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        RealmStore.set(object, fieldName, value);
    }
}
