// Stand-in for Realm's io.realm.RealmMigration (the native library can't run here): schema upgrade callback.
package io.realm;

/** Upgrades a store opened with a higher schema version than the one it was created with. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
