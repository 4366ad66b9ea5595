/*
 * Robolectric tests that drive the Plan tab end to end: each test starts MainActivity through
 * SplashActivity with onboarding marked done, then reads the tab's view model out of its Kotlin
 * lazy delegate field and waits for a Ready state that matches what it expects. Compose screens
 * are worked through their semantics tree: nodes, inWindows and collect find clickable nodes by
 * text or content description, and click, tap and press run a node's onClick action directly
 * instead of sending touches. waitFor advances the main looper's clock and sleeps for real so work
 * on IO threads can land, while stepUntil runs one task at a time for menus that keep the looper
 * busy. A test reads the state before it taps, because taps act on whatever the screen shows at
 * that moment.
 */
package com.zenveria.seven.legacy.ui.screens.plantab;

import com.zenveria.seven.ComposeScreen;
import com.zenveria.seven.ProcessEnd;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.google.gson.Gson;
import com.zenveria.seven.legacy.core.database.entity.CurrentPlan;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.model.plans.Week;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.service.download.AssetType;
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler;
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.realm.DatabaseConfig;
import io.realm.Realm;
import com.zenveria.seven.legacy.model.plans.WeekDay;
import com.zenveria.seven.legacy.ui.activity.SplashActivity;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsViewModel;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsViewState;
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanFragment;
import com.zenveria.seven.domain.model.ProgressionResult;
import com.zenveria.seven.domain.repository.ProgressionRepository;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.usecases.CurrentPlanUseCase;
import com.zenveria.seven.util.AssetsManager;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import kotlin.Lazy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Following a plan: from the Plan tab's settings the user picks another plan and other workout
 * days, and the tab shows that plan's week on those days; weeks after the first are for members.
 * A day's card starts its workout as part of the plan, opens its details, and takes the day off.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanTabTest {

    /**
     * Prefix of the intent extra keys that WorkoutBrowsableActivity reads; the details test
     * appends FRAGMENT_TYPE_ARG and FRAGMENT_ARGUMENTS_ARG to it.
     */
    private static final String WBA = "com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.";

    /**
     * JUnit runs this after every test, whether the test passed or failed.
     */
    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    /**
     * Changes the plan and the workout days in the settings screen, checks what is saved, then
     * checks that the Plan tab shows the new week and marks a finished workout as done.
     */
    @Test
    public void selectPlanEditDaysAndSeeTheWeek() throws Exception {
        ActivityController<MainActivity> mainController = startMain();
        MainActivity main = mainController.get();
        // A fresh start follows LoseWeight; the later asserts prove the switch away from it.
        assertEquals(ROPlanType.LoseWeight, ready(main).getPlan().getROPlan());

        // With null text, click takes the first clickable node in depth-first order, so the index
        // depends on how the tab's semantics tree is ordered.
        click(main, null, 0); // the Plan tab's settings button
        // Main is paused and stopped as if the settings activity covered it;
        // restart().start().resume() later brings it back so the tab loads again.
        mainController.pause().stop();
        // open asserts that the next started intent targets WorkoutBrowsableActivity with the
        // PLAN_SETTINGS type, then builds that activity.
        WorkoutBrowsableActivity settings = open(main, InnerFragmentType.PLAN_SETTINGS);
        // The one-letter day toggles show up only after the settings state has loaded; matching
        // ignores case.
        waitFor(() -> !nodes(settings, "M").isEmpty());
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.activity_root_view) instanceof PlanSettingsFragment);

        // Index 2 counts clickables in tree order, so adding a button ahead of the card in the
        // toolbar would move it.
        click(settings, null, 2); // the goal card, after the toolbar's close and menu buttons
        // Waits both for the fragment swap and for the plan's name to appear, so the next click
        // finds a node.
        waitFor(() -> settings.getSupportFragmentManager().findFragmentById(R.id.activity_root_view) instanceof SelectPlanFragment
                && !nodes(settings, settings.getString(R.string.weekly_plan_get_strong_name)).isEmpty());
        click(settings, settings.getString(R.string.weekly_plan_get_strong_name), 0);
        CurrentPlanUseCase currentPlanUseCase = KoinJavaComponent.get(CurrentPlanUseCase.class);
        // The new plan is saved asynchronously, so the test polls the use case until it reports
        // GetStrong's type value.
        waitFor(() -> ROPlanType.GetStrong.getValue().equals(currentPlanUseCase.getCurrentPlan().getType()));

        // Back leaves the plan list and returns to the settings fragment.
        settings.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> !nodes(settings, "W").isEmpty());
        // The first clickable whose text is W.
        click(settings, "W", 0); // Wednesday off
        // The list is Monday first: index 2 is Wednesday, and 0 means off.
        waitFor(() -> currentPlanUseCase.getCurrentPlan().getWorkoutDays().get(2) == 0);
        // The next tap reads the days the screen shows: wait until they are the saved ones.
        PlanSettingsViewModel days = viewModelOf(settings.getSupportFragmentManager().findFragmentById(R.id.activity_root_view));
        // If the Saturday tap read a stale set that still held Wednesday, it would write Wednesday
        // back as 1 and the assert on the whole week below would fail.
        waitFor(() -> !((PlanSettingsViewState.Ready) days.getPlanSettingsViewState().getValue()).getSelectedDays()
                .contains(WeekDay.Wednesday.INSTANCE));
        // Lets Compose apply the new state first, so the S node found next belongs to the updated
        // screen.
        ComposeScreen.settle(settings);
        // Two days share the letter S; index 0 is the first one in tree order, which the save
        // confirms is index 5 of the list.
        click(settings, "S", 0); // Saturday on
        waitFor(() -> currentPlanUseCase.getCurrentPlan().getWorkoutDays().get(5) == 1);
        CurrentPlan plan = currentPlanUseCase.getCurrentPlan();
        // Monday-first list: Wednesday (index 2) went to 0 and Saturday (index 5) went to 1; the
        // other entries are as the plan had them.
        assertEquals(Arrays.asList(1, 1, 0, 1, 1, 1, 0), new ArrayList<>(plan.getWorkoutDays()));
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        // The plan choice is also written to the preferences' WSConfig, not only to the current
        // plan.
        assertEquals(ROPlanType.GetStrong, preferences.getWSConfig().getPlan());

        settings.finish();
        mainController.restart().start().resume();
        // Waits until the tab has reloaded and shows GetStrong, not the LoseWeight week it held
        // before.
        PlanTabViewState.Ready week = ready(main, shown -> shown.getPlan().getROPlan() == ROPlanType.GetStrong);
        assertTrue(week.getDaysToWorkouts().get(WeekDay.Saturday.INSTANCE) instanceof WorkoutDay.WorkoutPlanned);
        assertTrue(week.getDaysToWorkouts().get(WeekDay.Wednesday.INSTANCE) instanceof WorkoutDay.NoWorkoutPlanned);

        // A finished workout of the plan shows as done on its day.
        WorkoutDay.WorkoutState saturday = ((WorkoutDay.WorkoutPlanned) week.getDaysToWorkouts().get(WeekDay.Saturday.INSTANCE)).getState();
        // The cast assumes Saturday's workout is not done yet, which holds because the test has
        // finished nothing.
        RealmWorkout workout = ((WorkoutDay.WorkoutState.NotDone) saturday).getWorkout();
        // try-with-resources closes this Realm instance once the write is done.
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            realm.executeTransaction(r -> {
                // The WorkoutSession carries the current time, so it falls in the week the tab
                // shows.
                WorkoutSession session = new WorkoutSession();
                session.setId(1);
                session.setTimestamp(System.currentTimeMillis());
                WorkoutSessionSeven seven = new WorkoutSessionSeven();
                seven.setId(1);
                // The workout is looked up by local id inside this transaction's Realm, so the
                // link points at the stored object and not at the view state's copy.
                seven.setWorkout(r.where(RealmWorkout.class).equalTo("id", workout.getLocalId()).findFirst());
                // Plan and plan week 1 tie the session to this plan's first week, which is what
                // the tab counts as done.
                seven.setPlan(week.getPlan());
                seven.setPlanWeek(1);
                // copyToRealm returns the managed session, and that is the object the link must
                // hold.
                seven.setWorkoutSession(r.copyToRealm(session));
                r.copyToRealm(seven);
            });
        }
        // Pausing and resuming makes the tab load again, and ready waits until Saturday's state
        // becomes Done.
        mainController.pause().resume();
        ready(main, shown -> ((WorkoutDay.WorkoutPlanned) shown.getDaysToWorkouts().get(WeekDay.Saturday.INSTANCE))
                .getState() instanceof WorkoutDay.WorkoutState.Done);
    }

    /**
     * Moves the progression into week 2 and checks that the tab shows that week as locked, logs
     * the week as an increase, and that Unlock opens the membership screen.
     */
    @Test
    public void weekTwoIsForMembersOnly() throws Exception {
        // The user's progression is in the plan's second week (no workouts of it: its first day).
        ProgressionResult progression = KoinJavaComponent.<ProgressionRepository>get(ProgressionRepository.class).getProgression().getValue();
        // The field is set through reflection on the repository's current value, before main
        // starts, so the tab reads week 2 on its first load.
        java.lang.reflect.Field planWeek = ProgressionResult.class.getDeclaredField("planWeek");
        planWeek.setAccessible(true);
        planWeek.setInt(progression, 2);
        // The analytics controller logs each event it sends; the new week is sent as such, not as a reset.
        List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
        timber.log.Timber.Tree events = new timber.log.Timber.DebugTree() {
            // Only the message is kept; the prefix checks below match on it.
            @Override protected void log(int priority, String tag, String message, Throwable t) { logged.add(message); }
        };
        // Planted before main starts, so events sent during startup are caught.
        timber.log.Timber.plant(events);

        MainActivity main = startMain().get();
        PlanTabViewState.Ready week = ready(main);
        assertEquals(2, week.getPlanWeekNumber());
        try {
            // The event may be sent after the Ready state appears, so the test polls instead of
            // checking once.
            waitFor(() -> logged.stream().anyMatch(m -> m.startsWith("sending Analytics event plan_week_increased ")));
        } finally {
            // Uprooted in finally so the tree does not stay planted for later tests when the wait
            // fails.
            timber.log.Timber.uproot(events);
        }
        // Checked only after the increase has been logged, so a reset sent alongside it would be
        // seen.
        assertFalse(logged.stream().anyMatch(m -> m.startsWith("sending Analytics event reset_plan ")));
        assertFalse(week.isPlanUnlocked());

        // Index 1 below is the card's button; index 0 is the pager tab.
        waitFor(() -> nodes(main, main.getString(R.string.unlock)).size() == 2); // pager tab, card button
        click(main, main.getString(R.string.unlock), 1);
        // Asserts that the Unlock tap started WorkoutBrowsableActivity with the SEVEN_CLUB_INFO
        // type.
        open(main, InnerFragmentType.SEVEN_CLUB_INFO);
    }

    @Test
    public void launcherShortcutStartsThePlansNextWorkout() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        // With both flags set, the splash moves on to MainActivity and does not show onboarding.
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        waitFor(() -> AssetsManager.getBundleFolder(RuntimeEnvironment.getApplication()).exists()); // the start unpacks the bundled exercises
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(SplashActivity.ARG_SHORTCUT_PLAN_ID, ROPlanType.GetStrong.getPlanId());
        // The shortcut's plan id travels from the splash to MainActivity in the intent the splash
        // starts, and main then starts a WSActivity session.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shortcut).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WSActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDaysCardStartsItsWorkoutAsPartOfThePlanAndOpensItsDetails() throws Exception {
        // Polls before any activity exists; the looper is still pumped so the unpacking can
        // finish.
        waitFor(() -> AssetsManager.getBundleFolder(RuntimeEnvironment.getApplication()).exists()); // the start unpacks the bundled exercises
        MainActivity main = startMain().get();
        WeekDay today = Week.INSTANCE.getCurrentDay();
        // Waits until today's card holds a workout that is not done, then takes that workout.
        RealmWorkout workout = notDone(ready(main, shown -> notDone(shown, today) != null), today).getWorkout();
        // Fakes the files that a download would leave, so the start check can pass without a
        // network.
        downloaded(workout);
        // The start check ran before the files existed; calling onResume makes the tab evaluate
        // again.
        main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).onResume(); // the tab looks again as it comes back
        PlanTabViewState.Ready week = ready(main, shown -> notDone(shown, today) != null
                && notDone(shown, today).getWorkoutStartEvaluation() == WorkoutStartHandler.EvaluationResult.EVALUATION_OK);

        // onCard looks only inside today's card, because the pager also shows the neighbouring
        // days' Start buttons.
        tap(onCard(main, today, main.getString(R.string.start_workout)));
        Intent session = shadowOf(main).getNextStartedActivity();
        assertEquals(WSActivity.class.getName(), session.getComponent().getClassName());
        // The -1 default makes a missing plan id fail the assert instead of matching by chance.
        assertEquals(week.getPlan().getId(), session.getIntExtra(WSActivity.ARG_PLAN_ID, -1));
        // The workout travels as JSON of STWorkout, so Gson reads it back to compare local ids.
        assertEquals(workout.getLocalId(), new Gson().fromJson(session.getStringExtra(WSActivity.ARG_WORKOUT), STWorkout.class).getLocalId());

        // A tap on the card itself, outside its buttons, opens the workout's details.
        tap(card(main, today));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(InnerFragmentType.WORKOUT_DETAILS.name(), details.getStringExtra(WBA + "FRAGMENT_TYPE_ARG"));
        // Six arguments: the workout id, the plan id and the plan-card referrer value, then three
        // nulls.
        assertArrayEquals(new String[] {String.valueOf(workout.getLocalId()), String.valueOf(week.getPlan().getId()),
                Referrer.PLAN_CARD.getValue(), null, null, null}, details.getStringArrayExtra(WBA + "FRAGMENT_ARGUMENTS_ARG"));
    }

    /** Plan days come back from the number a sync stores them as (ChangeProcessorUser): a week without Monday keeps each day. */
    @Test
    public void planDaysComeBackFromTheirSyncedNumber() {
        // Calendar numbers SUNDAY (1) to SATURDAY (7): Monday and Saturday are false and the other
        // five are true, so the round trip must keep both true and false days.
        Map<Integer, Boolean> days = new HashMap<>();
        for (int day = java.util.Calendar.SUNDAY; day <= java.util.Calendar.SATURDAY; day++) {
            days.put(day, day != java.util.Calendar.MONDAY && day != java.util.Calendar.SATURDAY);
        }
        WSConfig saved = new WSConfig();
        saved.setPlanDays(days);
        WSConfig read = new WSConfig();
        // Only the integer crosses over; a fresh WSConfig must rebuild the same seven-entry map
        // from it.
        read.setPlanDaysInteger(saved.getPlanDaysInteger());
        assertEquals(days, read.getPlanDays());
    }

    @Test
    public void aDayIsTakenOffOnlyWhileAnotherWorkoutDayIsLeft() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        WeekDay today = Week.INSTANCE.getCurrentDay();
        // The tab scrolls to a day that just got a workout and shows its neighbours' cards: the other day is next to today.
        List<WeekDay> days = Week.INSTANCE.getWeekDaysFromMonday();
        // Tuesday when today is Monday, otherwise the day before today; for example, Thursday is
        // index 3, so the other day is Wednesday at index 2.
        WeekDay other = days.get(today == WeekDay.Monday.INSTANCE ? 1 : days.indexOf(today) - 1);

        workoutDays(controller, today);
        // Waits until the tab reflects the single day: its workout reports that it cannot be
        // removed.
        ready(main, shown -> notDone(shown, today) != null && !notDone(shown, today).getWorkoutSettings().getCanBeRemoved());
        String swap = main.getString(R.string.swap);
        String remove = main.getString(R.string.remove);
        press(onCard(main, today, main.getString(R.string.more_options)));
        // stepUntil is used here because the open menu keeps the looper from ever going idle.
        stepUntil(() -> !inWindows(swap).isEmpty());
        assertTrue(inWindows(remove).isEmpty());
        // press instead of tap: idling for 600 ms while a menu is open would not return.
        press(inWindows(swap).get(0)); // another workout, from the list of all
        stepUntil(() -> inWindows(swap).isEmpty());
        // Once the menu is gone the looper can idle, which lets the swap start its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(ComposeNavigationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        workoutDays(controller, today, other);
        // With two workout days, today's workout can now be removed.
        ready(main, shown -> notDone(shown, today) != null && notDone(shown, today).getWorkoutSettings().getCanBeRemoved());
        press(onCard(main, today, main.getString(R.string.more_options)));
        stepUntil(() -> !inWindows(remove).isEmpty());
        press(inWindows(remove).get(0));
        // Waits for the menu to close and for the confirmation dialog's OK button to show in a
        // window of its own.
        stepUntil(() -> inWindows(swap).isEmpty() && !inWindows(main.getString(android.R.string.ok)).isEmpty());
        tap(inWindows(main.getString(android.R.string.ok)).get(0));
        PlanTabViewState.Ready week = ready(main, shown -> shown.getDaysToWorkouts().get(today) instanceof WorkoutDay.NoWorkoutPlanned);
        for (WeekDay day : Week.INSTANCE.getWeekDaysFromMonday()) { // the other days stay as they were
            // Exactly one day stays planned, the other day; every day other than it, including
            // today, is not planned.
            assertEquals(day.equals(other), week.getDaysToWorkouts().get(day) instanceof WorkoutDay.WorkoutPlanned);
        }
    }

    /** The user's weekly workout days, as plan settings save them; the tab shows them when it comes back. */
    private static void workoutDays(ActivityController<MainActivity> controller, WeekDay... days) {
        // Only the chosen days go in, each as its Calendar number mapped to true.
        Map<Integer, Boolean> selected = new HashMap<>();
        for (WeekDay day : days) {
            selected.put(day.toCalendarInt(), true);
        }
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            // Written through the plan manager, the same path the settings screen saves by.
            new CurrentPlanManager(realm).updateWorkoutDays(selected);
        }
        // Pause and resume make the tab load the new days.
        controller.pause().resume();
    }

    /** The workout's exercises as a finished download leaves them (the assets' host is not reached here). */
    private static void downloaded(RealmWorkout workout) throws IOException {
        // The paths are built the way the app looks them up: the animation folder follows the
        // instructor model (Male, otherwise Female) and each announcement follows the instructor
        // voice.
        Context context = RuntimeEnvironment.getApplication();
        WSConfig config = KoinJavaComponent.<AppPreferences>get(AppPreferences.class).getWSConfig();
        ROInstructorModel model = config.getInstructorModel();
        String animations = (model == ROInstructorModel.Male ? AssetType.ANIMATION_MALE : AssetType.ANIMATION_FEMALE).getFolderPath();
        Instructor instructor = config.getInstructorVoice().getInstructor(context);
        for (RealmExercise exercise : workout.getExercises()) {
            // One animation and one announcement per exercise: folder + exercise id + model suffix
            // + .mp4.
            for (String path : new String[] {animations + exercise.getId() + AssetsManager.getModelSuffix(model) + ".mp4",
                    instructor.getExerciseAnnounceFilePath(exercise.getId())}) {
                File file = new File(AssetsManager.getDownloadFolder(context), path);
                // The parent folders are made first so that createNewFile does not fail on a
                // missing folder; an existing file is simply left as it is.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
        }
    }

    /**
     * Returns the day's NotDone state, or null when the day has no planned workout or its workout
     * is already done.
     */
    private static WorkoutDay.WorkoutState.NotDone notDone(PlanTabViewState.Ready week, WeekDay day) {
        WorkoutDay workoutDay = week.getDaysToWorkouts().get(day);
        return workoutDay instanceof WorkoutDay.WorkoutPlanned
                && ((WorkoutDay.WorkoutPlanned) workoutDay).getState() instanceof WorkoutDay.WorkoutState.NotDone
                ? (WorkoutDay.WorkoutState.NotDone) ((WorkoutDay.WorkoutPlanned) workoutDay).getState() : null;
    }

    /** The day's workout card (the pager shows its neighbours too), once the screen shows it. */
    private static SemanticsNode card(MainActivity main, WeekDay day) {
        // The card is found by the day's long name in the default locale; nodes returns only
        // clickables, so this is the card and not a plain label.
        String name = day.getLocalizedLongName(Locale.getDefault());
        waitFor(() -> !nodes(main, name).isEmpty());
        return nodes(main, name).get(0);
    }

    /** The clickable on the day's card that shows text or is described by it, once the card shows it. */
    private static SemanticsNode onCard(MainActivity main, WeekDay day, String text) {
        List<SemanticsNode> found = new ArrayList<>();
        // The card is found again on every try, and found is cleared, because recomposition
        // replaces nodes between tries.
        waitFor(() -> {
            ComposeScreen.settle(main);
            found.clear();
            for (SemanticsNode child : card(main, day).getChildren()) {
                collect(child, text, found);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Like press, and then idles for 600 ms so that effects such as started activities land.
     */
    private static void tap(SemanticsNode node) {
        press(node);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void press(SemanticsNode node) {
        // Runs the node's click lambda directly; it takes no arguments, so it is cast to
        // Function0.
        AccessibilityAction<?> onClick = (AccessibilityAction<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
    }

    /**
     * Runs the main looper one task at a time until the condition holds: an open menu checks its
     * place on the screen every frame, so the looper never idles while it shows.
     */
    private static void stepUntil(BooleanSupplier condition) {
        // Capped at 5000 tasks, then the assert fails if the condition still does not hold.
        for (int i = 0; i < 5000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Clickable nodes showing text in any open window: menus and dialogs are windows of their own. */
    @SuppressWarnings("unchecked")
    private static List<SemanticsNode> inWindows(String text) {
        List<View> windows;
        try {
            // WindowManagerGlobal's private list holds the root view of each window, dialogs and
            // popups included.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            // The list is copied so windows opening or closing during the search cannot change it
            // mid-loop.
            windows = new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        List<SemanticsNode> out = new ArrayList<>();
        for (View window : windows) {
            List<RootForTest> roots = new ArrayList<>();
            roots(window, roots);
            for (RootForTest root : roots) {
                collect(root.getSemanticsOwner().getRootSemanticsNode(), text, out);
            }
        }
        return out;
    }

    /**
     * Both flags are set so the splash forwards straight to MainActivity; the intent it starts is
     * used to build main.
     */
    private static ActivityController<MainActivity> startMain() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets the splash finish and start its next activity before that intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static PlanTabViewState.Ready ready(MainActivity main) throws ReflectiveOperationException {
        return ready(main, shown -> true);
    }

    /** The Plan tab's ready state once it shows what the test expects (its refresh runs on IO threads). */
    private static PlanTabViewState.Ready ready(MainActivity main, Predicate<PlanTabViewState.Ready> shows)
            throws ReflectiveOperationException {
        Object tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A Kotlin by-lazy property is kept in a field named viewModel$delegate; getValue returns
        // the fragment's view model, creating it first if needed.
        java.lang.reflect.Field delegate = PlanTabFragment.class.getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        PlanTabViewModel viewModel = (PlanTabViewModel) ((Lazy<?>) delegate.get(tab)).getValue();
        // The state is read again after the wait, so the value returned is the one the predicate
        // accepted.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> viewModel.getViewState().getValue() instanceof PlanTabViewState.Ready
                && shows.test((PlanTabViewState.Ready) viewModel.getViewState().getValue()));
        return (PlanTabViewState.Ready) viewModel.getViewState().getValue();
    }

    private static PlanSettingsViewModel viewModelOf(Object fragment) throws ReflectiveOperationException {
        java.lang.reflect.Field delegate = PlanSettingsFragment.class.getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        return (PlanSettingsViewModel) ((Lazy<?>) delegate.get(fragment)).getValue();
    }

    private static WorkoutBrowsableActivity open(Activity from, InnerFragmentType type) {
        // Fails at once when nothing was started; otherwise the new activity is built from that
        // intent and given 600 ms to settle.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WorkoutBrowsableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type.name(), next.getStringExtra("com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_TYPE_ARG"));
        WorkoutBrowsableActivity activity = Robolectric.buildActivity(WorkoutBrowsableActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    /** Runs the main looper (and Compose frames) until the condition holds, at most 5 s. */
    private static void waitFor(BooleanSupplier condition) {
        // 250 rounds, each moving the looper clock by 20 ms, add up to 5000 ms of looper time plus
        // about 2.5 s of real sleep for background threads.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition that never held fails here.
        assertTrue(condition.getAsBoolean());
    }

    /** Taps the index-th clickable Compose node whose merged text is text (any clickable for null). */
    private static void click(Activity activity, String text, int index) {
        List<SemanticsNode> found = nodes(activity, text);
        // Fails with the text when there are fewer matches than index + 1.
        assertTrue("no clickable " + text, found.size() > index);
        AccessibilityAction<?> onClick = (AccessibilityAction<?>) found.get(index).getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Clickable nodes from every shown Compose root in the activity's window, in depth-first
     * order; that order is what click's index counts.
     */
    private static List<SemanticsNode> nodes(Activity activity, String text) {
        List<SemanticsNode> out = new ArrayList<>();
        List<RootForTest> roots = new ArrayList<>();
        roots(activity.getWindow().getDecorView(), roots);
        for (RootForTest root : roots) {
            collect(root.getSemanticsOwner().getRootSemanticsNode(), text, out);
        }
        return out;
    }

    private static void roots(View view, List<RootForTest> out) {
        // Hidden roots are skipped, so the screens the pager keeps off screen do not add matches.
        if (view instanceof RootForTest && view.isShown()) {
            out.add((RootForTest) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                roots(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void collect(SemanticsNode node, String text, List<SemanticsNode> out) {
        // Only clickables are matched; null text matches every clickable, text entries are
        // compared ignoring case, and content descriptions must match exactly.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            boolean matches = text == null;
            if (texts != null) {
                for (AnnotatedString t : texts) {
                    matches |= t.getText().equalsIgnoreCase(text);
                }
            }
            List<String> descriptions = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            matches |= descriptions != null && descriptions.contains(text);
            if (matches) {
                out.add(node);
            }
        }
        // Children are searched whether or not their parent matched, so clickables nested inside
        // other clickables are found too.
        for (SemanticsNode child : node.getChildren()) {
            collect(child, text, out);
        }
    }
}
