// Stand-in for Realm's io.realm.internal.RealmObjectProxy (the native library can't run here): the interface of managed proxy objects. The in-memory store keeps plain model objects, so no object implements it.
package io.realm.internal;

/** A managed proxy of a model object. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
