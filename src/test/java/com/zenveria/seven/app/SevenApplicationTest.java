/*
 * Checks that Robolectric builds SevenApplication from the manifest and that Koin and the Realm
 * database are ready after startup. One test compares the Application with the static app context
 * and with the Koin Context. The other counts built-in content through the managers and checks the
 * order of the filtered workouts. ProcessEnd.now runs after each test.
 */
package com.zenveria.seven.app;

import com.zenveria.seven.ProcessEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import com.zenveria.seven.core.utils.TimeProvider;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.realm.DatabaseConfig;
import io.realm.Realm;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SevenApplicationTest {

    @After
    public void stopKoin() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void startsFromTheManifestWithKoin() {
        Application app = RuntimeEnvironment.getApplication();
        // assertSame on the class requires exactly SevenApplication, not a subclass.
        assertSame(SevenApplication.class, app.getClass());
        assertSame(app, SevenApplication.getAppContext());
        assertSame(app, KoinJavaComponent.get(Context.class));
        assertNotNull(KoinJavaComponent.get(TimeProvider.class));
    }

    /**
     * The first start leaves the built-in content in the database, and the managers' queries
     * answer from it: the built-in workouts without freestyle (id 0) and default (id 1), by id.
     */
    @Test
    public void firstStartLoadsTheBuiltInContent() {
        Realm realm = DatabaseConfig.getDefaultRealm();
        WorkoutManager workouts = WorkoutManager.newInstance(realm);
        // These counts are fixed by the built-in content, so changing that content means changing
        // these numbers.
        assertEquals(193, workouts.getAllWorkouts().size());
        assertEquals(203, ExerciseManager.newInstance(realm).getAllExercises().size());
        assertEquals(3, PlanManager.newInstance(realm).getAllPlans(false).size());

        List<RealmWorkout> builtIn = workouts.getAllWorkouts(false, false, true);
        assertEquals(191, builtIn.size());
        // Starting from DEFAULT_WORKOUT_ID, each id must exceed the one before it. So ids rise
        // strictly and none is at or below the default id: 2, 3, 5 passes, while 2, 2 fails.
        int previous = WorkoutManager.DEFAULT_WORKOUT_ID;
        for (RealmWorkout workout : builtIn) {
            assertTrue(workout.getLocalId() > previous);
            previous = workout.getLocalId();
        }
    }
}
