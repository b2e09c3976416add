// Stand-in for Realm's io.realm.Sort (in-memory Realm under stubs/realm): sort order of query results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
