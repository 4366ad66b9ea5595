// Stand-in for Realm's io.realm.exceptions.RealmMigrationNeededException (the native library can't run here): schema version raised without a migration.
package io.realm.exceptions;

/** Thrown when a store is opened with a higher schema version and no migration is configured. */
public class RealmMigrationNeededException extends RuntimeException {
    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    /** Path of the store that needs the migration. */
    public String getPath() {
        return canonicalRealmPath;
    }
}
