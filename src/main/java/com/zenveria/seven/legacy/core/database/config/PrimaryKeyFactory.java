/*
 * Hands out increasing primary-key values per Realm model class from one shared instance whose
 * methods are synchronized. initialize must run first: it rebuilds the counter map, seeding each
 * class that has a primary key and at least one row with its current maximum id. nextKey then
 * increments that class's counter, so a class whose highest id is 41 gets 42, then 43.
 */
package com.zenveria.seven.legacy.core.database.config;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

public class PrimaryKeyFactory {

  public static final PrimaryKeyFactory instance = new PrimaryKeyFactory();

  public static PrimaryKeyFactory getInstance() {
    return instance;
  }

  public HashMap<Class<? extends RealmModel>, AtomicLong> keyCounters;

  public synchronized void initialize(Realm realm) {
    keyCounters = new HashMap<>();

    RealmConfiguration configuration = realm.getConfiguration();
    RealmSchema schema = realm.getSchema();

    for (Class<? extends RealmModel> cls : configuration.getRealmObjectClasses()) {
      RealmObjectSchema objectSchema = schema.get(cls.getSimpleName());
      if (objectSchema != null && objectSchema.hasPrimaryKey()) {
        Number maxId;
        try {
          // A class with no rows gives null, and an ArrayIndexOutOfBoundsException from the query
          // is treated the same, so neither gets a counter here.
          maxId = realm.where(cls).max("id");
        } catch (ArrayIndexOutOfBoundsException e) {
          maxId = null;
        }
        if (maxId == null) continue;

        keyCounters.put(cls, new AtomicLong(maxId.longValue()));
      }
    }
  }

  public synchronized long nextKey(Class<? extends RealmObject> cls) {
    // Calling nextKey before initialize throws IllegalStateException.
    if (keyCounters == null)
      throw new java.lang.IllegalStateException("not initialized yet");

    AtomicLong c = keyCounters.get(cls);

    // A class without a seeded counter starts at 0, so its first key is 1.
    if (c == null) {
      Timber.w("There was no primary keys for %s", cls.getName());
      c = new AtomicLong(0);
      keyCounters.put(cls, c);
    }
    return c.incrementAndGet();
  }

}
