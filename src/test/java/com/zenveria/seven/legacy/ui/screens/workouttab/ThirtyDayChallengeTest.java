package com.zenveria.seven.legacy.ui.screens.workouttab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenveria.seven.ComposeScreen;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;

import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A challenge card of the Workout tab opens its day screen; for the unpaid user it shows the join
 * pitch with the challenge's achievement, and joining leads to the club screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirtyDayChallengeTest {

    private static final String EXTRA = WorkoutBrowsableActivity.class.getName();

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void aChallengeCardOpensItsDayAndJoiningMeetsTheClub() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_workout);
        ComposeScreen.settle(main);
        // Scrolled straight to the challenges row (item 7 of the tab's list), then its first card.
        SemanticsNode list = withAction(ComposeScreen.root(main));
        ((Function1<Integer, Boolean>) list.getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction()).invoke(7);
        ComposeScreen.settle(main);
        ComposeScreen.click(main, firstClickAfter(ComposeScreen.root(main), main.getString(R.string.challenges), new boolean[1]));

        Intent day = shadowOf(main).getNextStartedActivity();
        assertEquals(InnerFragmentType.CHALLENGES_DAY.toString(), day.getStringExtra(EXTRA + ".FRAGMENT_TYPE_ARG"));
        // Full body (id 1), day 1 of level 1.
        assertArrayEquals(new String[]{"Workout Root", "1", "1", "1"},
                java.util.Arrays.copyOf(day.getStringArrayExtra(EXTRA + ".FRAGMENT_ARGUMENTS_ARG"), 4));

        WorkoutBrowsableActivity challenge = Robolectric.buildActivity(WorkoutBrowsableActivity.class, day).setup().get();
        ComposeScreen.settle(challenge);
        assertEquals(challenge.getString(R.string.workout_full_body_name),
                ((TextView) challenge.findViewById(R.id.challenge_title)).getText().toString());
        assertEquals(View.VISIBLE, challenge.findViewById(R.id.join_challenge_group).getVisibility());
        assertEquals(View.GONE, challenge.findViewById(R.id.start_day).getVisibility());
        // The achievement the challenge earns.
        assertEquals(challenge.getString(R.string.achievement_universal_master_name),
                ((TextView) challenge.findViewById(R.id.achievement_view).findViewById(R.id.title)).getText().toString());

        // The club screen comes on top of the day screen, in the same activity.
        challenge.findViewById(R.id.join_challenge).performClick();
        ComposeScreen.settle(challenge);
        assertTrue(challenge.getSupportFragmentManager().findFragmentById(R.id.activity_root_view) instanceof SevenClubInfoFragment);
    }

    private static SemanticsNode withAction(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withAction(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first tappable node after the text, in the order the screen lists them. */
    private static SemanticsNode firstClickAfter(SemanticsNode node, String text, boolean[] seen) {
        if (seen[0] && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            return node;
        }
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().equals("[" + text + "]")) {
            seen[0] = true;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = firstClickAfter(child, text, seen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
