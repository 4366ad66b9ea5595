/*
 * Runs whole app flows under Robolectric and checks what the progress screens show.
 * runClassicSession finishes onboarding, starts the first workout from MainActivity, ticks its
 * WSActivity to completion and waits until one more WorkoutSessionSeven row is stored. Each test
 * then builds a fresh MainActivity, opens the Profile tab, the calendar or the statistics screen,
 * and reads either Compose semantics texts (through texts and collect) or RecyclerView rows that
 * the test lays out itself. The Realm data and the Koin AppPreferences written by the session
 * remain in place for the activities built afterwards in the same test, and waitFor drives the
 * main looper between steps.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.legacy.service.fit.BodyDetailsData;
import com.zenveria.seven.legacy.ui.customview.bar.BarGraphView;
import com.zenveria.seven.util.UnitLocale;
import androidx.recyclerview.widget.RecyclerView;
import com.zenveria.seven.model.realm.DatabaseConfig;
import io.realm.Realm;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.model.workoutsession.WSHandler;
import com.zenveria.seven.legacy.model.workoutsession.WSState;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.dialog.CalendarDayDetailsDialog;
import com.zenveria.seven.legacy.ui.fragment.calendar.CalendarFragment;
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.ui.viewmodels.Referrer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Progress of the logged-out user: after finished sessions, the Profile tab's logged-out dashboard
 * shows their count and challenge days (its rows open nothing for this user), and the calendar
 * shows each day's sessions with their time.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileProgressTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Runs after every test, including one that fails, so the next test does not start from
        // this test's app state.
        ProcessEnd.now();
    }

    @Test
    public void theProfileTabShowsTheFinishedSessions() throws InterruptedException {
        runClassicSession();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        // The Profile content appears only after the looper has run. The quantity-1 plural filled
        // with 1 is the text expected for one finished session.
        waitFor(() -> texts(main).contains(main.getResources().getQuantityString(R.plurals.num_workouts_c, 1, 1)));
        List<String> texts = texts(main);
        // One finished session counts as one challenge day. If the text is missing, the assertion
        // message lists every text that was collected.
        assertTrue(texts.toString(), texts.contains(main.getResources().getQuantityString(R.plurals.days_c, 1, 1)));
    }

    @Test
    public void theCalendarShowsTheSessionsOfTheDay() throws InterruptedException {
        runClassicSession();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorkoutBrowsableActivity.startActivity(main, InnerFragmentType.CALENDAR, "false");
        // Robolectric does not launch the started intent, so it is taken from the shadow and built
        // here as a new activity.
        WorkoutBrowsableActivity calendar = Robolectric.buildActivity(WorkoutBrowsableActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Idles 300 ms of looper time so that delayed posts from the calendar's start-up have run
        // before its fragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        CalendarFragment fragment = (CalendarFragment) calendar.getSupportFragmentManager().findFragmentById(R.id.activity_root_view);
        // Today holds the session that was just saved, so the calendar must allow it to be
        // selected before the selection below opens the day dialog.
        assertTrue(fragment.isDateSelectable(new Date()));
        fragment.onDateSelected(new Date());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((CalendarDayDetailsDialog) calendar.getSupportFragmentManager().findFragmentByTag("CalendarDayDetailsDialog")).getDialog();
        View list = dialog.findViewById(R.id.recyclerView);
        // The dialog's list is never laid out by a real window here. Measuring it at 320 px wide
        // and at most 2000 px high, then laying it out, makes the RecyclerView create its rows, so
        // the title and subtitle views below can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        // findFirst returns the first stored session, and its name and formatted total duration
        // are compared with the first row's title and subtitle views.
        WorkoutSessionSeven session = calendar.getRealm().where(WorkoutSessionSeven.class).findFirst();
        assertEquals(session.getWorkout().getName(), ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals(DateTimeUtils.getTimeForDuration(calendar, session.getDurationTotal()),
                ((TextView) list.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void theStatisticsGraphShowsTodaysCaloriesOnToday() throws InterruptedException {
        BodyDetailsData body = new BodyDetailsData();
        body.setDateOfBirth(1990, 5, 17);
        body.setGender(BodyDetailsData.Gender.FEMALE);
        body.setHeight(new UnitLocale.Height(168));
        body.setWeight(new UnitLocale.Weight(60f));
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        // The body details are stored in the Koin preferences before the session runs, so they are
        // already there when the session and the statistics screen read preferences.
        preferences.setBodyDetailsData(body);
        runClassicSession();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorkoutBrowsableActivity.startActivity(main, InnerFragmentType.PROFILE_STATS);
        WorkoutBrowsableActivity stats = Robolectric.buildActivity(WorkoutBrowsableActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = stats.findViewById(R.id.recyclerView);
        // The adapter is attached and filled asynchronously. The wait ends as soon as it reports
        // at least one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Laid out at full height, the list binds every row down to the calories graph.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        // Reads the graph's adapter field directly instead of drawing the chart.
        BarGraphView.ChartViewAdapter graph = ((BarGraphView) list.findViewById(R.id.calories_chart_view)).adapter;
        // The first session is today's: its calories stand on the seventh bar, the days before it are empty.
        assertTrue(graph.getValue(6) > 0);
        assertEquals(0, graph.getValue(0));
    }

    /** After onboarding, starts the classic workout as the Workout tab does and runs it on its timer to its saved end. */
    public static void runClassicSession() throws InterruptedException {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        // Both onboarding flags are set before MainActivity is built, so they are already stored
        // when the activity starts.
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // The row count before the run lets the final wait expect exactly one new row, whatever
        // earlier runs left in the database.
        long saved = main.getRealm().where(WorkoutSessionSeven.class).count();
        main.startWorkout(WorkoutManager.newInstance(main.getRealm()).getWorkoutByLocalId(0),
                WorkoutStartTapped.TriggerType.WORKOUT_BUTTON, Referrer.WORKOUT_DETAILS);
        // Takes the WSActivity intent that startWorkout launched. The main activity is then
        // destroyed before the session activity is built from that intent.
        Intent session = shadowOf(main).getNextStartedActivity();
        mainController.pause().stop().destroy();
        ActivityController<WSActivity> controller = Robolectric.buildActivity(WSActivity.class, session).setup();
        WSActivity ws = controller.get();
        // wsHandler is a private field, read by reflection so the test can drive its timer.
        WSHandler handler = ReflectionHelpers.getField(ws, "wsHandler");
        // Up to 2000 ticks, each followed by 500 ms of looper time, which is at most 1000 s of
        // simulated time. The loop stops early once the handler reports WORKOUT_COMPLETE.
        for (int tick = 0; tick < 2000 && handler.getState().getStatus() != WSState.WSStatus.WORKOUT_COMPLETE; tick++) {
            WSHandler.invokeOnTimerTick(handler);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        waitFor(ws::isFinishing);
        // The session is saved on its own thread: the next start waits for its row.
        waitFor(() -> {
            // Opens its own Realm on the test thread and closes it through try-with-resources on
            // every poll.
            try (Realm realm = DatabaseConfig.getDefaultRealm()) {
                return realm.where(WorkoutSessionSeven.class).count() == saved + 1;
            }
        });
        controller.pause().stop().destroy();
    }

    /** Runs the main looper (and Compose frames) until the condition holds, at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds, each running 20 ms of main-looper time and sleeping 10 ms of real
        // time. That is 10 s of looper time, and the real sleeps give other threads time to
        // progress.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the sleep becomes an AssertionError, so it fails the test.
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition that never turned true fails here.
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of the activity's shown Compose screens. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false if this view or any ancestor is not visible, so texts from hidden
        // Compose roots are skipped. The unmerged tree keeps every text node separate.
        if (view instanceof RootForTest && view.isShown()) {
            collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        // The walk descends into every ViewGroup, including Compose roots, so nested roots are
        // found too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> out) {
        // getOrNull returns null for a node without a Text property. Such a node adds nothing, but
        // its children are still walked.
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) {
            for (AnnotatedString text : texts) {
                // Only the plain characters are kept, not the annotations.
                out.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }
}
