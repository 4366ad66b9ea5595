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
    public void aLoggedOutUserIsAskedToJoinLeaguesAndTheButtonOpensTheLogin() {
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

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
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
    private static List<String> texts(Activity activity) {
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
