// Stand-in for Realm's io.realm.RealmSchema (in-memory Realm under stubs/realm): the classes of one
// in-memory Realm. A class is in it from the first time it is stored, queried or named, since an
// in-memory Realm has no file that lists the classes of an older version.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /**
     * A name that is not yet known gets a new empty class here, while Realm's get gives null for
     * it.
     */
    public synchronized RealmObjectSchema get(String className) {
        RealmObjectSchema objectSchema = classes.get(className);
        if (objectSchema == null) {
            objectSchema = new RealmObjectSchema(store, className);
            classes.put(className, objectSchema);
        }
        return objectSchema;
    }

    /** Adds a class; a class that the model already brought in is kept as it is. */
    public RealmObjectSchema create(String className) {
        // Realm throws when the class already exists.
        return get(className);
    }

    /** The schema of a model class, with its fields and @PrimaryKey taken from the class. */
    synchronized RealmObjectSchema of(Class<? extends RealmObject> type) {
        RealmObjectSchema objectSchema = get(type.getSimpleName());
        if (objectSchema.type == null) {
            objectSchema.type = type;
            objectSchema.fields.addAll(RealmStore.fields(type).keySet());
            if (objectSchema.primaryKey == null) {
                objectSchema.primaryKey = RealmStore.primaryKeyOf(type);
            }
        }
        return objectSchema;
    }
}
