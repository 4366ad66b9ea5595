// Stand-in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException (the native library can't run here): duplicate primary key.
package io.realm.exceptions;

/** Thrown when an object is created with a primary key value that is already stored. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
