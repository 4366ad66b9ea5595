package com.zenveria.seven;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.koin.core.context.GlobalContext;

import java.lang.reflect.Field;
import java.util.EnumSet;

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
        // View models of activities a test leaves open keep refreshing on background threads,
        // where they would bring back the singletons reset below: they are cleared first, as
        // destroying the activities would.
        for (Stage stage : EnumSet.range(Stage.CREATED, Stage.STOPPED)) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (activity instanceof FragmentActivity) {
                    clearViewModels(((FragmentActivity) activity).getSupportFragmentManager());
                    ((FragmentActivity) activity).getViewModelStore().clear();
                }
            }
        }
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
    }

    private static void clearViewModels(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            clearViewModels(fragment.getChildFragmentManager());
            fragment.getViewModelStore().clear();
        }
    }
}
