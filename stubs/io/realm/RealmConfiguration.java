// Stand-in for Realm's io.realm.RealmConfiguration (the native library can't run here): names an in-memory store and its schema version and migration rules.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/** Settings of a Realm. Configurations with the same path share one in-memory store. */
public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean deleteRealmIfMigrationNeeded;
    private final byte[] encryptionKey;
    private final boolean allowWritesOnUiThread;
    private final boolean allowQueriesOnUiThread;
    private final List<Object> modules;

    private RealmConfiguration(Builder b) {
        this.name = b.name;
        this.schemaVersion = b.schemaVersion;
        this.migration = b.migration;
        this.deleteRealmIfMigrationNeeded = b.deleteRealmIfMigrationNeeded;
        this.encryptionKey = b.encryptionKey;
        this.allowWritesOnUiThread = b.allowWritesOnUiThread;
        this.allowQueriesOnUiThread = b.allowQueriesOnUiThread;
        this.modules = Collections.unmodifiableList(new ArrayList<>(b.modules));
    }

    /** Identifies the store (there is no directory: the store lives in memory). */
    public String getPath() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    /**
     * Model classes of the store. Without generated schema modules the stand-in knows a class once
     * objects of it have been stored through this configuration's path.
     */
    @SuppressWarnings("unchecked")
    public Set<Class<? extends RealmModel>> getRealmObjectClasses() {
        RealmStore store = RealmStore.find(getPath());
        Set<Class<? extends RealmModel>> classes = new LinkedHashSet<>();
        if (store != null) {
            for (Class<?> c : store.classes()) {
                classes.add((Class<? extends RealmModel>) c);
            }
        }
        return Collections.unmodifiableSet(classes);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RealmConfiguration)) {
            return false;
        }
        RealmConfiguration c = (RealmConfiguration) o;
        return name.equals(c.name) && schemaVersion == c.schemaVersion
                && deleteRealmIfMigrationNeeded == c.deleteRealmIfMigrationNeeded
                && allowWritesOnUiThread == c.allowWritesOnUiThread && allowQueriesOnUiThread == c.allowQueriesOnUiThread
                && Objects.equals(migration, c.migration) && Arrays.equals(encryptionKey, c.encryptionKey)
                && modules.equals(c.modules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, schemaVersion, deleteRealmIfMigrationNeeded, migration, Arrays.hashCode(encryptionKey));
    }

    /** Builds a RealmConfiguration; the defaults are "default.realm", schema version 0. */
    public static class Builder {
        private String name = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;
        private byte[] encryptionKey;
        private boolean allowWritesOnUiThread;
        private boolean allowQueriesOnUiThread = true;
        private final List<Object> modules = new ArrayList<>();

        /**
         * This constructor needs no setup, unlike Realm's no-argument Builder, which throws
         * IllegalStateException when Realm.init has not been called first.
         */
        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes.");
            }
            this.encryptionKey = key.clone();
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            this.allowWritesOnUiThread = allow;
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allow) {
            this.allowQueriesOnUiThread = allow;
            return this;
        }

        /** Schema modules are kept for equality only: the stand-in's schema is the model classes. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            // Any object, even null, is kept here. Realm skips a null module and throws
            // IllegalArgumentException for an object whose class lacks the @RealmModule
            // annotation.
            modules.clear();
            modules.add(baseModule);
            modules.addAll(Arrays.asList(additionalModules));
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
