// Stand-in for Realm's io.realm.exceptions.RealmException (the native library can't run here): general Realm failure.
package io.realm.exceptions;

/** Thrown when the in-memory store can't carry out an operation. */
public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
