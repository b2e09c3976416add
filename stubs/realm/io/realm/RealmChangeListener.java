// Stand-in for Realm's io.realm.RealmChangeListener (in-memory Realm under stubs/realm): told after a
// commit that changed the results or list it was added to.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T element);
}
