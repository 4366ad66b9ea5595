/*
 * Opens the Workout tab's quick start card and builds the resulting WorkoutBrowsableActivity in
 * steps, adding an accelerometer to its shadow SensorManager between create and start. One test
 * presses Start and compares the exercise ids in the WSActivity intent's JSON with the freestyle
 * ids stored in AppPreferences. The other sends three accelerometer events and expects only the
 * third to show JoinSevenClubDialog, with the day's freestyle count left at 2. The session field
 * keeps the WSActivity controller so tearDown can end it before ProcessEnd.now.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.zenveria.seven.ComposeScreen.click;
import static com.zenveria.seven.ComposeScreen.find;
import static com.zenveria.seven.ComposeScreen.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.dialog.JoinSevenClubDialog;
import com.zenveria.seven.model.preferences.AppPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The Workout tab's quick start card opens the freestyle workout's details, whose Start runs the
 * stored freestyle exercises in WSActivity; a free user's shakes reshuffle them twice a day, the
 * third meets the club offer.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickStartTest {

    /**
     * Set only by the test that starts a session; it stays null otherwise, which tearDown checks.
     */
    private ActivityController<WSActivity> session;

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Leaving the session screen cancels the session, which stops its timer thread.
        if (session != null) {
            // finish comes first, so the activity is already finishing when its pause callbacks
            // run.
            session.get().finish();
            session.pause();
        }
        ProcessEnd.now();
    }

    /** Workout tab -> the quick start card: the freestyle workout's details (accelerometer in place). */
    private static WorkoutBrowsableActivity openQuickStart() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        // setup runs create, start, resume and visible on MainActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().bottomNavigationView.setSelectedItemId(R.id.navigation_workout);
        settle(main.get());
        click(main.get(), main.get().getString(R.string.quick_start_title));
        Intent details = shadowOf(main.get()).getNextStartedActivity();
        // Once the next intent is captured, MainActivity is driven through pause, stop and
        // destroy.
        main.pause().stop().destroy();
        // Only create runs here, so the accelerometer exists on the shadow SensorManager before
        // the later lifecycle steps.
        ActivityController<WorkoutBrowsableActivity> controller = Robolectric.buildActivity(WorkoutBrowsableActivity.class, details).create();
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Completes the steps setup would have run after create, with no saved state for
        // postCreate.
        controller.start().postCreate(null).resume().visible();
        settle(controller.get());
        return controller.get();
    }

    /**
     * Reads the stored freestyle ids anew on each call, so a list taken before the shakes can be
     * compared with one taken after.
     */
    private static List<Integer> freestyleIds() {
        return new ArrayList<>(KoinJavaComponent.<AppPreferences>get(AppPreferences.class).getWSConfig().getFreestyleExerciseIds());
    }

    @Test
    public void quickStartRunsTheFreestyleExercises() throws JSONException {
        WorkoutBrowsableActivity details = openQuickStart();
        assertNotNull(find(details, details.getString(R.string.quick_start_title)));
        assertNotNull(find(details, "Personalize"));

        click(details, details.getString(R.string.start_workout));
        Intent start = shadowOf(details).getNextStartedActivity();
        assertEquals(WSActivity.class.getName(), start.getComponent().getClassName());
        // The workout travels as a JSON string under "WSActivity.ARG_WORKOUT"; the ids are read
        // from its exercises array in order.
        JSONArray exercises = new JSONObject(start.getStringExtra("WSActivity.ARG_WORKOUT")).getJSONArray("exercises");
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < exercises.length(); i++) {
            ids.add(exercises.getJSONObject(i).getInt("id"));
        }
        assertEquals(12, ids.size());
        // The same ids, in the same order, as the stored freestyle list.
        assertEquals(freestyleIds(), ids);

        // Kept in the field so tearDown finishes the session.
        session = Robolectric.buildActivity(WSActivity.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs its pending tasks, the session must not have ended itself.
        assertFalse(session.get().isFinishing());
    }

    @Test
    public void aFreeUsersThirdShuffleOfTheDayMeetsTheClubOffer() {
        WorkoutBrowsableActivity details = openQuickStart();
        SensorManager manager = (SensorManager) details.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        // One event with x = 40 and y = z = 0, built once and sent for every shake.
        SensorEvent event = SensorEventBuilder.newBuilder(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{40f, 0f, 0f}).build();
        List<Integer> before = freestyleIds();
        for (int shake = 1; shake <= 3; shake++) {
            // Re-read just before the third shake, so the final check compares against the list as
            // the second shuffle left it.
            if (shake == 3) {
                before = freestyleIds();
            }
            sensors.sendSensorEventToListeners(event);
            // Gives each shake 1.5 s of looper time, so delayed handling runs and the shakes are
            // spaced apart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            settle(details);
            assertEquals(shake == 3, clubOfferShown(details));
        }
        // The refused shake leaves the list as it was.
        assertEquals(before, freestyleIds());
        // Only the two accepted shakes are counted for the day; the refused third leaves the count
        // at 2.
        assertEquals(2, KoinJavaComponent.<AppPreferences>get(AppPreferences.class).getFreestyleCountInDay());
    }

    /**
     * Scans the fragments currently in the manager; false when none is a JoinSevenClubDialog,
     * including an empty list.
     */
    private static boolean clubOfferShown(WorkoutBrowsableActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JoinSevenClubDialog) {
                return true;
            }
        }
        return false;
    }
}
