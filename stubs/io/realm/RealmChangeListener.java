// Stand-in for Realm's io.realm.RealmChangeListener (the native library can't run here): callback run after a commit.
package io.realm;

/** Called with the observed Realm, RealmResults or RealmObject after a write transaction was committed. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
