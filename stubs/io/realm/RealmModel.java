// Stand-in for Realm's io.realm.RealmModel (the native library can't run here): marker interface of model classes.
package io.realm;

/** Marks a class whose objects can be stored in a Realm. */
public interface RealmModel {
}
