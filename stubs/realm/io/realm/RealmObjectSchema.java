// Stand-in for Realm's io.realm.RealmObjectSchema (in-memory Realm under stubs/realm): the fields and
// primary key of one class, changed by migrations. Objects of a model class carry every field of the
// class, so adding a field that the class has keeps the stored values.
package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

public class RealmObjectSchema {

    private final RealmStore store;
    final String className;
    Class<? extends RealmObject> type;
    final Set<String> fields = new LinkedHashSet<>();
    String primaryKey;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        // fieldType is ignored, a duplicate name isn't rejected, and INDEXED and REQUIRED do
        // nothing here; Realm checks the type and throws IllegalArgumentException for an existing
        // field.
        fields.add(fieldName);
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) {
                addPrimaryKey(fieldName);
            }
        }
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        // objectSchema is ignored; the field links to no class here.
        fields.add(fieldName);
        return this;
    }

    /** Drops the field and its values: each stored object gets the field's default back. */
    public RealmObjectSchema removeField(String fieldName) {
        if (!fields.remove(fieldName)) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        for (RealmObject row : store.rows(className)) {
            RealmStore.set(row, fieldName, null);
            if (row.realm$extra != null) {
                row.realm$extra.remove(fieldName);
            }
        }
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.contains(fieldName);
    }

    /** Makes the field the primary key; stored objects must hold distinct values in it. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        // An existing primary key is replaced here, where Realm throws IllegalStateException.
        if (!fields.contains(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        Set<Object> keys = new java.util.HashSet<>();
        for (RealmObject row : store.rows(className)) {
            if (!keys.add(RealmStore.get(row, fieldName))) {
                throw new IllegalArgumentException("Field \"" + fieldName + "\" cannot be a primary key, it already contains duplicate values: "
                        + RealmStore.get(row, fieldName));
            }
        }
        primaryKey = fieldName;
        return this;
    }

    /** Queries compare values directly, so an index changes nothing here. */
    public RealmObjectSchema addIndex(String fieldName) {
        if (!fields.contains(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (RealmObject row : store.rows(className)) {
            function.apply(new DynamicRealmObject(row));
        }
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
