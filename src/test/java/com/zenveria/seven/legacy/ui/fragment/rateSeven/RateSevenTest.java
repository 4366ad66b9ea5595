/*
 * Drives WorkoutCompleteActivity under Robolectric for the newest of three sessions seeded into
 * the default Realm. It taps each shown fragment's continue button until the fragment tagged
 * RATE_SEVEN is in the root container. It then finds the Compose node that has the review text and
 * a click action by walking the semantics tree, and invokes that action. Last, it checks the
 * AppPreferences flag taken from Koin and the view intent that the click started. ProcessEnd.now
 * runs after the test.
 */
package com.zenveria.seven.legacy.ui.fragment.rateSeven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The complete flow of a user's third workout asks for a review once the feedback sheet's snooze
 * runs (the time it leaves after "No"); leaving a review opens the app's store page and is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class RateSevenTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Runs after the test whether it passed or failed, so the preferences and Realm written
        // here are handled by ProcessEnd before the next test class runs.
        ProcessEnd.now();
    }

    @Test
    public void theThirdWorkoutAsksForAReview() throws InterruptedException {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        // TimeUnit.DAYS.toMillis(7) is 604,800,000 ms, so the stored rate show time lies one week
        // after the wall clock at this point.
        preferences.setRateShowTime(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
        // Try-with-resources closes this Realm instance once the transaction has committed, so no
        // open instance is left on the test thread.
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            realm.executeTransaction(r -> {
                for (int id = 1; id <= 3; id++) {
                    WorkoutSession session = new WorkoutSession();
                    session.setId(id);
                    // With id 1, 2 and 3 the offsets are 2, 1 and 0 days, so the sessions fall on
                    // three consecutive days ending now.
                    session.setTimestamp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3 - id));
                    WorkoutSessionSeven seven = new WorkoutSessionSeven();
                    seven.setId(id);
                    // The workout is looked up inside the same transaction; findFirst returns null
                    // when no workout has id 0, which leaves the link empty.
                    seven.setWorkout(r.where(RealmWorkout.class).equalTo("id", 0).findFirst());
                    // The session is copied first, so the seven object links to the managed copy
                    // and not to the unmanaged instance.
                    seven.setWorkoutSession(r.copyToRealm(session));
                    r.copyToRealm(seven);
                }
            });
        }
        // Id 3 is the session stamped now, so the screen shows the third workout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutCompleteActivity.class)
                .putExtra(WorkoutCompleteActivity.ARG_WS_SEVEN_ID, 3);
        WorkoutCompleteActivity complete = Robolectric.buildActivity(WorkoutCompleteActivity.class, intent).setup().get();
        // Runs the tasks that activity setup posted to the main looper before the first fragment
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Summary, progress (which leaves back to the summary), any achievement the sessions
        // unlocked, then the review prompt.
        for (int step = 0; step < 8 && !"RATE_SEVEN".equals(shown(complete).getTag()); step++) {
            // The fragment is kept by identity so the wait below can tell when a different
            // fragment replaces it.
            BrowsableBaseFragment before = shown(complete);
            before.getView().findViewById(R.id.continue_button).performClick();
            // The next step is chosen from data read on IO threads.
            for (int wait = 0; wait < 500 && shown(complete) == before; wait++) {
                // Up to 500 rounds of 20 ms of looper time and 10 ms of real sleep: about 10 s of
                // looper time and 5 s of real time. The sleep gives the IO threads time to finish.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            // Another 2 s of looper time lets the new fragment's transition and posted work
            // complete before its button is used.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // If eight steps pass without reaching the prompt, the loop stops and this assertion fails
        // with the tag that is shown.
        assertEquals("RATE_SEVEN", shown(complete).getTag());
        // Checked before the tap, so the later assertTrue shows that the tap itself set the flag.
        assertFalse(preferences.isAppReviewed());

        click(complete, complete.getString(R.string.leave_a_review));
        assertTrue(preferences.isAppReviewed());
        // Pops the intent the review click started. It is null if the click started nothing, and
        // the next line then throws.
        Intent store = shadowOf(complete).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        // The store link must carry the app's own package name as its id query parameter.
        assertEquals(complete.getPackageName(), store.getData().getQueryParameter("id"));
    }

    /**
     * Throws ClassCastException if the root container holds a fragment of another type, and
     * returns null if it holds none.
     */
    private static BrowsableBaseFragment shown(WorkoutCompleteActivity complete) {
        return (BrowsableBaseFragment) complete.getSupportFragmentManager().findFragmentById(R.id.activity_root_view);
    }

    private static void click(WorkoutCompleteActivity activity, String text) {
        List<SemanticsNode> found = new ArrayList<>();
        // Searches from the decor view for the shown Compose root. If there is none, root returns
        // null and this call throws.
        collect(root(activity.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode(), text, found);
        // Exactly one clickable node must match; the text is the failure message when none or
        // several match.
        assertEquals(text, 1, found.size());
        ((kotlin.jvm.functions.Function0<?>) found.get(0).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        // One second of looper time lets the click's effects run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first, returns the first view that implements RootForTest and is shown; returns null
     * when no branch has one.
     */
    private static RootForTest root(View view) {
        if (view instanceof RootForTest && view.isShown()) {
            return (RootForTest) view;
        }
        // The instanceof check in the loop condition makes leaf views skip the loop and fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RootForTest root = root(((ViewGroup) view).getChildAt(i));
            if (root != null) {
                return root;
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, String text, List<SemanticsNode> out) {
        // getOrNull gives null when the node has no Text property, and String.valueOf turns it
        // into "null", which never matches.
        Object texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        // The Text property is a list of annotated strings, whose string form for a single entry
        // "Leave" is "[Leave]". Nodes with several text entries therefore never match.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && String.valueOf(texts).equals("[" + text + "]")) {
            out.add(node);
        }
        // Every subtree is searched even after a match, so click can tell that the match is
        // unique.
        for (SemanticsNode child : node.getChildren()) {
            collect(child, text, out);
        }
    }
}
