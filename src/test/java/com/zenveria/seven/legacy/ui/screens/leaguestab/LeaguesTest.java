package com.zenveria.seven.legacy.ui.screens.leaguestab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.zenveria.seven.OtherInstall;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.time.Duration;
import android.app.Activity;
import android.view.ViewGroup;
import org.koin.java.KoinJavaComponent;
import com.zenveria.seven.ui.dialog.LoginSheetFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;

/**
 * The Leagues tab (MainActivity's third tab). The JDK's TLS (Conscrypt off)
 * reads the trust store that holds the replacement backend's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaguesTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLoggedOutUserIsAskedToJoinLeaguesAndTheButtonOpensTheLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_leagues);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LeaguesStateFragment);
        View view = shown.requireView();
        assertEquals(main.getString(R.string.join_leagues), ((TextView) view.findViewById(R.id.leaguesTitle)).getText().toString());
        TextView button = view.findViewById(R.id.leaguesButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(main.getString(R.string.join_leagues), button.getText().toString());
        picture(main, "leagues-logged-out");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(LoginSheetFragment.class.getSimpleName()));
    }

    @Test
    public void twoAccountsOfOneLeagueSeeEachOtherRankedByTheirWorkouts() throws Exception {
        OtherInstall me = OtherInstall.signUp("ann");
        OtherInstall other = OtherInstall.signUp("bob");
        for (int i = 0; i < 3 && !other.call("GET", "account/league", null).toString().contains(me.name); i++) {
            // The shared server groups accounts by twenties: the two landed in two leagues.
            me = other;
            other = OtherInstall.signUp("bob");
        }
        me.finishWorkouts(1);
        other.finishWorkouts(2);
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setSyncToken(me.token);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_leagues);
        String meName = me.name, otherName = other.name;
        waitFor(() -> texts(main).contains(meName) && texts(main).contains(otherName));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LeaguesFragment);
        List<String> ranking = texts(main);
        // Each row reads name, rank, workouts: bob (2 workouts) ranks above ann (1); the shared
        // server may hold other members of the league.
        int first = ranking.indexOf(otherName), second = ranking.indexOf(meName);
        assertEquals(ranking.toString(), "2", ranking.get(first + 2));
        assertEquals(ranking.toString(), "1", ranking.get(second + 2));
        assertTrue(ranking.toString(), Integer.parseInt(ranking.get(first + 1)) < Integer.parseInt(ranking.get(second + 1)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommentInTheLobbyReachesTheOtherMembersOpenLobby() throws Exception {
        OtherInstall me = OtherInstall.signUp("cyd");
        OtherInstall other = OtherInstall.signUp("dee");
        for (int i = 0; i < 3 && !other.call("GET", "account/league", null).toString().contains(me.name); i++) {
            me = other;
            other = OtherInstall.signUp("dee");
        }
        other.call("POST", "account/feed-activities/lobby/comments?type=leagues", "{\"content\":\"Morning all\"}");
        // The device's own identifier, which the system gives every install (the socket token asks for it).
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "lobby" + me.id);
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setSyncToken(me.token);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_leagues);
        String meName = me.name;
        waitFor(() -> texts(main).contains(meName));
        main.findViewById(R.id.lobby_button).performClick();
        WorkoutBrowsableActivity lobby = Robolectric.buildActivity(WorkoutBrowsableActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(laidOut(lobby)).contains("Morning all"));

        // The other member's new comment arrives over the lobby's socket; the user's own goes to the server.
        waitFor(() -> lobby.findViewById(R.id.add_comment_view).isShown());
        OtherInstall user = me;
        waitFor(() -> user.socketOpen("league-lobbies") && listening(com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents.class));
        other.call("POST", "account/feed-activities/lobby/comments?type=leagues", "{\"content\":\"Who is in today?\"}");
        waitForRow(lobby, "Who is in today?");
        ((TextView) lobby.findViewById(R.id.edit_text)).setText("Count me in");
        lobby.findViewById(R.id.image_view_send).performClick();
        OtherInstall reader = other;
        waitFor(() -> lobbyOf(reader).contains("Count me in"));
        // The sent comment is a row of the list (the comment box's own text aside).
        waitForRow(lobby, "Count me in");
        picture(lobby, "league-lobby");
    }

    /**
     * Waits for a row of the lobby's list that shows the text. The list lays out only the rows on
     * screen, in time order, and others' activities may be dated later (the arena tests move the
     * server's clock): the rows are looked through, one scroll a frame.
     */
    private static void waitForRow(Activity lobby, String text) {
        androidx.recyclerview.widget.RecyclerView rows = lobby.findViewById(R.id.lobby_items);
        int[] position = {0};
        waitFor(() -> {
            List<String> shown = new ArrayList<>();
            collect(laidOut(lobby).findViewById(R.id.lobby_items), shown);
            rows.scrollToPosition(position[0]++ % Math.max(1, rows.getAdapter().getItemCount()));
            return shown.contains(text);
        });
    }

    /** The screen's views sit in Compose (the browsable screens' frame): its layout pass places them. */
    public static Activity laidOut(Activity activity) {
        com.zenveria.seven.ComposeScreen.composeRoot(activity.getWindow().getDecorView()).measureAndLayoutForTest();
        return activity;
    }

    /**
     * Whether the app's socket of this kind has a collector: the socket's messages go to a shared
     * flow that drops what arrives while nothing collects it.
     */
    public static boolean listening(Class<? extends com.zenveria.seven.service.api.components.websockets.WebSocketProvider<?>> type) {
        try {
            java.lang.reflect.Field listener = com.zenveria.seven.service.api.components.websockets.WebSocketProvider.class.getDeclaredField("webSocketListener");
            listener.setAccessible(true);
            Object flow = ((com.zenveria.seven.service.api.components.websockets.WebSocketListener) listener.get(KoinJavaComponent.get(type))).getSocketEventFlow();
            return ((kotlinx.coroutines.flow.MutableSharedFlow<?>) flow).getSubscriptionCount().getValue() > 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String lobbyOf(OtherInstall member) {
        try {
            return member.call("GET", "account/feed-activities/lobby?type=leagues&limit=50", null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A picture of the screen in target/pictures, to look at. */
    public static void picture(Activity activity, String name) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        new java.io.File("target/pictures").mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/pictures/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 4000 && !condition.getAsBoolean(); i++) { // under load the backend work behind a screen can take tens of seconds
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of the activity's shown views, in their order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
