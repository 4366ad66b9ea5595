/*
 * Drives a first launch from SplashActivity into OnboardingActivity and through its pages, then
 * checks what the answers left in preferences, in the Realm plan and on MainActivity. Every helper
 * advances the main looper by five simulated seconds, so delayed screen changes happen without
 * real waiting. firstStartToFreeTrial must run first because it sets the flow field, which the
 * first test uses afterwards to reach the last pages. The second test toggles the activity's
 * lifecycle and reads WorkManager's tagged work to see the nudge enqueued on leaving and cancelled
 * on return.
 */
package com.zenveria.seven.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.entity.CurrentPlan;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager;
import com.zenveria.seven.legacy.ui.activity.SplashActivity;
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.realm.DatabaseConfig;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A first start goes from the launcher through every onboarding step with chosen answers and
 * lands on MainActivity with that plan; the next start skips onboarding. Leaving on the free-trial
 * step schedules the come-back nudge through WorkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Runs after each test, also after a failed one.
        ProcessEnd.now();
    }

    private static void idle() {
        // Runs every main-looper task due within the next five seconds of the shadow clock,
        // including delayed posts such as screen transitions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static Intent next(FragmentActivity activity, Class<?> expected) {
        idle();
        // Robolectric only records a started activity, so this takes the next recorded intent off
        // the queue and the caller builds the target activity from it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static View page(OnboardingFragment flow, int position) {
        // Looks the pager page up by its fragment tag; the assertion fails if that page has not
        // been created yet.
        Fragment page = flow.getChildFragmentManager().findFragmentByTag("f" + position);
        assertNotNull(page);
        return page.requireView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** First start from the launcher through the set-up steps, with the answers the test checks. */
    private ActivityController<OnboardingActivity> firstStartToFreeTrial() {
        // Granted up front, so the flow finds the notification permission already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Builds the onboarding screen from the very intent the splash started, after next has
        // checked its class.
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class,
                next(splash, OnboardingActivity.class)).setup();
        idle();
        // Kept in the field because the first test still needs the flow after this method returns.
        flow = (OnboardingFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View buttons = flow.requireView();

        assertFalse(buttons.findViewById(R.id.bottom_fading).isShown());    // the carousel has its own buttons
        click(page(flow, 0), R.id.continue_button);     // carousel
        click(page(flow, 1), R.id.plan_get_strong);     // set up plan
        click(buttons, R.id.continue_button);
        // Tapping the third day switches Tuesday off, which is why Tuesday is false in the stored
        // days and in the plan checked later.
        click(page(flow, 2), R.id.day3);                // select days: Tuesday off
        click(buttons, R.id.continue_button);
        click(page(flow, 3), R.id.time_picker);         // select time
        assertTrue(buttons.findViewById(R.id.skip_button).isShown());
        // The time-picker tap opened this dialog; updateTime followed by the positive button
        // applies 18:30 as if the user had picked it.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The step shows the chosen time as the app formats times of day (12-hour clock here).
        assertEquals("6:30 PM", ((TextView) page(flow, 3).findViewById(R.id.time_value)).getText().toString());
        // Moves on to the free-trial step, where the method stops so that each test can decide how
        // to leave it.
        click(buttons, R.id.continue_button);
        return controller;
    }

    /**
     * Null until firstStartToFreeTrial has run.
     */
    private OnboardingFragment flow;

    @Test
    public void firstStartSetsUpThePlanThenOpensMainActivityAndTheNextStartSkipsOnboarding() {
        OnboardingActivity onboarding = firstStartToFreeTrial().get();
        // A back press on the free-trial step declines the offer, so the user must not be a member
        // afterwards.
        onboarding.getOnBackPressedDispatcher().onBackPressed();    // free trial: declined
        idle();
        assertFalse(MembershipStatus.isUserMember());
        // The plan-ready step sits in the fullscreen container and not in the pager, so it is
        // found by container id.
        click(flow.getChildFragmentManager().findFragmentById(R.id.onboarding_fragment_container_fullscreen)
                .requireView(), R.id.continue_button);      // plan ready

        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        assertTrue(preferences.isOnboardingCompleted());
        assertEquals(ROPlanType.GetStrong, preferences.getWSConfig().getPlan());
        // Keyed by Calendar day constants; map equality ignores order, so only the on/off value of
        // each day matters.
        assertEquals(Map.of(Calendar.MONDAY, true, Calendar.TUESDAY, false, Calendar.WEDNESDAY, true,
                Calendar.THURSDAY, true, Calendar.FRIDAY, true, Calendar.SATURDAY, false, Calendar.SUNDAY, false),
                preferences.getWSConfig().getPlanDays());
        CurrentPlan plan = new CurrentPlanManager(DatabaseConfig.getDefaultRealm()).getCurrentPlan();
        assertEquals(ROPlanType.GetStrong, ROPlanType.getFromRemoteValue(plan.getType()));
        // The same days in Monday-first order: Monday 1, Tuesday 0, Wednesday to Friday 1,
        // Saturday and Sunday 0.
        assertEquals(List.of(1, 0, 1, 1, 1, 0, 0), plan.getWorkoutDays());
        // The stored time is formatted on a 24-hour clock, whereas the onboarding step showed 6:30
        // PM.
        assertEquals("18:30", preferences.getReminderPreferences().getWorkoutTimeOfTheDay().formattedForNotificationText());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(onboarding, MainActivity.class))
                .setup().get();
        idle();
        assertEquals(PlanTabFragment.class, main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getClass());

        // With onboarding completed, a new splash must go straight to MainActivity; next asserts
        // that target.
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }

    @Test
    public void leavingOnTheFreeTrialSchedulesTheComeBackNudgeAndReturningClearsIt() throws Exception {
        // Android creates the manifest's providers (WorkManager's start-up) before the app; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zenveria.seven.androidx-startup");
        ActivityController<OnboardingActivity> onboarding = firstStartToFreeTrial();
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());

        // Pausing and stopping the activity stands for leaving the app on the free-trial step.
        onboarding.pause().stop();
        List<WorkInfo> nudges = workManager.getWorkInfosByTag("OnboardingNotificationHandler").get();
        assertEquals(1, nudges.size());
        assertEquals(WorkInfo.State.ENQUEUED, nudges.get(0).getState());
        assertEquals(60_000L, nudges.get(0).getInitialDelayMillis());

        // Returning to the activity must cancel the nudge; index 0 is the single work item
        // enqueued above.
        onboarding.restart().resume();
        assertEquals(WorkInfo.State.CANCELLED,
                workManager.getWorkInfosByTag("OnboardingNotificationHandler").get().get(0).getState());
    }
}
