package com.zenveria.seven.legacy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.legacy.core.database.entity.ExerciseSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.legacy.model.workoutsession.WSHandler;
import com.zenveria.seven.legacy.model.workoutsession.WSState;
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * A workout started the way the Workout tab starts it (BaseActivity.startWorkout ->
 * WorkoutPlanStarter -> WSActivity) runs on the clock to its end, is saved, and opens the
 * complete flow, whose steps show the session and save its rating; a paused session holds.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionTest {

    private ActivityController<WSActivity> controller;

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Leaving the screen cancels a running session, which stops its timer thread.
        if (controller != null) {
            controller.get().finish();
            controller.pause();
        }
        ProcessEnd.now();
    }

    private static WSState state(WSActivity ws) {
        return ((WSHandler) ReflectionHelpers.getField(ws, "wsHandler")).getState();
    }

    private WSActivity startClassicWorkout() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = mainController.get();
        main.startWorkout(WorkoutManager.newInstance(main.getRealm()).getWorkoutByLocalId(0),
                WorkoutStartTapped.TriggerType.WORKOUT_BUTTON, Referrer.WORKOUT_DETAILS);
        Intent session = shadowOf(main).getNextStartedActivity();
        // The tabs' view models refresh on background threads; closing MainActivity here ends that
        // work long before the test's app "process" ends.
        mainController.pause().stop().destroy();
        assertEquals(WSActivity.class.getName(), session.getComponent().getClassName());
        controller = Robolectric.buildActivity(WSActivity.class, session).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** One beat of the session's 0.5 s timer, delivered on the main looper as the timer does. */
    private static void tick(WSActivity ws) {
        WSHandler.invokeOnTimerTick(ReflectionHelpers.getField(ws, "wsHandler"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the session on the timer's ticks until it is saved and the screen closes. */
    public static void runToEnd(WSActivity ws) throws InterruptedException {
        for (int tick = 0; tick < 2000 && state(ws).getStatus() != WSState.WSStatus.WORKOUT_COMPLETE; tick++) {
            tick(ws);
        }
        // The session saver writes on its own thread and answers on the main looper.
        for (long end = System.currentTimeMillis() + 20_000; !ws.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sessionRunsToItsEndIsSavedAndOpensTheCompleteFlow() throws InterruptedException {
        WSActivity ws = startClassicWorkout();
        runToEnd(ws);
        WorkoutSessionSeven saved = ws.getRealm().where(WorkoutSessionSeven.class).findFirst();
        assertNotNull(saved);
        assertEquals(0, saved.getWorkout().getLocalId());
        assertEquals(12, saved.getExerciseSessions().size());
        Intent next = shadowOf(ws).getNextStartedActivity();
        assertEquals(WorkoutCompleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getId(), next.getIntExtra("ARG_WS_SEVEN_ID", -1));
    }

    /**
     * The interval settings reach the session: with two circuits and 20 s exercises set, the
     * classic workout runs both circuits (each exercise twice, in order) with 20 s exercises.
     */
    @Test
    public void aTwoCircuitSessionWith20SecondExercisesRunsToItsEndWithThoseTimes() throws InterruptedException {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        WSConfig config = preferences.getWSConfig();
        config.setCircuits(2);
        config.setIntervalExercise(20);
        preferences.saveWSConfig(config);

        WSActivity ws = startClassicWorkout();
        runToEnd(ws);
        WorkoutSessionSeven saved = ws.getRealm().where(WorkoutSessionSeven.class).findFirst();
        assertNotNull(saved);
        assertEquals(2, saved.getCircuits());
        List<ExerciseSession> exercises = saved.getExerciseSessions();
        assertEquals(24, exercises.size());
        for (int i = 0; i < 24; i++) {
            assertEquals(i / 12 + 1, exercises.get(i).getCircuit());
            assertEquals(exercises.get(i % 12).getExercise().getId(), exercises.get(i).getExercise().getId());
            assertEquals(20, exercises.get(i).getDuration());
        }
        assertEquals(24 * 20, saved.getDurationActive());
    }

    @Test
    public void aPausedSessionDoesNotAdvance() {
        WSActivity ws = startClassicWorkout();
        for (int tick = 0; tick < 40; tick++) {
            tick(ws);
        }
        assertEquals(WSState.WSStatus.WORKING_OUT, state(ws).getStatus());
        ws.findViewById(R.id.play_pause_button).performClick();
        double sceneTime = state(ws).getCurrentSceneTime();
        for (int tick = 0; tick < 40; tick++) {
            tick(ws);
        }
        assertTrue(state(ws).isPaused());
        assertEquals(sceneTime, state(ws).getCurrentSceneTime(), 0);

        ws.findViewById(R.id.play_pause_button).performClick();
        tick(ws);
        tick(ws);
        assertTrue(state(ws).getCurrentSceneTime() < sceneTime);
    }

    @Test
    public void theCompleteFlowShowsItsStepsSavesARatingAndDoneCloses() throws InterruptedException {
        WSActivity ws = startClassicWorkout();
        runToEnd(ws);
        WorkoutCompleteActivity complete = Robolectric.buildActivity(WorkoutCompleteActivity.class,
                shadowOf(ws).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int seconds = complete.getRealm().where(WorkoutSessionSeven.class).findFirst().getDurationTotal();
        BrowsableBaseFragment summary = shown(complete);
        assertEquals(complete.getString(R.string.minutes_seconds_interval, seconds / 60, seconds % 60),
                ((TextView) summary.getView().findViewById(R.id.summary_item_2_value)).getText().toString());

        // The summary's menu opens the rating sheet; the chosen rating is saved on the session.
        for (BrowsableBaseFragment.ActionMenuItem item : summary.getDropDownMenuItems()) {
            if (item.getTitle().equals(complete.getString(R.string.rate_workout))) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        complete.getBottomSheet().getView().findViewById(R.id.choice_good).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RODifficultyFeedback.GOOD,
                complete.getRealm().where(WorkoutSessionSeven.class).findFirst().getUserDifficultyFeedback());

        // Progress leaves through the back dispatcher, which shows the summary again; then each
        // achievement the session unlocked (at least its first day in a row) has its step, and the
        // last one ends the flow (after achievements with the progress screen on, nothing follows).
        List<String> steps = new ArrayList<>();
        for (int step = 0; step < 10 && !complete.isFinishing(); step++) {
            steps.add(shown(complete).getTag());
            shown(complete).getView().findViewById(R.id.continue_button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(Arrays.asList("SUMMARY", "PROGRESS", "SUMMARY", "ACHIEVEMENT"), steps.subList(0, 4));
        assertTrue(steps.subList(3, steps.size()).stream().allMatch("ACHIEVEMENT"::equals));
        assertTrue(complete.isFinishing());
        assertNull(shadowOf(complete).getNextStartedActivity());
    }

    private static BrowsableBaseFragment shown(WorkoutCompleteActivity complete) {
        return (BrowsableBaseFragment) complete.getSupportFragmentManager().findFragmentById(R.id.activity_root_view);
    }
}
