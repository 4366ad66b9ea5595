// Stand-in for Realm's io.realm.Sort (the native library can't run here): sort direction for queries and results.
package io.realm;

/** Direction used by RealmQuery.sort and RealmResults.sort. */
public enum Sort {
    ASCENDING,
    DESCENDING;
}
