// Stand-in for Realm's io.realm.exceptions.RealmError (the native library can't run here): unrecoverable Realm failure.
package io.realm.exceptions;

/** Unrecoverable failure of the store; the in-memory stand-in does not raise it itself. */
public class RealmError extends Error {
    public RealmError(String detailMessage) {
        super(detailMessage);
    }

    public RealmError(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
