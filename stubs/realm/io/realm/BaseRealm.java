// Stand-in for Realm's io.realm.BaseRealm (in-memory Realm under stubs/realm): what Realm and
// DynamicRealm share: the store they open, write transactions, and closing.
package io.realm;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {

    final RealmStore store;
    final RealmConfiguration configuration;
    int references = 1;
    private boolean closed;

    BaseRealm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.begin(this);
    }

    public void commitTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changes cannot be committed while not in a write transaction.");
        }
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction.");
        }
        store.cancel();
    }

    public boolean isInTransaction() {
        return !closed && store.writer == this;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Ends one use of the instance; the last one closes it, cancels an open transaction and stops its listeners. */
    @Override
    public void close() {
        if (closed || --references > 0) {
            return;
        }
        if (isInTransaction()) {
            store.cancel();
        }
        closed = true;
        store.observed.removeIf(item -> item.realm == this);
        forget();
    }

    /** Drops the instance from the cache of open instances, if it has one. */
    void forget() {
    }

    /**
     * Unlike Realm, which also throws IllegalStateException when an instance is used from a thread
     * other than the one that opened it, this only checks that the instance is open.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** An open Realm for the store on this thread, which change listeners go quiet with. */
    static BaseRealm current(RealmStore store) {
        return Realm.openOnThisThread(store.path);
    }

    @SuppressWarnings("unchecked")
    static void addListener(RealmStore.Observed observed, RealmChangeListener<?> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (observed.listeners.isEmpty()) {
            observed.watch();
            observed.store.observed.add(observed);
        }
        observed.listeners.add((RealmChangeListener<Object>) listener);
    }

    static void removeListener(RealmStore.Observed observed, RealmChangeListener<?> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        observed.listeners.remove(listener);
        if (observed.listeners.isEmpty()) {
            observed.store.observed.remove(observed);
        }
    }

    static void removeAllListeners(RealmStore.Observed observed) {
        observed.listeners.clear();
        observed.store.observed.remove(observed);
    }
}
