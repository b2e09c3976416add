// Part of the in-memory stand-in for Realm (its native core can't run on the JVM): the objects of
// one Realm path, its schema and version, the open write transaction and the watched results.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    /**
     * Stores are keyed by path and live only as long as the JVM. Nothing is written to a file,
     * unlike Realm.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new HashMap<>();
    private static final Map<Class<?>, List<Field>> LINKS = new HashMap<>();

    final String path;
    long schemaVersion;
    /** Counts changes, so results know when to run their query again. */
    volatile long version;
    final RealmSchema schema = new RealmSchema(this);
    private final Map<String, CopyOnWriteArrayList<RealmObject>> rows = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    volatile BaseRealm writer;
    private Map<String, List<RealmObject>> savedRows;
    private Map<RealmObject, Object[]> savedValues;
    final List<Observed> observed = new CopyOnWriteArrayList<>();

    private RealmStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    /** The store for a configuration, made at its schema version, or migrated up to it. */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore(configuration.getPath(), configuration.getSchemaVersion());
            STORES.put(store.path, store);
        } else if (configuration.getSchemaVersion() < store.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + configuration.getSchemaVersion()
                    + " is less than last set version " + store.schemaVersion + ".");
        } else if (configuration.getSchemaVersion() > store.schemaVersion) {
            if (configuration.getMigration() == null) {
                // Realm throws RealmMigrationNeededException in this case, while this stub throws
                // a plain RealmException.
                throw new RealmException("Migration is required due to a schema version change from "
                        + store.schemaVersion + " to " + configuration.getSchemaVersion() + " and no migration was set");
            }
            DynamicRealm realm = new DynamicRealm(store, configuration);
            realm.beginTransaction();
            try {
                configuration.getMigration().migrate(realm, store.schemaVersion, configuration.getSchemaVersion());
                store.schemaVersion = configuration.getSchemaVersion();
                realm.commitTransaction();
            } catch (RuntimeException e) {
                realm.cancelTransaction();
                throw e;
            }
        }
        return store;
    }

    // ---- model fields ----

    /** The persisted fields of a model class: those below RealmObject that are neither static nor transient. */
    static synchronized Map<String, Field> fields(Class<?> type) {
        Map<String, Field> result = FIELDS.get(type);
        if (result == null) {
            result = new LinkedHashMap<>();
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field field : c.getDeclaredFields()) {
                    // Fields marked with Realm's @Ignore are still stored here, while Realm leaves
                    // them out.
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    result.put(field.getName(), field);
                }
            }
            FIELDS.put(type, result);
        }
        return result;
    }

    /** The fields that link to other objects: RealmObject and RealmList fields. */
    private static synchronized List<Field> links(Class<?> type) {
        List<Field> result = LINKS.get(type);
        if (result == null) {
            result = new ArrayList<>();
            for (Field field : fields(type).values()) {
                if (RealmObject.class.isAssignableFrom(field.getType()) || field.getType() == RealmList.class) {
                    result.add(field);
                }
            }
            LINKS.put(type, result);
        }
        return result;
    }

    static String primaryKeyOf(Class<?> type) {
        for (Field field : fields(type).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field.getName();
            }
        }
        return null;
    }

    static Object get(RealmObject object, String name) {
        object = object.target();
        Field field = fields(object.getClass()).get(name);
        if (field == null) {
            // A name the model class lacks reads as null here, or as what was last set under it,
            // while Realm's dynamic objects throw for a field that is not in the schema.
            return object.realm$extra == null ? null : object.realm$extra.get(name);
        }
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Can't read field " + name, e);
        }
    }

    static void set(RealmObject object, String name, Object value) {
        object = object.target();
        Field field = fields(object.getClass()).get(name);
        if (field == null) {
            if (object.realm$extra == null) {
                object.realm$extra = new HashMap<>();
            }
            object.realm$extra.put(name, value);
            return;
        }
        try {
            field.set(object, convert(value, field.getType()));
        } catch (IllegalAccessException e) {
            throw new RealmException("Can't write field " + name, e);
        }
    }

    /** Fits a value to a field's type: numbers change width, and null gives a primitive its default. */
    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            if (!type.isPrimitive()) {
                return null;
            }
            // A null for a primitive field becomes 0 or false here, while Realm refuses null for a
            // field that can't hold it.
            return type == boolean.class ? Boolean.FALSE : convert(0L, type);
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == short.class || type == Short.class) return number.shortValue();
            if (type == byte.class || type == Byte.class) return number.byteValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == float.class || type == Float.class) return number.floatValue();
        }
        return value;
    }

    // ---- rows ----

    private synchronized CopyOnWriteArrayList<RealmObject> table(String className) {
        CopyOnWriteArrayList<RealmObject> table = rows.get(className);
        if (table == null) {
            table = new CopyOnWriteArrayList<>();
            rows.put(className, table);
        }
        return table;
    }

    List<RealmObject> rows(String className) {
        return table(className);
    }

    boolean contains(RealmObject object) {
        for (RealmObject row : table(object.getClass().getSimpleName())) {
            if (row == object) {
                return true;
            }
        }
        return false;
    }

    RealmObject findByPrimaryKey(String className, String primaryKey, Object key) {
        for (RealmObject row : table(className)) {
            if (RealmQuery.same(get(row, primaryKey), key)) {
                return row;
            }
        }
        return null;
    }

    private void add(RealmObject object) {
        object.realm$store = this;
        table(object.getClass().getSimpleName()).add(object);
        version++;
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> E create(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            // The managed object is a plain instance of the model class, not a generated proxy as
            // in Realm, so its own getters and setters run no transaction or thread check.
            E object = constructor.newInstance();
            for (Field field : fields(type).values()) {
                if (field.getType() == RealmList.class && field.get(object) == null) {
                    field.set(object, managedList());
                }
            }
            add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an object of " + type.getName(), e);
        }
    }

    /**
     * Copies an unmanaged object and the objects it links to into this store. With a primary key
     * an existing object is updated in place when update is set; otherwise a second one is refused.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E copy(E source, boolean update, Map<RealmObject, RealmObject> done) {
        if (source.realm$store == this && contains(source)) {
            return source;
        }
        RealmObject copied = done.get(source);
        if (copied != null) {
            return (E) copied;
        }
        Class<E> type = (Class<E>) source.getClass();
        RealmObjectSchema objectSchema = schema.of(type);
        E target = null;
        String primaryKey = objectSchema.primaryKey;
        if (primaryKey != null) {
            Object key = get(source, primaryKey);
            target = (E) findByPrimaryKey(objectSchema.className, primaryKey, key);
            if (target != null && !update) {
                throw new RealmException("Primary key value already exists: " + key + " .(" + objectSchema.className + ")");
            }
        } else if (update) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + type);
        }
        if (target == null) {
            target = create(type);
        }
        done.put(source, target);
        for (Map.Entry<String, Field> entry : fields(type).entrySet()) {
            Object value;
            try {
                value = entry.getValue().get(source);
            } catch (IllegalAccessException e) {
                throw new RealmException("Can't read field " + entry.getKey(), e);
            }
            if (value instanceof RealmObject) {
                value = copy((RealmObject) value, update, done);
            } else if (value instanceof RealmList || (value == null && entry.getValue().getType() == RealmList.class)) {
                // The target keeps its own managed list, so listeners on that list stay.
                Object current = get(target, entry.getKey());
                RealmList<Object> list = current instanceof RealmList ? (RealmList<Object>) current : managedList();
                List<Object> elements = new ArrayList<>();
                if (value != null) {
                    for (Object element : (RealmList<?>) value) {
                        elements.add(element instanceof RealmObject ? copy((RealmObject) element, update, done) : element);
                    }
                }
                list.store = null;
                list.clear();
                list.addAll(elements);
                list.store = this;
                value = list;
            }
            set(target, entry.getKey(), value);
        }
        if (source.realm$extra != null) {
            target.realm$extra = new HashMap<>(source.realm$extra);
        }
        version++;
        return target;
    }

    private RealmList<Object> managedList() {
        RealmList<Object> list = new RealmList<>();
        list.store = this;
        return list;
    }

    /** Removes an object, and the links that other objects hold to it. */
    void delete(RealmObject object) {
        checkInTransaction();
        String className = object.getClass().getSimpleName();
        if (!table(className).removeIf(row -> row == object)) {
            return;
        }
        for (CopyOnWriteArrayList<RealmObject> table : snapshotTables()) {
            for (RealmObject row : table) {
                for (Field field : links(row.getClass())) {
                    Object value = get(row, field.getName());
                    if (value == object) {
                        set(row, field.getName(), null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(element -> element == object);
                    }
                }
            }
        }
        version++;
    }

    void deleteAll(String className) {
        for (RealmObject row : new ArrayList<>(table(className))) {
            delete(row);
        }
    }

    private synchronized List<CopyOnWriteArrayList<RealmObject>> snapshotTables() {
        return new ArrayList<>(rows.values());
    }

    // ---- transactions ----

    void checkInTransaction() {
        if (writer == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void begin(BaseRealm realm) {
        writeLock.lock();
        writer = realm;
        // What a cancel puts back: the rows of each class and every field of every object.
        savedRows = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        synchronized (this) {
            for (Map.Entry<String, CopyOnWriteArrayList<RealmObject>> entry : rows.entrySet()) {
                savedRows.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (RealmObject row : entry.getValue()) {
                    savedValues.put(row, values(row));
                }
            }
        }
    }

    void commit() {
        end();
        version++;
        for (Observed item : observed) {
            item.deliver();
        }
    }

    void cancel() {
        synchronized (this) {
            rows.clear();
            for (Map.Entry<String, List<RealmObject>> entry : savedRows.entrySet()) {
                for (RealmObject row : entry.getValue()) {
                    row.realm$store = this;
                }
                rows.put(entry.getKey(), new CopyOnWriteArrayList<>(entry.getValue()));
            }
            for (Map.Entry<RealmObject, Object[]> entry : savedValues.entrySet()) {
                restore(entry.getKey(), entry.getValue());
            }
        }
        end();
        version++;
    }

    private void end() {
        savedRows = null;
        savedValues = null;
        writer = null;
        writeLock.unlock();
    }

    /** The field values of an object, with lists copied, then its fields outside the model class. */
    static Object[] values(RealmObject object) {
        Collection<Field> fields = fields(object.target().getClass()).values();
        Object[] values = new Object[fields.size() + 1];
        int index = 0;
        for (Field field : fields) {
            Object value = get(object, field.getName());
            values[index++] = value instanceof List ? new ArrayList<>((List<?>) value) : value;
        }
        RealmObject target = object.target();
        values[index] = target.realm$extra == null ? null : new HashMap<>(target.realm$extra);
        return values;
    }

    @SuppressWarnings("unchecked")
    private static void restore(RealmObject object, Object[] values) {
        int index = 0;
        for (Field field : fields(object.getClass()).values()) {
            Object value = values[index++];
            Object current = get(object, field.getName());
            if (value instanceof List && current instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) current;
                list.clear();
                list.addAll((List<Object>) value);
            } else {
                set(object, field.getName(), value);
            }
        }
        object.realm$extra = (Map<String, Object>) values[index];
    }

    /** Tells whether two contents differ: linked objects by identity, lists and field values item by item, the rest by equals. */
    static boolean differ(List<?> a, List<?> b) {
        if (a == null || a.size() != b.size()) {
            return true;
        }
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i);
            Object y = b.get(i);
            if (x instanceof Object[] && y instanceof Object[]) {
                x = Arrays.asList((Object[]) x);
                y = Arrays.asList((Object[]) y);
            }
            boolean differs;
            if (x instanceof RealmObject || y instanceof RealmObject) {
                differs = x != y;
            } else if (x instanceof List && y instanceof List) {
                differs = differ((List<?>) x, (List<?>) y);
            } else {
                differs = !Objects.equals(x, y);
            }
            if (differs) {
                return true;
            }
        }
        return false;
    }

    // ---- change listeners ----

    /**
     * Results or a list with change listeners. After each commit, and once after an async query
     * has loaded, its listeners are told when its content differs from what they last saw; the
     * call goes to the looper of the thread that added the listener.
     */
    abstract static class Observed {

        final RealmStore store;
        final BaseRealm realm;
        final List<RealmChangeListener<Object>> listeners = new CopyOnWriteArrayList<>();
        private final Handler handler;
        private List<Object> seen;

        Observed(RealmStore store, BaseRealm realm) {
            this.store = store;
            this.realm = realm;
            Looper looper = Looper.myLooper();
            // A thread without a looper gets no handler, so its listeners are called on the
            // committing thread. Realm instead refuses to add a change listener on such a thread.
            handler = looper == null ? null : new Handler(looper);
        }

        /** Linked objects and field values, in order, that make up the content. */
        abstract List<Object> content();

        abstract Object owner();

        void watch() {
            seen = content();
        }

        /** After a commit: tells the listeners if the content changed. */
        void deliver() {
            if (handler != null && handler.getLooper() != Looper.myLooper()) {
                handler.post(() -> notifyListeners(false));
            } else {
                notifyListeners(false);
            }
        }

        /** After an async query: tells the listeners, on the next turn of the looper, that it has loaded. */
        void post() {
            if (handler != null) {
                handler.post(() -> notifyListeners(true));
            } else {
                notifyListeners(true);
            }
        }

        private void notifyListeners(boolean always) {
            if ((realm != null && realm.isClosed()) || listeners.isEmpty()) {
                return;
            }
            List<Object> now = content();
            if (!always && !differ(seen, now)) {
                return;
            }
            seen = now;
            for (RealmChangeListener<Object> listener : listeners) {
                if (listeners.contains(listener)) {
                    listener.onChange(owner());
                }
            }
        }
    }

    static List<Object> content(Iterable<?> objects) {
        List<Object> content = new ArrayList<>();
        for (Object object : objects) {
            if (object instanceof RealmObject) {
                content.add(((RealmObject) object).target());
                content.add(values((RealmObject) object));
            } else {
                content.add(object);
            }
        }
        return content;
    }
}
