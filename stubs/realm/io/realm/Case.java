// Stand-in for Realm's io.realm.Case (in-memory Realm under stubs/realm): string matching mode of a query.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
