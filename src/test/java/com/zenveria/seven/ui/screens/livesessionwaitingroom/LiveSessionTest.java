package com.zenveria.seven.ui.screens.livesessionwaitingroom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.zenveria.seven.BackendServer;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.ServerAccount;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Live sessions (job 18) against the replacement backend: the logged-in user opens the next
 * session's waiting room, which joins it on the server and opens its socket; a second account (a
 * second install, through the server's API) joins and comments, and the room's counts show both.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSessionTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void theWaitingRoomJoinsAndSeesASecondAccountJoinAndComment() throws Exception {
        BackendServer.start();
        ServerAccount me = ServerAccount.create("ada");
        ServerAccount other = ServerAccount.create("bob");
        // The device's own identifier, which the system gives every install.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "ls" + me.id);
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        preferences.setSyncToken(me.token);
        // The next session starts in four minutes: one may join it now.
        JsonObject session = other.call("GET", "/live-sessions", null).getAsJsonArray().get(0).getAsJsonObject();
        ServerAccount.moveClock(session.get("seconds_until_session").getAsLong() - 240);
        long id = session.get("live_session_id").getAsLong();

        // The Workout tab has the sessions fetched when its live-session card opens the room.
        com.zenveria.seven.model.livesession.LiveSessionsFetcher sessions = com.zenveria.seven.model.livesession.LiveSessionsFetcher.getInstance(
                com.zenveria.seven.service.api.ApiCoordinator.getInstance(RuntimeEnvironment.getApplication()));
        waitFor(() -> sessions.nextLiveSession(id) != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutBrowsableActivity.class)
                .putExtra("com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_TYPE_ARG", InnerFragmentType.LIVE_SESSION_WAITING_ROOM.name())
                .putExtra("com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_ARGUMENTS_ARG",
                        new String[] {String.valueOf(id), session.get("seven_workout_id").getAsString()});
        ActivityController<WorkoutBrowsableActivity> room = Robolectric.buildActivity(WorkoutBrowsableActivity.class, intent).setup();
        waitFor(() -> "join".equals(joinType(me, id)));
        TextView participants = room.get().findViewById(com.zenveria.seven.R.id.participants_count);
        waitFor(() -> "1".equals(participants.getText().toString()));
        // The second account's join and comment reach the room over its socket, once that is open.
        waitFor(() -> socketOpen(me));
        other.call("POST", "/account/live-sessions", "{\"live_session_id\":" + id + ",\"live_session_join_type\":\"join\"}");
        waitFor(() -> "2".equals(participants.getText().toString()));
        long chat = other.call("GET", "/account/resources-to-feed-activities/" + id + "?type=live_session", null).getAsJsonObject().get("id").getAsLong();
        other.call("POST", "/account/feed-activities/" + chat + "/comments", "{\"content\":\"Ready when you are\"}");
        TextView comments = room.get().findViewById(com.zenveria.seven.R.id.comments_count);
        waitFor(() -> "1".equals(comments.getText().toString()));
    }

    private static String joinType(ServerAccount viewer, long id) {
        try {
            return viewer.call("GET", "/account/live-sessions/" + id + "/extended-profiles?state=join", null).toString().contains(viewer.username) ? "join" : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean socketOpen(ServerAccount account) {
        try {
            return account.call("GET", "/__test/sockets?kind=live-sessions&account=" + account.id, null).getAsJsonObject().get("open").getAsLong() > 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper while the server, the sockets and the timers answer in real time. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 45_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("not reached in time");
            }
            idle();
            Thread.sleep(100);
        }
    }
}
