// Stand-in for Realm's io.realm.Realm: its native core doesn't load on the JVM, so this Realm keeps
// the model objects in memory, one store per configured path, and runs queries, primary keys,
// transactions, migrations and change listeners on them. Async transactions run at once on the
// caller's thread (after the caller's own open transaction, if any).
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** Open instances by path and thread; getting one again counts another use of it. */
    private static final Map<String, Realm> OPEN = new HashMap<>();

    private final String key;
    private final List<Runnable> waitingTransactions = new ArrayList<>();

    private Realm(RealmStore store, RealmConfiguration configuration, String key) {
        super(store, configuration);
        this.key = key;
    }

    /** Keeps the context whose files directory new configurations use, and installs a default configuration. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmStore store = RealmStore.open(configuration);
        String key = configuration.getPath() + "#" + Thread.currentThread().getId();
        Realm realm = OPEN.get(key);
        if (realm != null) {
            realm.references++;
            return realm;
        }
        realm = new Realm(store, configuration, key);
        OPEN.put(key, realm);
        return realm;
    }

    static synchronized Realm openOnThisThread(String path) {
        return OPEN.get(path + "#" + Thread.currentThread().getId());
    }

    @Override
    void forget() {
        synchronized (Realm.class) {
            OPEN.remove(key);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, store.schema.of(clazz), false);
    }

    // ---- writing ----

    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    public void insertOrUpdate(RealmObject object) {
        copy(object, true);
    }

    private <E extends RealmObject> E copy(E object, boolean update) {
        checkOpen();
        store.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return store.copy(object, update, new IdentityHashMap<>());
    }

    private <E extends RealmObject> List<E> copyAll(Iterable<E> objects, boolean update) {
        checkOpen();
        store.checkInTransaction();
        List<E> copies = new ArrayList<>();
        if (objects == null) {
            return copies;
        }
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        for (E object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            copies.add(store.copy(object, update, done));
        }
        return copies;
    }

    /** A new stored object with the given primary key, which no stored object may hold yet. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        store.checkInTransaction();
        RealmObjectSchema objectSchema = store.schema.of(clazz);
        if (objectSchema.primaryKey == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' does not have a primary key defined.");
        }
        if (store.findByPrimaryKey(objectSchema.className, objectSchema.primaryKey, primaryKeyValue) != null) {
            throw new RealmException("Primary key value already exists: " + primaryKeyValue + " .(" + objectSchema.className + ")");
        }
        E object = store.create(clazz);
        RealmStore.set(object, objectSchema.primaryKey, primaryKeyValue);
        return object;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkOpen();
        store.checkInTransaction();
        store.deleteAll(store.schema.of(clazz).className);
    }

    // ---- transactions ----

    @Override
    public void commitTransaction() {
        super.commitTransaction();
        runWaitingTransactions();
    }

    @Override
    public void cancelTransaction() {
        super.cancelTransaction();
        runWaitingTransactions();
    }

    private void runWaitingTransactions() {
        while (!waitingTransactions.isEmpty() && !isInTransaction()) {
            waitingTransactions.remove(0).run();
        }
    }

    /** Runs the transaction and commits it; if it throws, the changes are rolled back and the error passed on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new RealmException("Error during transaction.", e);
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction on this thread, at once or, when this instance is inside a transaction,
     * right after that one ends, then tells onSuccess or, with the changes rolled back, onError.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        // Realm returns a RealmAsyncTask that can cancel the work, and throws
        // IllegalStateException when callbacks are given on a thread without a Looper; this
        // returns nothing and runs on any thread.
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Runnable run = () -> {
            try {
                executeTransaction(transaction);
            } catch (RuntimeException | Error e) {
                if (onError == null) {
                    throw e;
                }
                onError.onError(e);
                return;
            }
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        };
        if (isInTransaction()) {
            waitingTransactions.add(run);
        } else {
            run.run();
        }
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
