// Stand-in for Realm's io.realm.annotations.Index (the native library can't run here): marks an indexed field.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The annotated field is indexed; the in-memory store only reports it through RealmObjectSchema.hasIndex. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Index {
}
