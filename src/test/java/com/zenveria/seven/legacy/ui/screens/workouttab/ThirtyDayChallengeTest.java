/*
 * Drives two challenge paths through the Workout tab's Compose list. The test finds the node that
 * can scroll, scrolls it to index 7, taps the first clickable node after given texts, and builds
 * WorkoutBrowsableActivity from the recorded intent. The unpaid test checks the join pitch and
 * that joining puts SevenClubInfoFragment in the root container. The member test starts
 * BackendServer, signs up a fresh user and posts a one-month club purchase for it. It waits for
 * MainActivity to report membership, joins, waits for the instructor's assets, runs the day's
 * session to its end and reopens the challenge. withAction and firstClickAfter search the
 * semantics tree depth-first in pre-order.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenveria.seven.ComposeScreen;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.zenveria.seven.BackendServer;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.service.billing.ClubMembershipTest;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeHeaderView;
import com.zenveria.seven.legacy.ui.activity.WorkoutSessionTest;
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesTest;
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;

import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A challenge card of the Workout tab opens its day screen; for the unpaid user it shows the join
 * pitch with the challenge's achievement, and joining leads to the club screen; a club member
 * joins, runs the day's session and finds the day counted.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirtyDayChallengeTest {

    /**
     * Prefix of the intent extra keys, which append ".FRAGMENT_TYPE_ARG" or
     * ".FRAGMENT_ARGUMENTS_ARG".
     */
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
        // Invokes the scroll-to-index action's lambda directly with index 7; the settle that
        // follows lets the scrolled row compose.
        list.getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction().invoke(7);
        ComposeScreen.settle(main);
        // The one-element array is a fresh counter at 0; with one text, the result is the first
        // clickable node after the challenges heading.
        ComposeScreen.click(main, firstClickAfter(ComposeScreen.root(main), new String[]{main.getString(R.string.challenges)}, new int[1]));

        Intent day = shadowOf(main).getNextStartedActivity();
        assertEquals(InnerFragmentType.CHALLENGES_DAY.toString(), day.getStringExtra(EXTRA + ".FRAGMENT_TYPE_ARG"));
        // Full body (id 1), day 1 of level 1.
        assertArrayEquals(new String[]{"Workout Root", "1", "1", "1"},
                java.util.Arrays.copyOf(day.getStringArrayExtra(EXTRA + ".FRAGMENT_ARGUMENTS_ARG"), 4));

        WorkoutBrowsableActivity challenge = Robolectric.buildActivity(WorkoutBrowsableActivity.class, day).setup().get();
        ComposeScreen.settle(challenge);
        assertEquals(challenge.getString(R.string.workout_full_body_name),
                ((TextView) challenge.findViewById(R.id.challenge_title)).getText().toString());
        // For the unpaid user the join group is shown and the start-day button is gone.
        assertEquals(View.VISIBLE, challenge.findViewById(R.id.join_challenge_group).getVisibility());
        assertEquals(View.GONE, challenge.findViewById(R.id.start_day).getVisibility());
        // The achievement the challenge earns.
        assertEquals(challenge.getString(R.string.achievement_universal_master_name),
                ((TextView) challenge.findViewById(R.id.achievement_view).findViewById(R.id.title)).getText().toString());

        // The club screen comes on top of the day screen, in the same activity.
        challenge.findViewById(R.id.join_challenge).performClick();
        ComposeScreen.settle(challenge);
        // Joining replaces the root container's fragment with SevenClubInfoFragment.
        assertTrue(challenge.getSupportFragmentManager().findFragmentById(R.id.activity_root_view) instanceof SevenClubInfoFragment);
    }

    @Test
    public void aMemberJoinsTheLowerBodyChallengeRunsItsFirstDayAndFindsItCounted() throws Exception {
        // The backend must run before sign-up and the purchase post.
        BackendServer.start();
        // The first 8 characters of a random UUID give a username that differs between runs.
        String username = "days_" + UUID.randomUUID().toString().substring(0, 8);
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        // The sync token from sign-up is stored before MainActivity is built.
        preferences.setSyncToken(BackendServer.signUp(username + "@mail.test", username, "Dana"));
        // Registers a club purchase on the test backend, tied to the new account by the same
        // username.
        BackendServer.post("https://api.trainer.example/__test/purchases",
                "{\"purchase_token\":\"t-" + username + "\",\"sku_id\":\"seven_club_g_1m\",\"account\":\"" + username + "\"}");
        // The device's shared storage takes the downloaded exercises (Robolectric's has it removed).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the app has set an installer identifier; the pause and resume then run the
        // resume path again before the wait for membership.
        ClubMembershipTest.waitFor(() -> preferences.getInstallerIdentifier() != null);
        mainController.pause().resume();
        ClubMembershipTest.waitFor(MembershipStatus::isUserMember);
        MainActivity main = mainController.get();

        WorkoutBrowsableActivity challenge = openLowerBody(main);
        challenge.findViewById(R.id.join_challenge).performClick();
        ComposeScreen.settle(challenge);
        // Joining delivers the challenge again: its header is replaced, not stacked.
        ViewGroup top = challenge.findViewById(R.id.workout_edge_to_edge);
        // Counts only direct children of the edge-to-edge container that are ChallengeHeaderView;
        // exactly one must remain after joining.
        int headers = 0;
        for (int i = 0; i < top.getChildCount(); i++) {
            headers += top.getChildAt(i) instanceof ChallengeHeaderView ? 1 : 0;
        }
        assertEquals(1, headers);
        // The day grid is laid out: day 1 is today's.
        RecyclerView days = challenge.findViewById(R.id.day_items);
        // Thirty day items; the first child, day 1, shows the active circle.
        assertEquals(30, days.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, days.getChildAt(0).findViewById(R.id.activeCircle).getVisibility());

        // The member's exercises come from the asset store.
        AssetDownloadManager downloads = KoinJavaComponent.get(AssetDownloadManager.class);
        // Waits until the instructor model's asset type is downloaded and no download is still
        // running, before Start is pressed.
        LeaguesTest.waitFor(() -> downloads.isAssetDownloaded(preferences.getWSConfig().getInstructorModel().getAssetType())
                && !downloads.isDownloadInProgress());
        challenge.findViewById(R.id.start_day).performClick();
        Intent session = shadowOf(challenge).getNextStartedActivity();
        assertEquals(WSActivity.class.getName(), session.getComponent().getClassName());
        ActivityController<WSActivity> ws = Robolectric.buildActivity(WSActivity.class, session).setup();
        // WorkoutSessionTest.runToEnd drives the session to its end; the controller then pauses,
        // stops and destroys it.
        WorkoutSessionTest.runToEnd(ws.get());
        ws.pause().stop().destroy();

        // Opened again from the tab, the challenge counts day 1 done and offers day 2.
        challenge = openLowerBody(main);
        days = challenge.findViewById(R.id.day_items);
        // The button's label is the start-day string formatted with 2.
        assertEquals(challenge.getString(R.string.start_day, 2), ((TextView) challenge.findViewById(R.id.start_day)).getText().toString());
        assertEquals(View.VISIBLE, days.getChildAt(0).findViewById(R.id.doneCircle).getVisibility());
        assertEquals(View.VISIBLE, days.getChildAt(1).findViewById(R.id.activeCircle).getVisibility());
    }

    /** The Workout tab's challenges row: the card after Upper body's is Lower body's (id 3). */
    private static WorkoutBrowsableActivity openLowerBody(MainActivity main) {
        // Selects the Workout tab on every call, since main may show another screen between
        // openings.
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_workout);
        ComposeScreen.settle(main);
        SemanticsNode list = withAction(ComposeScreen.root(main));
        list.getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction().invoke(7);
        ComposeScreen.settle(main);
        // The counter reaches 2 only after the challenges heading and then Upper body's name are
        // seen in tree order, so the next clickable node is the following card.
        ComposeScreen.click(main, firstClickAfter(ComposeScreen.root(main),
                new String[]{main.getString(R.string.challenges), main.getString(R.string.workout_upper_body_name)}, new int[1]));
        Intent day = shadowOf(main).getNextStartedActivity();
        // Index 1 of the fragment arguments holds the challenge id, expected "3".
        assertEquals("3", day.getStringArrayExtra(EXTRA + ".FRAGMENT_ARGUMENTS_ARG")[1]);
        WorkoutBrowsableActivity challenge = Robolectric.buildActivity(WorkoutBrowsableActivity.class, day).setup().get();
        ComposeScreen.settle(challenge);
        return challenge;
    }

    /**
     * Returns the first node in pre-order whose config holds ScrollToIndex, or null when there is
     * none.
     */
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

    /** The first tappable node after the texts, each found after the one before, in the order the screen lists them. */
    private static SemanticsNode firstClickAfter(SemanticsNode node, String[] texts, int[] seen) {
        // The clickable check comes before the text match, so the node whose text completes the
        // list is never returned itself. Only nodes after it in pre-order count: with texts
        // {"Challenges"}, the heading moves seen to 1, and the first later node with OnClick is
        // returned.
        if (seen[0] == texts.length && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            return node;
        }
        if (seen[0] < texts.length && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().equals("[" + texts[seen[0]] + "]")) {
            seen[0]++;
        }
        // seen is shared across the recursion, so texts matched in one subtree still count while
        // later siblings are searched.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = firstClickAfter(child, texts, seen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
