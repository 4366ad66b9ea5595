/*
 * Logs an activity done outside the app through the Profile tab's add-activity flow. openBiking
 * triggers the tab's view-model action and builds the started WorkoutBrowsableActivity, then picks
 * Biking from the list. tapInput opens a details row's picker dialog, and the test sets the
 * NumberPickers and confirms. After Add activity is tapped, the test reads
 * WorkoutSessionExternalManager and WorkoutSessionManager and the summary intent that was started.
 * idle advances both the main looper and real time, because the saved data comes from work done
 * off the main thread.
 */
package com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity;
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabFragment;
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.util.UnitLocale;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Profile -> Add activity: an activity done outside the app, picked from the list with its
 * duration, is saved as an external session that counts among the user's sessions.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalWorkoutTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void logABikeRideDoneOutsideTheApp() {
        // Biking from the list, 1 h 15 min through the duration dialog, then Add activity.
        WorkoutBrowsableActivity browsable = openBiking().get();
        // The expected name is resolved from ROActivity's resource, so the check follows the
        // device locale.
        String biking = browsable.getString(ROActivity.Biking.getInfo().getNameResString());
        tapInput(browsable, R.id.details_duration);
        // The tap just made opens the duration dialog, so the latest dialog is that one.
        Dialog duration = ShadowDialog.getLatestDialog();
        ((NumberPicker) duration.findViewById(R.id.hour_picker)).setValue(1);
        ((NumberPicker) duration.findViewById(R.id.minute_picker)).setValue(15);
        ((AlertDialog) duration).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // view returns the shown text, whose click saves the session; it is null if no shown view
        // has that text.
        view(browsable.getWindow().getDecorView(), browsable.getString(R.string.add_activity)).performClick();
        idle();

        // Takes the first stored external session, which the test expects to be the ride saved
        // just now.
        WorkoutSessionExternal saved = WorkoutSessionExternalManager.newInstance().getAll().get(0);
        assertEquals(ROActivity.Biking, saved.getActivityType());
        assertEquals(biking, saved.getActivityName());
        // 1 h 15 min is 60 + 15 = 75 minutes, that is 4500, stored as seconds.
        assertEquals(75 * 60, saved.getWorkoutSession().getDurationTotal());
        // Started 76 minutes ago at the latest, so that it ends before now.
        assertTrue(saved.getWorkoutSession().getTimestamp() <= System.currentTimeMillis() - 75 * 60 * 1000);
        // It counts among the sessions (calendar, streaks) and in the external workouts' time.
        WorkoutSessionManager sessions = WorkoutSessionManager.newInstance();
        // Exactly one session in all shows that the ride was stored as a single session that
        // counts among the user's sessions.
        assertEquals(1, sessions.getAllWorkoutSessionsOrderedByDate().size());
        // The external-session total equals the ride's 4500 s, so nothing else is counted for that
        // type.
        assertEquals(75 * 60, sessions.totalDurationOfSessionsForType(WorkoutSession.SessionType.EXTERNAL_WORKOUT_SESSION));
        // The summary opens for it.
        Intent summary = shadowOf(browsable).getNextStartedActivity();
        assertEquals(WorkoutCompleteActivity.class.getName(), summary.getComponent().getClassName());
        // A missing extra gives -1, which never equals a saved id, so this also checks that the
        // extra is present.
        assertEquals(saved.getId(), summary.getIntExtra("ARG_WS_EXTERNAL_ID", -1));
    }

    @Test
    public void aDistanceChosenAfterARotationIsSaved() {
        ActivityController<WorkoutBrowsableActivity> controller = openBiking();
        // Metric is chosen before the dialog opens, so its pickers work in kilometres with one
        // decimal.
        UnitLocale.setPreferredDistanceUnits(controller.get(), UnitLocale.Units.METRIC);
        tapInput(controller.get(), R.id.details_distance);

        // The device rotates with the distance dialog open; 12.3 km is then chosen in the restored dialog.
        controller.recreate();
        // Lets the recreated activity restore its state, including the open distance dialog.
        idle();
        // After recreate the controller holds the new instance; the one from before the rotation
        // must not be used.
        WorkoutBrowsableActivity browsable = controller.get();
        // The latest dialog is the one shown again after the rotation, not the one opened before
        // it.
        Dialog distance = ShadowDialog.getLatestDialog();
        ((NumberPicker) distance.findViewById(R.id.integer_picker)).setValue(12);
        ((NumberPicker) distance.findViewById(R.id.decimal_picker)).setValue(3);
        ((AlertDialog) distance).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // The duration is set after the distance; a 1 h duration is entered before the activity is
        // added.
        tapInput(browsable, R.id.details_duration);
        Dialog duration = ShadowDialog.getLatestDialog();
        ((NumberPicker) duration.findViewById(R.id.hour_picker)).setValue(1);
        ((AlertDialog) duration).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        view(browsable.getWindow().getDecorView(), browsable.getString(R.string.add_activity)).performClick();
        idle();

        // Pickers at 12 and 3 mean 12.3 km, stored as 12300, which is metres.
        assertEquals(12300L, WorkoutSessionExternalManager.newInstance().getAll().get(0).getDistance());
    }

    /** Profile tab -> Add activity -> Biking. */
    private static ActivityController<WorkoutBrowsableActivity> openBiking() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to the Profile tab puts ProfileTabFragment in the fragment container.
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        idle();
        // The tab's add-activity action (its button sits in the logged-in layout).
        ProfileTabFragment profile = (ProfileTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The action is handled through the view model directly, because the tab's button for it
        // exists only in the logged-in layout.
        profile.getViewModel().handleAction(ProfileTabScreenAction.OnAddActivityClick.INSTANCE);
        idle();
        // The add-activity screen is the activity the tab's action just started.
        ActivityController<WorkoutBrowsableActivity> controller = Robolectric.buildActivity(WorkoutBrowsableActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        idle();
        WorkoutBrowsableActivity browsable = controller.get();
        String biking = browsable.getString(ROActivity.Biking.getInfo().getNameResString());
        ((View) view(browsable.getWindow().getDecorView(), biking).getParent()).performClick();
        idle();
        // The controller is returned, not the activity, so a caller can recreate it.
        return controller;
    }

    /** The user taps the input field of the details row with this id, which opens its dialog. */
    private static void tapInput(WorkoutBrowsableActivity browsable, int row) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at 0,0, with down time and event time both now, is the touch sent; no
        // ACTION_DOWN precedes it.
        browsable.findViewById(row).findViewById(R.id.input_text)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    private static void idle() {
        // 20 rounds of 100 ms of looper time and 20 ms of sleep: 2 s on the looper and about 0.4 s
        // of real time for background threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so callers need not declare
                // InterruptedException.
                throw new AssertionError(e);
            }
        }
    }

    /** The shown view whose text is text. */
    private static View view(View view, String text) {
        // The isShown check skips hidden views with the same text, so only the visible copy is
        // returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        // Children are searched depth-first in order, and the first shown match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = view(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null tells the caller that no shown view in this subtree has the text.
        return null;
    }
}
