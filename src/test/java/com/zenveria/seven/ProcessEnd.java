package com.zenveria.seven;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.koin.core.context.GlobalContext;

import java.lang.reflect.Field;

/**
 * Ends the app's "process" after a test: Robolectric keeps static state between tests of one
 * sandbox, while on a device every start is a new process. Stops Koin, drops the preferences
 * singleton and empties the database, so the next test's start reads its own (cleared)
 * preferences and sets the database up again.
 */
public final class ProcessEnd {
    private ProcessEnd() {
    }

    public static void now() throws ReflectiveOperationException {
        GlobalContext.INSTANCE.stopKoin();
        Field instance = AppPreferences.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        Field configuration = DatabaseConfig.class.getDeclaredField("configuration");
        configuration.setAccessible(true);
        RealmConfiguration database = (RealmConfiguration) configuration.get(null);
        if (database != null) {
            try (Realm realm = Realm.getInstance(database)) {
                realm.executeTransaction(r -> r.deleteAll());
            }
        }
        configuration.set(null, null);
        com.zenveria.seven.util.AssetsManager.setBundleUnpacking(false); // a new start unpacks its own bundle
    }
}
