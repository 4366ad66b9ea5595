/*
 * Drives the Duels screens end to end in Robolectric against a local backend that is started once
 * for the class. Each test creates server accounts with ServerAccount, sets up follows, challenges
 * and finished sessions through their HTTP calls, and then logs the app in as one account by
 * storing its token and starting MainActivity. Screens open as WorkoutBrowsableActivity instances,
 * each built from the intent that the previous activity recorded as started. waitFor drives
 * progress: it alternates a check with ComposeScreen.settle. view and clickRow find and tap shown
 * text, and picture writes PNGs of what is on screen. Choreographer frames stay paused during each
 * test unless a test unpauses them, and they are unpaused again before ProcessEnd.now() ends the
 * app's process state.
 */
package com.zenveria.seven.legacy.ui.fragment.duel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenveria.seven.BackendServer;
import com.zenveria.seven.ComposeScreen;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.ServerAccount;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.customview.bar.BarGradientGraph;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.model.workoutsession.WSHandler;
import com.zenveria.seven.legacy.model.workoutsession.WSState;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.ui.viewmodels.Referrer;
import java.time.Duration;
import org.robolectric.util.ReflectionHelpers;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Duels (job 19) through the screens, against the replacement backend: from the Profile tab's
 * Duels, "Duel a friend" lists the accounts the user follows; challenging one sends the challenge
 * to that account, which accepts it, and the first account's Duels screen shows the duel running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuelsTest {

    /**
     * The backend runs once for every test in the class, so accounts and challenges made by one
     * test stay on the same server for the tests that follow.
     */
    @BeforeClass
    public static void server() throws Exception {
        BackendServer.start();
    }

    /**
     * Runs before each test, so every test starts with choreographer frames held back.
     */
    @org.junit.Before
    public void frames() {
        // ShadowChoreographer's pause flag is static, so it stays in effect until a test or
        // tearDown clears it; the rotation and complete-flow tests clear it where a new window has
        // to draw.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Unpausing before ProcessEnd.now() keeps the static paused flag from carrying over into
        // whatever runs next in this JVM.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        ProcessEnd.now();
    }

    @Test
    public void challengeAFriendWhoAccepts() throws Exception {
        ServerAccount me = ServerAccount.create("duel");
        ServerAccount friend = ServerAccount.create("friend");
        // The user follows the friend, which is what puts the friend on the "Duel a friend" list
        // that the test opens later.
        me.call("POST", "/account/profiles/" + friend.id + "/connections", "{\"status\":\"following\"}");
        ActivityController<MainActivity> main = start(me);
        MainActivity home = main.get();
        // Switching to the Profile tab composes its content, so the wait below checks for both the
        // Compose root and the Duels entry before clicking it.
        home.bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        waitFor(home, () -> ComposeScreen.composeRoot(home.getWindow().getDecorView()) != null
                && ComposeScreen.find(home, home.getString(R.string.duels)) != null);
        ComposeScreen.click(home, home.getString(R.string.duels));
        // The click recorded a started intent on home; next builds the Duels screen from that
        // intent.
        ActivityController<WorkoutBrowsableActivity> screen = next(home);
        WorkoutBrowsableActivity duels = screen.get();
        View root = duels.getWindow().getDecorView();
        waitFor(duels, () -> view(root, duels.getString(R.string.duel_a_friend)) != null);
        // Each picture call saves the current window to target/pictures under the given name.
        picture(duels, "duels-empty");
        view(root, duels.getString(R.string.duel_a_friend)).performClick();
        // Within the screen the friend list opens in place.
        waitFor(duels, () -> duels.findViewById(R.id.follow_status_button) != null && duels.findViewById(R.id.follow_status_button).isShown());
        picture(duels, "duels-friends");
        // Invite friend fetches the account's challenge link; a second tap shares it.
        ComposeScreen.click(duels, duels.getString(R.string.invite_friend));
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        // The first tap only stores the fetched link in preferences, so the second tap must wait
        // until it is there, or it would have nothing to share.
        waitFor(duels, () -> preferences.getChallengeInviteLink() != null);
        ComposeScreen.click(duels, duels.getString(R.string.invite_friend));
        // The recorded intent carries the share intent inside it under EXTRA_INTENT, the way a
        // chooser wraps it, so the text is read from that inner intent.
        android.content.Intent shared = shadowOf(duels).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The shared text has to contain the link the server hands out to this account, so the
        // check passes however the app words the rest of the message.
        assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT).contains(
                me.call("GET", "/account/challenge-link", null).getAsJsonObject().get("challenge_link").getAsString()));
        // Tapping the friend's status button sends the challenge; status(friend, me) then reads
        // the friend's challenge list on the server for one that came from the user.
        duels.findViewById(R.id.follow_status_button).performClick();
        waitFor(duels, () -> status(friend, me).equals("pending"));

        // Back on the list, the challenge waits under Sent invites until the friend answers.
        duels.getOnBackPressedDispatcher().onBackPressed();
        // A pull-to-refresh reloads the list from the server, so the new sent challenge can show
        // up.
        refresh(duels);
        waitFor(duels, () -> view(root, duels.getString(R.string.sent_invites)) != null);
        // "View all" is a text inside a clickable row, so clickRow climbs from the text to the
        // ancestor that handles the click.
        clickRow(view(root, duels.getString(R.string.view_all)));
        waitFor(duels, () -> view(root, "friend Test") != null);
        picture(duels, "duels-sent");
        // The first Duels screen is torn down here, so the next open builds a new screen that
        // loads the accepted duel.
        screen.pause().stop().destroy();

        // The friend accepts; the Duels screen shows the duel running.
        long challenge = friend.call("GET", "/account/challenges", null).getAsJsonObject().getAsJsonArray("account_challenges")
                .get(0).getAsJsonObject().get("challenge_id").getAsLong();
        // Posting a challenge_id, rather than a challenged_account_id, answers an existing
        // challenge; here it accepts the one the friend listed first, which is the one the user
        // just sent.
        friend.call("POST", "/account/challenges", "{\"challenge_id\":" + challenge + "}");
        // The Duels screen opens directly by its fragment type instead of going through the
        // Profile tab again.
        ActivityController<WorkoutBrowsableActivity> again = open(home, InnerFragmentType.DUELS);
        WorkoutBrowsableActivity running = again.get();
        refresh(running);
        waitFor(running, () -> view(running.getWindow().getDecorView(), running.getString(R.string.active)) != null
                && view(running.getWindow().getDecorView(), "friend") != null);
        again.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void findAChallengerMatchesTheNextOneSearching() throws Exception {
        ServerAccount me = ServerAccount.create("duel");
        ServerAccount stranger = ServerAccount.create("stranger");
        ActivityController<MainActivity> main = start(me);
        ActivityController<WorkoutBrowsableActivity> screen = open(main.get(), InnerFragmentType.DUELS);
        WorkoutBrowsableActivity duels = screen.get();
        View root = duels.getWindow().getDecorView();
        waitFor(duels, () -> view(root, duels.getString(R.string.find_a_challenger)) != null);
        // Find a challenger first shows a confirmation sheet; matchmaking only starts once
        // Continue in that sheet is pressed.
        view(root, duels.getString(R.string.find_a_challenger)).performClick();
        // The first search is explained in a sheet; Continue starts it.
        waitFor(duels, () -> duels.getBottomSheet() != null && duels.getBottomSheet().getView() != null);
        View sheet = duels.getBottomSheet().getView();
        waitFor(duels, () -> view(sheet, duels.getString(R.string.continue_title)) != null);
        // The sheet's root view is drawn, not the activity's window, so the picture shows the
        // sheet itself.
        picture(sheet.getRootView(), "duels-matchmaking-sheet");
        view(sheet, duels.getString(R.string.continue_title)).performClick();
        waitFor(duels, () -> view(root, duels.getString(R.string.searching)) != null);
        picture(duels, "duels-searching");

        // The next one searching is matched with the user at once.
        stranger.call("POST", "/account/challenges/matchmaking", "{}");
        refresh(duels);
        waitFor(duels, () -> view(root, "stranger") != null && view(root, duels.getString(R.string.searching)) == null);
        screen.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void aRotationClosesTheMatchmakingSheetButNotTheScreen() throws Exception {
        ActivityController<MainActivity> main = start(ServerAccount.create("duel"));
        ActivityController<WorkoutBrowsableActivity> screen = open(main.get(), InnerFragmentType.DUELS);
        WorkoutBrowsableActivity duels = screen.get();
        waitFor(duels, () -> view(duels.getWindow().getDecorView(), duels.getString(R.string.find_a_challenger)) != null);
        view(duels.getWindow().getDecorView(), duels.getString(R.string.find_a_challenger)).performClick();
        waitFor(duels, () -> duels.getBottomSheet() != null && duels.getBottomSheet().getView() != null);

        // The device rotates: recreate draws the new window's frames.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        // recreate runs the full destroy-and-create cycle of a configuration change on the same
        // controller, and get() then returns the new activity instance.
        screen.recreate();
        WorkoutBrowsableActivity recreated = screen.get();
        // The sheet fragment, looked up by its tag, must be gone from the recreated activity,
        // while the activity itself must stay open.
        waitFor(recreated, () -> recreated.getSupportFragmentManager().findFragmentByTag("MatchmakingConfirmationFragment") == null);
        assertFalse(recreated.isFinishing());
        screen.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void settingThePercentOfALaidOutBarRedrawsIt() {
        // The bar is built outside any activity, and layout gives it a 300 by 24 size so it counts
        // as laid out.
        BarGradientGraph bar = new BarGradientGraph(RuntimeEnvironment.getApplication());
        bar.layout(0, 0, 300, 24);
        // Clearing the flag first means the check below sees only the invalidation caused by
        // setPercent.
        shadowOf(bar).clearWasInvalidated();
        bar.setPercent(75);
        assertTrue(shadowOf(bar).wasInvalidated());
    }

    @Test
    public void challengedAccountAcceptsOneDuelAndDeclinesAnother() throws Exception {
        ServerAccount me = ServerAccount.create("duel");
        ServerAccount ann = ServerAccount.create("ann");
        ServerAccount bob = ServerAccount.create("bob");
        // Ann and Bob each challenge the user by account id, so the user has two received invites
        // waiting before the app starts.
        ann.call("POST", "/account/challenges", "{\"challenged_account_id\":\"" + me.id + "\"}");
        bob.call("POST", "/account/challenges", "{\"challenged_account_id\":\"" + me.id + "\"}");
        ActivityController<MainActivity> main = start(me);
        ActivityController<WorkoutBrowsableActivity> screen = open(main.get(), InnerFragmentType.DUELS);
        WorkoutBrowsableActivity duels = screen.get();
        View root = duels.getWindow().getDecorView();
        refresh(duels);
        waitFor(duels, () -> view(root, duels.getString(R.string.received_invites)) != null && view(root, "bob Test") != null);
        picture(duels, "duels-received");

        // Ann's invite: the row opens the dialog, Accept starts the duel.
        clickRow(view(root, "ann Test"));
        // Tapping Ann's row opens an AlertDialog; ShadowDialog returns the most recently shown
        // one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Settling lets the dialog's content draw before its text is searched.
        ComposeScreen.settle(duels);
        assertTrue(view(dialog.getWindow().getDecorView(), duels.getString(R.string.invited_you_to_a_duel, "ann")) != null);
        picture(dialog.getWindow().getDecorView(), "duels-invite-dialog");
        // The positive button is the Accept action; status(me, ann) turns "active" once the server
        // has recorded it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(duels, () -> status(me, ann).equals("active") && view(root, duels.getString(R.string.active)) != null
                && view(root, "ann") != null);

        // Bob's invite: Decline removes it from the server and from the list.
        clickRow(view(root, "bob Test"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // status returns "" when the user's list on the server no longer holds a challenge from
        // Bob, so the decline is checked on both the server and the screen.
        waitFor(duels, () -> status(me, bob).isEmpty() && view(root, duels.getString(R.string.received_invites)) == null);
        picture(duels, "duels-accepted");
        screen.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void completedDuelShowsItsWinner() throws Exception {
        ServerAccount me = ServerAccount.create("duel");
        ServerAccount rival = ServerAccount.create("rival");
        // The rival challenges the user, and the response gives the new challenge's id.
        long id = rival.call("POST", "/account/challenges", "{\"challenged_account_id\":\"" + me.id + "\"}")
                .getAsJsonObject().get("challenge_id").getAsLong();
        // The user accepts, and the response's started_at timestamp is taken as the start time
        // that finishWorkouts counts from.
        long start = me.call("POST", "/account/challenges", "{\"challenge_id\":" + id + "}")
                .getAsJsonObject().getAsJsonObject("started_at").get("timestamp").getAsLong();
        // Both finish workouts within the week: the rival two, the user one.
        finishWorkouts(rival, start, 2);
        finishWorkouts(me, start, 1);
        // Moving the server clock 8 days (691200 seconds) ahead puts it past the week that the
        // comment above refers to; the rival's 2 sessions against the user's 1 make the rival the
        // winner.
        ServerAccount.moveClock(8 * 24 * 3600);

        ActivityController<MainActivity> main = start(me);
        ActivityController<WorkoutBrowsableActivity> screen = open(main.get(), InnerFragmentType.DUELS);
        WorkoutBrowsableActivity duels = screen.get();
        refresh(duels);
        waitFor(duels, () -> view(duels.getWindow().getDecorView(), duels.getString(R.string.completed)) != null
                && ComposeScreen.find(duels, duels.getString(R.string.view_all)) != null);
        picture(duels, "duels-completed");
        // Within the screen, the completed duels and then the duel's detail open in place.
        ComposeScreen.click(duels, duels.getString(R.string.view_all));
        waitFor(duels, () -> duels.findViewById(R.id.headerView) != null && duels.findViewById(R.id.headerView).isShown());
        picture(duels, "duels-completed-list");
        ((View) duels.findViewById(R.id.headerView).getParent().getParent()).performClick();
        waitFor(duels, () -> view(duels.getWindow().getDecorView(), duels.getString(R.string.user_won, "rival")) != null);
        picture(duels, "duels-winner");
        screen.pause().stop().destroy();
        main.pause().stop().destroy();

        // The rival, on its own install, sees the same winner.
        main = start(rival);
        screen = open(main.get(), InnerFragmentType.DUELS);
        WorkoutBrowsableActivity theirs = screen.get();
        refresh(theirs);
        ComposeScreen.click(theirs, theirs.getString(R.string.view_all));
        waitFor(theirs, () -> theirs.findViewById(R.id.headerView) != null && theirs.findViewById(R.id.headerView).isShown());
        ((View) theirs.findViewById(R.id.headerView).getParent().getParent()).performClick();
        waitFor(theirs, () -> view(theirs.getWindow().getDecorView(), theirs.getString(R.string.user_won, "rival")) != null);
        screen.pause().stop().destroy();
        main.pause().stop().destroy();
        // The clock is moved back by the same 8 days, so later tests see the server clock where it
        // was before.
        ServerAccount.moveClock(-8 * 24 * 3600);
    }

    @Test
    public void aFinishedWorkoutShowsTheRunningDuelInTheCompleteFlow() throws Exception {
        ServerAccount me = ServerAccount.create("duel");
        ServerAccount rival = ServerAccount.create("rival");
        long id = rival.call("POST", "/account/challenges", "{\"challenged_account_id\":\"" + me.id + "\"}")
                .getAsJsonObject().get("challenge_id").getAsLong();
        // The duel starts now by the phone's clock (the server's may have been moved by another test).
        long start = me.call("POST", "/account/challenges", "{\"challenge_id\":" + id + ",\"date\":{\"timestamp\":"
                + (System.currentTimeMillis() / 1000 - 60) + "}}")
                .getAsJsonObject().getAsJsonObject("started_at").get("timestamp").getAsLong();
        // The rival logs two sessions after the duel's start; the user's one comes from the
        // workout run below.
        finishWorkouts(rival, start, 2);
        ActivityController<MainActivity> main = start(me);
        MainActivity home = main.get();
        // Starts the workout with local id 0; the recorded intent then opens the workout session
        // activity.
        home.startWorkout(WorkoutManager.newInstance(home.getRealm()).getWorkoutByLocalId(0),
                WorkoutStartTapped.TriggerType.WORKOUT_BUTTON, Referrer.WORKOUT_DETAILS);
        ActivityController<WSActivity> session = Robolectric.buildActivity(WSActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // wsHandler is a private field that is only set some time after setup, so the test waits
        // for it before reading it by reflection.
        waitFor(session.get(), () -> ReflectionHelpers.getField(session.get(), "wsHandler") != null);
        WSHandler handler = ReflectionHelpers.getField(session.get(), "wsHandler");
        // Each round fires one timer tick by hand and then gives the main looper 500 ms; at most
        // 2000 rounds, or 1000 seconds of looper time, run before the workout must report
        // WORKOUT_COMPLETE.
        for (int tick = 0; tick < 2000 && handler.getState().getStatus() != WSState.WSStatus.WORKOUT_COMPLETE; tick++) {
            WSHandler.invokeOnTimerTick(handler);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The finished session closes itself and records the intent for the completion flow.
        waitFor(session.get(), () -> session.get().isFinishing());
        // Frames are unpaused so the completion activity and its progress step can draw.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        ActivityController<WorkoutCompleteActivity> flow = Robolectric.buildActivity(WorkoutCompleteActivity.class,
                shadowOf(session.get()).getNextStartedActivity()).setup();
        WorkoutCompleteActivity complete = flow.get();
        // The summary's Continue leads to the progress step, where the duel shows both sides' workouts
        // once the finished session has reached the server.
        waitFor(complete, () -> complete.findViewById(R.id.continue_button) != null);
        complete.findViewById(R.id.continue_button).performClick();
        // The duel card shows both sides: a count of 1 for the user's new session and 2 for the
        // rival's, so this also waits until the user's session has reached the server.
        waitFor(complete, () -> complete.findViewById(R.id.duels_list) != null && complete.findViewById(R.id.duels_list).isShown()
                && view(complete.findViewById(R.id.duels_list), complete.getString(R.string.num_of_workouts, 1)) != null
                && view(complete.findViewById(R.id.duels_list), complete.getString(R.string.num_of_workouts, 2)) != null);
        ComposeScreen.settle(complete);
        picture(complete, "duels-complete-flow");
        flow.pause().stop().destroy();
        session.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /**
     * Marking onboarding as shown and completed sends MainActivity straight to its main screen,
     * and the stored token makes the app call the backend as that account.
     */
    private static ActivityController<MainActivity> start(ServerAccount account) throws Exception {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        preferences.setSyncToken(account.token);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The log-in's token step fetches the account's profile, which gives the user its remote id. The
        // start's own data update may write the profile again from the stored user, still without that id:
        // then the profile is fetched again, as the app's next profile refresh does.
        waitFor(main.get(), () -> {
            // The profile id is a string, so the account's numeric id is compared as text.
            if (String.valueOf(account.id).equals(preferences.getMyCachedProfile().getId())) {
                return true;
            }
            // While the ids differ, every round sends the profile request again, so up to 100
            // requests can go out before waitFor gives up.
            com.zenveria.seven.service.api.ApiCoordinator.getInstance(main.get()).initCommand(
                    com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator.Command.GET_MY_EXTENDED_PROFILE);
            return false;
        });
        return main;
    }

    private static ActivityController<WorkoutBrowsableActivity> open(MainActivity home, InnerFragmentType type) {
        // Clearing earlier recorded intents, such as ones from MainActivity's own start, makes
        // next pick up this launch's intent.
        shadowOf(home).clearNextStartedActivities();
        WorkoutBrowsableActivity.startActivity(home, type);
        return next(home);
    }

    private static ActivityController<WorkoutBrowsableActivity> next(android.app.Activity from) {
        // getNextStartedActivity takes the oldest recorded intent off the queue, and setup runs
        // the new activity up to resumed.
        return Robolectric.buildActivity(WorkoutBrowsableActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** The user pulls the list down to refresh it. */
    private static void refresh(WorkoutBrowsableActivity screen) throws ReflectiveOperationException {
        // SwipeRefreshLayout's listener field is private; reading it and calling onRefresh
        // triggers the refresh without simulating a drag.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        // Settling first lets the screen's views come up, so swipe_refresh_layout can be found.
        ComposeScreen.settle(screen);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                pull.get(screen.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    /**
     * Walks up from a text view to the nearest ancestor with a click listener and clicks that
     * ancestor; some ancestor must have a listener, because past the root the parent is not a View
     * and the cast would throw.
     */
    private static void clickRow(View text) {
        View row = text;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The status of the duel between two accounts as the server has it, empty when there is none. */
    private static String status(ServerAccount me, ServerAccount other) throws Exception {
        // Only challenges whose from_account is other count, so status(me, other) finds duels that
        // other sent to me; the first match's status is returned.
        for (com.google.gson.JsonElement duel : me.call("GET", "/account/challenges", null).getAsJsonObject().getAsJsonArray("account_challenges")) {
            if (duel.getAsJsonObject().getAsJsonObject("from_account").get("id").getAsLong() == other.id) {
                return duel.getAsJsonObject().get("status").getAsString();
            }
        }
        return "";
    }

    private static void finishWorkouts(ServerAccount account, long start, int count) throws Exception {
        // The sync version from /account/sync/0 is the one to post against, so the new sessions
        // are accepted as created on top of the account's current state.
        long version = account.call("GET", "/account/sync/0", null).getAsJsonObject().get("version").getAsLong();
        StringBuilder sessions = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Sessions get uuids s0, s1, … and start one hour apart after the duel's start; with
            // count 2 and start T they start at T+3600 and T+7200, each lasting 420 seconds.
            sessions.append(i == 0 ? "" : ",").append("{\"uuid\":\"s").append(i).append("\",\"workout_id\":0,\"laps\":1,\"total_time\":420,")
                    .append("\"started_at\":{\"timestamp\":").append(start + 3600 * (i + 1)).append(",\"offset\":0}}");
        }
        account.call("POST", "/account/sync/" + version, "{\"created\":{\"seven_session\":[" + sessions + "]}}");
    }

    private static void picture(android.app.Activity activity, String name) throws java.io.IOException {
        picture(activity.getWindow().getDecorView(), name);
    }

    private static void picture(View root, String name) throws java.io.IOException {
        // Width and height are at least 1 because Bitmap.createBitmap rejects zero sizes, which a
        // view that has not been laid out would report.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // mkdirs does nothing when the folder already exists, so calling it on every picture is
        // harmless.
        new java.io.File("target/pictures").mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/pictures/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The check may throw, so callers can poll server state with HTTP calls such as status.
     */
    interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Up to 100 rounds each check the condition and then settle the activity; on success it
     * returns at once.
     */
    private static void waitFor(android.app.Activity activity, Check check) throws Exception {
        for (int i = 0; i < 100; i++) { // under load the backend work behind a screen can take tens of seconds
            if (check.holds()) {
                return;
            }
            ComposeScreen.settle(activity);
        }
        // On timeout, every shown text in the window is printed in brackets, so the log shows what
        // the screen held when the wait gave up.
        System.out.println("TIMEOUT " + texts(activity.getWindow().getDecorView(), new StringBuilder()));
        // The condition gets one last check, and if it still fails the test fails with "timed
        // out".
        assertTrue("timed out", check.holds());
    }

    /**
     * Depth-first search for the first shown TextView whose whole text matches, ignoring case;
     * "friend" matches "Friend" but not "friend Test", and views that are hidden or inside hidden
     * parents are skipped.
     */
    private static View view(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = view(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects shown texts in the same depth-first order as view, appending to out and returning
     * it for chaining.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
