// Stand-in for Realm's io.realm.internal.RealmObjectProxy, the interface of the proxies Realm's
// bytecode transformer generates. The in-memory Realm under stubs/realm stores the model objects
// themselves, so no class implements it here.
package io.realm.internal;

/**
 * Realm's own interface also declares realmGet$proxyState, which this one leaves out.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
