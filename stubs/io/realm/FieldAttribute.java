// Stand-in for Realm's io.realm.FieldAttribute (the native library can't run here): attributes passed to RealmObjectSchema.addField.
package io.realm;

/** Extra attributes of a field added during a migration. */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
