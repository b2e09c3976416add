// Stand-in for Realm's io.realm.FieldAttribute (in-memory Realm under stubs/realm): extra properties
// of a field added through RealmObjectSchema.addField.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
