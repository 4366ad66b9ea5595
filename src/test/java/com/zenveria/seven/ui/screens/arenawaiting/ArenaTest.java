package com.zenveria.seven.ui.screens.arenawaiting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import com.zenveria.seven.ComposeScreen;
import com.zenveria.seven.OtherInstall;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.ServerAccount;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import android.content.Intent;
import com.google.gson.JsonObject;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesTest;
import com.zenveria.seven.model.preferences.AppPreferences;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Arenas (job 17) against the replacement backend: the Workout tab's arena card opens the next
 * arena's waiting room, whose button joins it on the server; the arena's lobby, and its end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArenaTest {

    @org.junit.Before
    public void frames() {
        // Frames only as the clock moves: the arena's endless animations ask for the next frame
        // from within each frame, so the looper would never fall idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        ProcessEnd.now();
    }

    private static SemanticsNode scrollable(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = scrollable(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The smallest tappable node under the text's middle. */
    private static SemanticsNode under(SemanticsNode node, androidx.compose.ui.geometry.Rect text, SemanticsNode best) {
        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInRoot();
        float x = (text.getLeft() + text.getRight()) / 2, y = (text.getTop() + text.getBottom()) / 2;
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && bounds.getLeft() <= x && x <= bounds.getRight() && bounds.getTop() <= y && y <= bounds.getBottom()
                && (best == null || bounds.getWidth() * bounds.getHeight() < best.getBoundsInRoot().getWidth() * best.getBoundsInRoot().getHeight())) {
            best = node;
        }
        for (SemanticsNode child : node.getChildren()) {
            best = under(child, text, best);
        }
        return best;
    }

    /** Seconds this test moved the server's clock on; moved back at its end, for the tests after it. */
    private long moved;

    private void moveClock(long seconds) throws Exception {
        ServerAccount.moveClock(seconds);
        moved += seconds;
    }

    @After
    public void clockBack() throws Exception {
        ServerAccount.moveClock(-moved);
    }

    /** The logged-in user's account. */
    private OtherInstall account;

    private OtherInstall loggedIn(String name) throws Exception {
        OtherInstall me = OtherInstall.signUp(name);
        account = me;
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setSyncToken(me.token);
        // The device's own identifier, which the system gives every install (the socket token asks for it).
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "arena" + me.id);
        return me;
    }

    /** The next arena as the server tells it (its start on the device's clock). */
    private static JsonObject nextArena(OtherInstall member) throws Exception {
        return member.call("GET", "account/arenas", null).getAsJsonObject().getAsJsonObject("next_arena");
    }

    private static WorkoutBrowsableActivity next(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Other screens the app opened meanwhile (a sheet's) are passed over.
        for (int i = 0; i < 100 && (intent == null || !intent.getComponent().getClassName().equals(WorkoutBrowsableActivity.class.getName())); i++) {
            ComposeScreen.settle(from);
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(intent);
        return Robolectric.buildActivity(WorkoutBrowsableActivity.class, intent).setup().get();
    }

    /** Waits until the browsable screen shows a fragment of this class. */
    private static void shown(WorkoutBrowsableActivity screen, Class<?> fragment) {
        for (int i = 0; i < 100 && !fragment.isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.activity_root_view)); i++) {
            ComposeScreen.settle(screen);
        }
        assertTrue(String.valueOf(screen.getSupportFragmentManager().findFragmentById(R.id.activity_root_view)),
                fragment.isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.activity_root_view)));
    }

    private static void waitFor(android.app.Activity activity, String text) {
        for (int i = 0; i < 100 && ComposeScreen.find(activity, text) == null; i++) {
            ComposeScreen.settle(activity);
        }
        if (ComposeScreen.find(activity, text) == null) {
            fail(text + " is not shown; the screen shows: " + shownTexts(ComposeScreen.root(activity)) + LeaguesTest.texts(activity));
        }
    }

    /** The texts of the screen's nodes, for a failure's message. */
    private static String shownTexts(SemanticsNode node) {
        StringBuilder out = new StringBuilder();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            out.append(node.getConfig().get(SemanticsProperties.INSTANCE.getText())).append(' ');
        }
        for (SemanticsNode child : node.getChildren()) {
            out.append(shownTexts(child));
        }
        return out.toString();
    }

    /** The arena's screen, as the Workout tab's arena card opens it (from MainActivity when from is null). */
    private WorkoutBrowsableActivity arenaScreen(android.app.Activity from, long arena) {
        return open(from, InnerFragmentType.ARENA, false, String.valueOf(arena), "ARENA_CARD");
    }

    /** The arena's waiting room, as the Workout tab's arena card opens it before the arena starts. */
    private WorkoutBrowsableActivity waitingRoom(long arena) {
        return open(null, InnerFragmentType.ARENA_WAITING, true, String.valueOf(arena));
    }

    private WorkoutBrowsableActivity open(android.app.Activity from, InnerFragmentType type, boolean modal, String... arguments) {
        if (from == null) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The user's account id, which the screen looks for among the eliminated: logging in keeps it from the profile.
            // The start's sync writes the stored user from the server's record (with that record's id): it ends first.
            AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
            com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator sync = (com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator)
                    com.zenveria.seven.service.api.ApiCoordinator.getInstance(main).getApiComponent(com.zenveria.seven.service.api.ApiComponentType.SYNC);
            LeaguesTest.waitFor(() -> preferences.getSyncVersion() > 0 && !sync.isSyncInProgress());
            main.getRealm().executeTransaction(r -> UserManager.newInstance(r).getCurrentUser().setRemoteId(String.valueOf(account.id)));
            from = main;
        }
        WorkoutBrowsableActivity.startActivity(from, type, modal, arguments);
        return from instanceof WorkoutBrowsableActivity ? (WorkoutBrowsableActivity) from : next(from);
    }

    /** Joins the next arena on the server, then moves the clock to an hour into its given day; returns the arena. */
    private JsonObject joinAndGoToDay(int day, OtherInstall... members) throws Exception {
        JsonObject arena = nextArena(members[0]);
        for (OtherInstall member : members) {
            member.call("POST", "account/arenas", "{\"arena_id\":" + arena.get("arena_id") + "}");
        }
        long start = arena.get("start_timestamp").getAsLong();
        moveClock(start + (day - 1) * DAY + 3600 - System.currentTimeMillis() / 1000);
        return arena;
    }

    private static final long DAY = 24 * 3600;

    @Test
    public void theArenaCardOpensTheNextArenaWhoseWaitingRoomJoinsIt() throws Exception {
        OtherInstall me = loggedIn("eve");
        long next = nextArena(me).get("arena_id").getAsLong();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_workout);
        // The events row is the tab list's fourth item; its arena card's surface takes the tap.
        SemanticsNode card = null;
        for (int i = 0; i < 50 && card == null; i++) {
            ComposeScreen.settle(main);
            SemanticsNode list = scrollable(ComposeScreen.root(main));
            list.getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction().invoke(3);
            ComposeScreen.settle(main);
            card = ComposeScreen.find(main, main.getString(R.string.group_challenge));
        }
        ComposeScreen.click(main, under(ComposeScreen.root(main), card.getBoundsInRoot(), null));
        WorkoutBrowsableActivity room = next(main);
        waitFor(room, room.getString(R.string.join_arena));
        ComposeScreen.click(room, room.getString(R.string.join_arena));
        waitFor(room, room.getString(R.string.arena_joined));
        LeaguesTest.picture(room, "arena-waiting");
        assertTrue(me.call("GET", "account/arenas/" + next, null).toString().contains(me.name));
    }

    /** The first node that scrolls sideways: the arena's grid of contestants. */
    private static SemanticsNode sideways(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = sideways(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The waiting room of an arena whose start the server's clock has passed: joining it shows it
     * joined, then the arena, whose grid opens its contestants, by name.
     */
    @Test
    public void joiningAnArenaPastItsStartGoesFromTheWaitingRoomToTheArena() throws Exception {
        OtherInstall me = loggedIn("lea");
        OtherInstall other = OtherInstall.signUp("max");
        JsonObject next = nextArena(me);
        long arena = next.get("arena_id").getAsLong();
        other.call("POST", "account/arenas", "{\"arena_id\":" + arena + "}");
        WorkoutBrowsableActivity room = waitingRoom(arena);
        waitFor(room, room.getString(R.string.join_arena));

        moveClock(next.get("start_timestamp").getAsLong() - System.currentTimeMillis() / 1000 + 60);
        ComposeScreen.click(room, room.getString(R.string.join_arena));
        waitFor(room, room.getString(R.string.arena_joined));
        // The grid places the contestants' avatars in random order and draws only the columns on
        // screen: any contestant's cell shows it drawn, and the whole grid takes the tap.
        LeaguesTest.waitFor(() -> room.getSupportFragmentManager().findFragmentById(R.id.activity_root_view)
                instanceof com.zenveria.seven.ui.screens.arena.ArenaFragment
                && sideways(ComposeScreen.root(LeaguesTest.laidOut(room))) != null
                && !sideways(ComposeScreen.root(room)).getChildren().isEmpty());
        LeaguesTest.picture(room, "arena-started");
        SemanticsNode grid = sideways(ComposeScreen.root(room));
        while (!grid.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            grid = grid.getParent();
        }
        ComposeScreen.click(room, grid);
        LeaguesTest.waitFor(() -> LeaguesTest.texts(room).containsAll(java.util.List.of(me.name, other.name)));
        LeaguesTest.picture(room, "arena-contestants");
    }

    /** A user who joins in the waiting room and waits out its countdown goes on into the started arena, on its first day. */
    @Test
    public void anArenaJoinedInItsWaitingRoomOpensWhenItsCountdownEnds() throws Exception {
        OtherInstall me = loggedIn("una");
        JsonObject next = nextArena(me);
        WorkoutBrowsableActivity room = waitingRoom(next.get("arena_id").getAsLong());
        waitFor(room, room.getString(R.string.join_arena));

        // The arena starts in a few seconds: the room counts down to the start the join's refresh brings.
        moveClock(next.get("start_timestamp").getAsLong() - System.currentTimeMillis() / 1000 - 8);
        ComposeScreen.click(room, room.getString(R.string.join_arena));
        waitFor(room, room.getString(R.string.arena_joined));
        String firstDay = room.getString(R.string.challenge_day_completed, 1, 30);
        LeaguesTest.waitFor(() -> room.getSupportFragmentManager().findFragmentById(R.id.activity_root_view)
                instanceof com.zenveria.seven.ui.screens.arena.ArenaFragment && ComposeScreen.find(LeaguesTest.laidOut(room), firstDay) != null);
        // The start also has the arenas' summary fetched again, 5 s on, on the app's global scope, which
        // no test's end stops: it is waited for, so that it doesn't run into the next test's start.
        com.zenveria.seven.model.repositories.arena.ArenaRepository arenas = KoinJavaComponent.get(com.zenveria.seven.model.repositories.arena.ArenaRepository.class);
        LeaguesTest.waitFor(() -> arenas.getLatest() instanceof com.zenveria.seven.model.repositories.arena.ArenaRepository.ArenasSummaryResult.Success
                && com.zenveria.seven.legacy.model.entities.ArenaKt.getHasStarted(((com.zenveria.seven.model.repositories.arena.ArenaRepository.ArenasSummaryResult.Success)
                        arenas.getLatest()).getArenaSummary().getActiveArena()));
    }

    @Test
    public void aCommentInTheArenaLobbyReachesTheOtherContestantsOpenLobby() throws Exception {
        OtherInstall me = loggedIn("fay");
        OtherInstall other = OtherInstall.signUp("gus");
        long arena = joinAndGoToDay(1, me, other).get("arena_id").getAsLong();
        other.call("POST", "account/feed-activities/lobby/comments?type=arenas&lobby_id=" + arena, "{\"content\":\"Good luck all\"}");

        // The arena on its first day: its workout, and its lobby.
        WorkoutBrowsableActivity screen = arenaScreen(null, arena);
        ComposeScreen.click(screen, screen.getString(R.string.continue_title));
        waitFor(screen, screen.getString(R.string.challenge_day_completed, 1, 30));
        LeaguesTest.picture(screen, "arena-day-1");
        ComposeScreen.click(screen, screen.getString(R.string.arena_lobby_button_title));
        WorkoutBrowsableActivity lobby = screen; // the browsable screen shows its next fragment itself
        LeaguesTest.waitFor(() -> LeaguesTest.texts(LeaguesTest.laidOut(lobby)).contains("Good luck all"));
        LeaguesTest.waitFor(() -> me.socketOpen("arena-lobbies")
                && LeaguesTest.listening(com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderArenaLobbyEvents.class));
        other.call("POST", "account/feed-activities/lobby/comments?type=arenas&lobby_id=" + arena, "{\"content\":\"Day one done\"}");
        LeaguesTest.waitFor(() -> LeaguesTest.texts(LeaguesTest.laidOut(lobby)).contains("Day one done"));
        LeaguesTest.picture(lobby, "arena-lobby");
    }

    @Test
    public void aContestantWithAWorkoutEveryDayCompletesTheArena() throws Exception {
        OtherInstall me = loggedIn("hal");
        OtherInstall other = OtherInstall.signUp("ivy");
        JsonObject joined = joinAndGoToDay(31, me, other);
        long arena = joined.get("arena_id").getAsLong(), start = joined.get("start_timestamp").getAsLong() - moved;
        long[] days = new long[30];
        for (int d = 0; d < 30; d++) {
            days[d] = start + d * DAY + 600;
        }
        me.finishWorkoutsAt(days);

        WorkoutBrowsableActivity completed = arenaScreen(null, arena);
        shown(completed, com.zenveria.seven.legacy.ui.screens.arenacompleted.ArenaCompletedFragment.class);
        waitFor(completed, completed.getString(R.string.arena_completed));
        // Ivy, without a workout, was out on the first day: one contestant beaten, half finished.
        waitFor(completed, completed.getString(R.string.percentage_string, 50));
        LeaguesTest.picture(completed, "arena-completed");
    }

    @Test
    public void aContestantWhoMissesADayLosesTheArena() throws Exception {
        OtherInstall me = loggedIn("jon");
        OtherInstall other = OtherInstall.signUp("kim");
        long arena = joinAndGoToDay(3, me, other).get("arena_id").getAsLong();
        me.finishWorkoutsAt(System.currentTimeMillis() / 1000 - 2 * DAY);

        // Out on day 2, after kim and the others out on day 1: the arena shows the loss, and from then on the lost screen.
        int beaten = me.call("GET", "account/arenas/" + arena, null).getAsJsonObject().getAsJsonObject("stats")
                .getAsJsonArray("daily_player_drop").get(0).getAsInt();
        assertTrue(beaten >= 1);
        WorkoutBrowsableActivity screen = arenaScreen(null, arena);
        String result = screen.getResources().getQuantityString(R.plurals.arena_lost_stats, 2, 2, beaten);
        waitFor(screen, result);
        LeaguesTest.picture(screen, "arena-eliminated");
        WorkoutBrowsableActivity lost = arenaScreen(screen, arena);
        shown(lost, com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostFragment.class);
        waitFor(lost, result);
        LeaguesTest.picture(lost, "arena-lost");
    }

    /** Whether the screen shows a progress spinner. */
    private static boolean spinning(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getProgressBarRangeInfo())) {
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (spinning(child)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void joiningAnArenaTheAccountAlreadyJoinedElsewhereLetsTheUserJoinAgain() throws Exception {
        OtherInstall me = loggedIn("ned");
        long arena = nextArena(me).get("arena_id").getAsLong();
        WorkoutBrowsableActivity room = waitingRoom(arena);
        waitFor(room, room.getString(R.string.join_arena));
        me.call("POST", "account/arenas", "{\"arena_id\":" + arena + "}"); // on another device, meanwhile

        // The server answers that the account already joined: the join spins until its wait runs out, then offers to join again.
        ComposeScreen.click(room, room.getString(R.string.join_arena));
        LeaguesTest.waitFor(() -> spinning(ComposeScreen.root(LeaguesTest.laidOut(room))));
        LeaguesTest.waitFor(() -> !spinning(ComposeScreen.root(LeaguesTest.laidOut(room))));
        assertNotNull(ComposeScreen.find(room, room.getString(R.string.join_arena)));
        assertNull(ComposeScreen.find(room, room.getString(R.string.arena_joined)));
        LeaguesTest.picture(room, "arena-already-joined");
    }
}
