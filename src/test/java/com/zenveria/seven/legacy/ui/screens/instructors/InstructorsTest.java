package com.zenveria.seven.legacy.ui.screens.instructors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.zenveria.seven.ComposeScreen.click;
import static com.zenveria.seven.ComposeScreen.composeRoot;
import static com.zenveria.seven.ComposeScreen.find;
import static com.zenveria.seven.ComposeScreen.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.model.workoutsession.WSHandler;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Choosing an instructor from the Workout tab's instructors row. */
@RunWith(RobolectricTestRunner.class)
public class InstructorsTest {

    private ActivityController<WSActivity> ws;

    @After
    public void tearDown() throws ReflectiveOperationException {
        if (ws != null) {
            ws.get().finish();
            ws.pause();
        }
        ProcessEnd.now();
    }

    /**
     * Workout tab -> the instructors row: the built-in instructors. Fitness buddy (earned by every
     * user) opens its details, whose action saves it, and the next session runs with it; Drill
     * sergeant is still to be earned: its challenge workout is locked for the unpaid user and
     * Unlock opens the paywall; Hippie's action opens Hippie's challenge workout on its own screen
     * while Drill sergeant's is still open.
     */
    @Test
    public void anEarnedInstructorIsUsedByTheNextSessionALockedOneLeadsToThePaywall() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_workout);
        settle(main);
        scrollTo(main, "section_instructors");
        assertNotNull(find(main, "Drill sergeant"));
        // The row's header opens the list: the earned instructors, then those still to earn.
        click(main, "Instructors");
        ActivityController<WorkoutBrowsableActivity> list =
                Robolectric.buildActivity(WorkoutBrowsableActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle(list.get());
        assertTrue(titles(list.get(), R.id.earned_instructors).contains("Fitness buddy"));
        assertTrue(titles(list.get(), R.id.available_instructors).contains("Drill sergeant"));
        list.pause().stop().destroy();

        ActivityController<ComposeNavigationActivity> details = openDetails(main, "Fitness buddy");
        click(details.get(), "Download"); // its assets aren't here: the action still selects it
        assertEquals(ROInstructorVoice.FitnessBuddy, preferences.getWSConfig().getInstructorVoice());
        details.pause().stop().destroy(); // back to the tab

        Activity locked = openDetails(main, "Drill sergeant").get();
        click(locked, "Download"); // not earned: opens its challenge workout
        click(locked, "Unlock");
        Intent paywall = shadowOf(locked).getNextStartedActivity();
        assertEquals(InnerFragmentType.SEVEN_CLUB_INFO.toString(), paywall.getStringExtra(WorkoutBrowsableActivity.class.getName() + ".FRAGMENT_TYPE_ARG"));
        Activity hippie = openDetails(main, "Hippie").get();
        click(hippie, "Download");
        assertNotNull(find(hippie, "Unlock")); // its challenge workout's details

        main.startWorkout(WorkoutManager.newInstance(main.getRealm()).getWorkoutByLocalId(0),
                WorkoutStartTapped.TriggerType.WORKOUT_BUTTON, Referrer.WORKOUT_DETAILS);
        Intent session = shadowOf(main).getNextStartedActivity();
        mainController.pause().stop().destroy();
        ws = Robolectric.buildActivity(WSActivity.class, session).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WSHandler handler = ReflectionHelpers.getField(ws.get(), "wsHandler");
        assertEquals(ROInstructorVoice.FitnessBuddy, handler.getState().getWsConfig().getInstructorVoice());
    }

    private static List<String> titles(Activity activity, int list) {
        List<String> titles = new ArrayList<>();
        RecyclerView rows = activity.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** A tap on the row's instructor opens its details in ComposeNavigationActivity (through WorkoutBrowsableActivity). */
    private static ActivityController<ComposeNavigationActivity> openDetails(MainActivity main, String name) {
        click(main, name);
        Activity browsable = Robolectric.buildActivity(WorkoutBrowsableActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ActivityController<ComposeNavigationActivity> details =
                Robolectric.buildActivity(ComposeNavigationActivity.class, shadowOf(browsable).getNextStartedActivity()).setup();
        settle(details.get());
        return details;
    }

    /** Brings the lazy list's item {@code key} into view, as a swipe would. */
    private static void scrollTo(Activity activity, Object key) {
        SemanticsNode list = lazyList(composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode());
        int index = list.getConfig().get(SemanticsProperties.INSTANCE.getIndexForKey()).invoke(key);
        list.getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction().invoke(index);
        settle(activity);
    }

    private static SemanticsNode lazyList(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = lazyList(child);
            if (found != null) return found;
        }
        return null;
    }
}
