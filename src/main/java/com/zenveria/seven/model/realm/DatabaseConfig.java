package com.zenveria.seven.model.realm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zenveria.seven.app.SevenApplication;

import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.SecureRandom;

import timber.log.Timber;

/**
 * Sets up the app's Realm ("sevenDatabase.realm", encrypted with getRealmKey) as the default
 * configuration and hands out instances of it. Every instance handed out must be closed.
 */
public class DatabaseConfig {
    private static final String DATABASE_NAME = "sevenDatabase.realm";
    // The version after the last step of the schema migration (48 to 49).
    private static final long SCHEMA_VERSION = 49;

    // The key stays out of the default and "sync" preferences, which the debug export sends out.
    private static final String KEY_PREFERENCES = "realm";
    private static final String PREF_REALM_KEY = "pref_realm_key";

    private static final DatabaseConfig instance = new DatabaseConfig();

    private static volatile RealmConfiguration configuration;
    private static byte[] realmKey;

    private Realm defaultRealmInstance;

    public static DatabaseConfig getInstance() {
        return instance;
    }

    /**
     * Makes the app's configuration the default one and opens it once.
     * @return false when the database can't be opened.
     */
    public static synchronized boolean initDatabase(Context context) {
        try {
            Realm.init(context);
            configuration = new RealmConfiguration.Builder()
                    .name(DATABASE_NAME)
                    .schemaVersion(SCHEMA_VERSION)
                    .encryptionKey(getRealmKey(context))
                    .allowWritesOnUiThread(true)
                    .build();
            Realm.setDefaultConfiguration(configuration);

            // Opened once here, so that a database that can't be opened shows in the result, and
            // the primary key counters start from the stored rows.
            try (Realm realm = Realm.getInstance(configuration)) {
                PrimaryKeyFactory.getInstance().initialize(realm);
            }
            return true;
        } catch (Exception e) {
            Timber.e(e, "Realm initialization failed");
            return false;
        }
    }

    /**
     * An instance of the app's Realm, set up on first use.
     */
    public static Realm getDefaultRealm() {
        if (configuration == null) {
            initDatabase(SevenApplication.getAppContext());
        }
        return Realm.getInstance(configuration);
    }

    /**
     * Like getDefaultRealm, brought up to date with the latest changes from other threads.
     */
    public static Realm getDefaultRealmRefreshed() {
        Realm realm = getDefaultRealm();
        realm.refresh();
        return realm;
    }

    /**
     * The 64-byte key of the database and its encrypted copies, made once per install.
     */
    public static byte[] getRealmKey() {
        return getRealmKey(SevenApplication.getAppContext());
    }

    private static synchronized byte[] getRealmKey(Context context) {
        if (realmKey == null) {
            SharedPreferences preferences = context.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE);
            String storedKey = preferences.getString(PREF_REALM_KEY, null);
            if (storedKey != null) {
                realmKey = Base64.decode(storedKey, Base64.NO_WRAP);
            } else {
                realmKey = new byte[64];
                new SecureRandom().nextBytes(realmKey);
                preferences.edit().putString(PREF_REALM_KEY, Base64.encodeToString(realmKey, Base64.NO_WRAP)).commit();
            }
        }
        return realmKey;
    }

    /**
     * The instance kept for callers that don't close it themselves, until finishDefaultRealm.
     */
    public synchronized Realm getDefaultRealmInstance() {
        if (defaultRealmInstance == null || defaultRealmInstance.isClosed()) {
            defaultRealmInstance = getDefaultRealm();
        }
        return defaultRealmInstance;
    }

    public synchronized void finishDefaultRealm() {
        if (defaultRealmInstance != null && !defaultRealmInstance.isClosed()) {
            defaultRealmInstance.close();
        }
        defaultRealmInstance = null;
    }

    /**
     * Sets the configuration up again, e.g. after the database file was replaced.
     */
    public void resetRealmConfiguration(Context context) {
        initDatabase(context);
    }
}
