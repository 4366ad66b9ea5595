package com.zenveria.seven.ui.screens.livesessionwaitingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.zenveria.seven.BackendServer;
import com.zenveria.seven.OtherInstall;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.model.workoutsession.WSHandler;
import com.zenveria.seven.legacy.model.workoutsession.WSScene;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesTest;
import com.zenveria.seven.model.livesession.LiveSessionsFetcher;
import com.zenveria.seven.model.livesession.NextLiveSession;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Live sessions (job 18) against the replacement backend: the logged-in user opens the next
 * session's waiting room shortly before it starts (as the Workout tab's card does), which joins it
 * on the server and opens its socket; a second account (another install, through the server's API
 * and its own socket) joins and comments there, and the comments panel shows that comment and the
 * user's own under their authors. When the countdown ends the session runs in
 * WSActivity: the other's reaction shows over the socket, the user's own reaction reaches the
 * other, and ending the session removes the user from it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSessionTest {

    private ActivityController<WSActivity> session;
    private WebSocket otherSocket;

    @After
    public void tearDown() throws ReflectiveOperationException {
        if (otherSocket != null) {
            otherSocket.cancel();
        }
        if (session != null) {
            session.get().finish();
            session.pause();
        }
        ProcessEnd.now();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fromTheWaitingRoomTheSessionShowsTheOtherAndSendsTheUsersReactionBack() throws Exception {
        OtherInstall me = OtherInstall.signUp("ada");
        OtherInstall other = OtherInstall.signUp("bob");
        // The device's own identifier, which the system gives every install.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "ls" + me.id);
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        preferences.setSyncToken(me.token);
        // The next session starts in 45 seconds: one may join it now.
        JsonObject next = other.call("GET", "live-sessions", null).getAsJsonArray().get(0).getAsJsonObject();
        BackendServer.post("https://api.trainer.example/__test/clock",
                "{\"seconds\":" + (next.get("seconds_until_session").getAsLong() - 45) + "}");
        long id = next.get("live_session_id").getAsLong();

        // The Workout tab has the sessions fetched when its live-session card opens the room.
        LiveSessionsFetcher sessions = LiveSessionsFetcher.getInstance(ApiCoordinator.getInstance(RuntimeEnvironment.getApplication()));
        waitFor(() -> sessions.nextLiveSession(id) != null);
        NextLiveSession card = sessions.nextLiveSession(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutBrowsableActivity.class)
                .putExtra("com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_TYPE_ARG", InnerFragmentType.LIVE_SESSION_WAITING_ROOM.name())
                .putExtra("com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_ARGUMENTS_ARG",
                        new String[] {String.valueOf(id), String.valueOf(card.getSecondsLeft())});
        ActivityController<WorkoutBrowsableActivity> room = Robolectric.buildActivity(WorkoutBrowsableActivity.class, intent).setup();
        waitFor(() -> joined(other, id).contains(me.name));
        waitFor(() -> me.socketOpen("live-sessions"));

        // The other joins and comments; the room shows both over its socket.
        other.call("POST", "account/live-sessions", "{\"live_session_id\":" + id + ",\"live_session_join_type\":\"join\"}");
        long chat = other.call("GET", "account/resources-to-feed-activities/" + id + "?type=live_session", null).getAsJsonObject().get("id").getAsLong();
        other.call("POST", "account/feed-activities/" + chat + "/comments", "{\"content\":\"Ready when you are\"}");
        TextView comments = room.get().findViewById(R.id.comments_count);
        waitFor(() -> "1".equals(comments.getText().toString()));
        // The comments panel shows the other's comment and the user's own, each with its author.
        room.get().findViewById(R.id.comments).performClick();
        View panel = room.get().findViewById(R.id.all_comments_view);
        ((TextView) panel.findViewById(R.id.chat_edit_text)).setText("On my way");
        panel.findViewById(R.id.send_button).performClick();
        waitFor(() -> "2".equals(comments.getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        LeaguesTest.picture(room.get(), "live-session-comments");
        List<String> shown = LeaguesTest.texts(room.get());
        assertTrue(shown.toString(), shown.containsAll(List.of(other.name, "Ready when you are", me.name, "On my way")));
        panel.findViewById(R.id.exit_cross).performClick();
        View participants = room.get().findViewById(R.id.participants);
        waitFor(participants::hasOnClickListeners);
        LeaguesTest.picture(room.get(), "live-session-waiting-room");
        participants.performClick();
        TextView joinedCount = room.get().findViewById(R.id.joined_user_count);
        waitFor(() -> joinedCount.getText().toString().startsWith("2 "));
        assertEquals(View.VISIBLE, room.get().findViewById(R.id.all_participants_view).getVisibility());
        LeaguesTest.picture(room.get(), "live-session-participants");

        // The countdown ends: the room opens the main screen under the session, as the system's
        // CLEAR_TOP closes the room, and the session runs with the people who joined.
        Intent started = null;
        for (long end = System.nanoTime() + 90_000_000_000L; started == null || !started.getComponent().getClassName().equals(WSActivity.class.getName()); ) {
            if (System.nanoTime() > end) {
                throw new AssertionError("the session did not start");
            }
            // The countdown ticks every second on the main looper: it is run often, so no second is missed.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            Intent intentStarted = shadowOf(room.get()).getNextStartedActivity();
            if (intentStarted != null) {
                started = intentStarted;
                if (started.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
                }
            }
        }
        room.pause().stop().destroy();
        waitFor(() -> !me.socketOpen("live-sessions"));
        assertTrue(joined(other, id).contains(me.name));
        session = Robolectric.buildActivity(WSActivity.class, started).setup();
        WSActivity ws = session.get();
        waitFor(() -> me.socketOpen("live-sessions"));

        // The other's reaction, sent over its socket, reaches the session; the next exercise shows it.
        List<String> otherHears = new CopyOnWriteArrayList<>();
        String socketToken = other.call("GET", "account/websockets/tokens/bob", null).getAsJsonObject().get("token").getAsString();
        otherSocket = new OkHttpClient().newWebSocket(new Request.Builder()
                .url("wss://live.api.workout.example/live-sessions/" + id + "/" + socketToken).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                otherHears.add(text);
            }
        });
        waitFor(() -> other.socketOpen("live-sessions"));
        otherSocket.send("{\"reaction_type\":\"fire\"}");
        waitFor(() -> !((java.util.Map<?, ?>) ReflectionHelpers.getField(ws, "liveSessionReactions")).isEmpty());
        while (scene(ws) == null || scene(ws).getSceneType() != WSScene.SceneType.REST) {
            tick(ws);
        }
        while (scene(ws).getSceneType() != WSScene.SceneType.EXERCISE) {
            tick(ws);
        }
        ViewGroup floating = ws.findViewById(R.id.animated_reactions_holder);
        assertTrue(floating.getChildCount() > 0);
        TextView people = ws.findViewById(R.id.peopleTextView);
        waitFor(() -> "2 people working out".equals(people.getText().toString()));
        LeaguesTest.picture(ws, "live-session-exercise");

        // In the rest the user picks a reaction; the server hands it to the other.
        while (scene(ws).getSceneType() != WSScene.SceneType.REST) {
            tick(ws);
        }
        View picker = ws.findViewById(R.id.reactions_picker);
        assertEquals(View.VISIBLE, picker.getVisibility());
        LeaguesTest.picture(ws, "live-session-rest");
        ViewGroup reactions = ws.findViewById(R.id.reactions_holder);
        View like = reactions.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = like.getX() + like.getWidth() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, like.getY() + 1, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, like.getY() + 1, 0));
        waitFor(() -> otherHears.stream().anyMatch(m -> m.contains("\"boost_added\":\"like\"")));

        // Ending the session (the end button, then the dialog's cancel) leaves it on the server.
        ws.findViewById(R.id.ws_main_view).performClick();
        ws.findViewById(R.id.end_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> otherHears.stream().anyMatch(m -> m.contains("\"user_left\":\"" + me.id + "\"")));
        assertFalse(joined(other, id).contains(me.name));
    }

    private static String joined(OtherInstall viewer, long id) {
        try {
            return viewer.call("GET", "account/live-sessions/" + id + "/extended-profiles?state=join", null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static WSScene scene(WSActivity ws) {
        return ((WSHandler) ReflectionHelpers.getField(ws, "wsHandler")).getState().getCurrentScene();
    }

    /** One beat of the session's 0.5 s timer, delivered on the main looper as the timer does. */
    private static void tick(WSActivity ws) {
        WSHandler.invokeOnTimerTick(ReflectionHelpers.getField(ws, "wsHandler"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper while the server, the sockets and the timers answer in real time. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 45_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
