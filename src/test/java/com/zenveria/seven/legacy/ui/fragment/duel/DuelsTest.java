package com.zenveria.seven.legacy.ui.fragment.duel;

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
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Duels (job 19) through the screens, against the replacement backend: from the Profile tab's
 * Duels, "Duel a friend" lists the accounts the user follows; challenging one sends the challenge
 * to that account, which accepts it, and the first account's Duels screen shows the duel running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuelsTest {

    @BeforeClass
    public static void server() throws Exception {
        BackendServer.start();
    }

    @org.junit.Before
    public void frames() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        ProcessEnd.now();
    }

    @Test
    public void challengeAFriendWhoAccepts() throws Exception {
        ServerAccount me = ServerAccount.create("duel");
        ServerAccount friend = ServerAccount.create("friend");
        me.call("POST", "/account/profiles/" + friend.id + "/connections", "{\"status\":\"following\"}");

        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        preferences.setSyncToken(me.token);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        MainActivity home = main.get();
        waitFor(home, () -> ComposeScreen.composeRoot(home.getWindow().getDecorView()) != null
                && ComposeScreen.find(home, home.getString(R.string.duels)) != null);
        ComposeScreen.click(home, home.getString(R.string.duels));
        ActivityController<WorkoutBrowsableActivity> duels =
                Robolectric.buildActivity(WorkoutBrowsableActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        WorkoutBrowsableActivity list = duels.get();
        waitFor(list, () -> view(list.getWindow().getDecorView(), list.getString(R.string.duel_a_friend)) != null);
        view(list.getWindow().getDecorView(), list.getString(R.string.duel_a_friend)).performClick();
        // Within the screen the friend list opens in place.
        WorkoutBrowsableActivity friends = list;
        waitFor(friends, () -> friends.findViewById(R.id.follow_status_button) != null
                && friends.findViewById(R.id.follow_status_button).isShown());
        friends.findViewById(R.id.follow_status_button).performClick();
        waitFor(friends, () -> friend.call("GET", "/account/challenges", null).toString().contains("\"pending\""));
        long challenge = friend.call("GET", "/account/challenges", null).getAsJsonObject().getAsJsonArray("account_challenges")
                .get(0).getAsJsonObject().get("challenge_id").getAsLong();
        duels.pause().stop().destroy();

        // The friend accepts; the first account's Duels screen shows the duel running.
        friend.call("POST", "/account/challenges", "{\"challenge_id\":" + challenge + ",\"date\":\"" + java.time.LocalDate.now() + "\"}");
        shadowOf(home).clearNextStartedActivities();
        WorkoutBrowsableActivity.startActivity(home, com.zenveria.seven.ui.activity.type.InnerFragmentType.DUELS);
        ActivityController<WorkoutBrowsableActivity> again =
                Robolectric.buildActivity(WorkoutBrowsableActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        WorkoutBrowsableActivity running = again.get();
        // The user pulls the list down to refresh it.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ComposeScreen.settle(running);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                pull.get(running.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        waitFor(running, () -> view(running.getWindow().getDecorView(), running.getString(R.string.active)) != null
                && view(running.getWindow().getDecorView(), "friend") != null);
        again.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    interface Check {
        boolean holds() throws Exception;
    }

    private static void waitFor(android.app.Activity activity, Check check) throws Exception {
        for (int i = 0; i < 40; i++) {
            if (check.holds()) {
                return;
            }
            ComposeScreen.settle(activity);
        }
        System.out.println("TIMEOUT " + texts(activity.getWindow().getDecorView(), new StringBuilder()));
        assertTrue("timed out", check.holds());
    }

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
