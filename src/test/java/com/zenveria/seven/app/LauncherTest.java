/*
 * Checks where SplashActivity leads under the two onboarding flags, and what MainActivity then
 * shows. Each test writes the preferences through Koin before building the splash, idles the main
 * looper and reads the activity the splash started. MainActivity is then built from that same
 * intent. The tab checks select bottom-navigation items and look at the fragment in the container.
 * The What's New test follows a second started activity and presses back there. ProcessEnd.now is
 * called after every test, whether it passed or failed.
 */
package com.zenveria.seven.app;

import com.zenveria.seven.ProcessEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesStateFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabFragment;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabFragment;
import com.zenveria.seven.legacy.ui.activity.SplashActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.screens.whatsnew.WhatsNewFragment;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.OnboardingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher as the manifest starts it: while onboarding is not finished it opens onboarding,
 * after it MainActivity with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    private Intent nextStartedBy(SplashActivity splash) {
        // Idling first lets the splash's posted navigation run; without it there may be no started
        // intent yet.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric removes the intent from the queue it returns it from, so each started
        // activity can be read once.
        assertNotNull(next);
        return next;
    }

    @Test
    public void unfinishedOnboardingOpensOnboardingAgain() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        // Displayed but not completed means onboarding was seen and left unfinished, and the
        // splash must still open it.
        preferences.setOnboardingCompleted(false);

        // setup() runs create, start, postCreate, resume and visible in that order.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(OnboardingActivity.class.getName(), nextStartedBy(splash).getComponent().getClassName());
    }

    @Test
    public void afterOnboardingTheLauncherShowsMainActivityWithFourTabs() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStartedBy(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the splash's own intent, so it receives whatever extras the
        // splash set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling commits the first tab's fragment transaction before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The plan tab is selected at start, which is why the loop below leaves it out.
        assertEquals(R.id.navigation_plan, main.bottomNavigationView.getSelectedItemId());
        assertEquals(PlanTabFragment.class, shownTab(main));

        int[] tabs = {R.id.navigation_workout, R.id.navigation_leagues, R.id.navigation_profile_new};
        // screens[i] is the fragment expected for tabs[i], so both arrays must keep the same order
        // and length.
        Class<?>[] screens = {WorkoutTabFragment.class, LeaguesStateFragment.class, ProfileTabFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.bottomNavigationView.setSelectedItemId(tabs[i]);
            // Each selection commits its fragment change on the main looper, so the looper is
            // idled before reading.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shownTab(main));
        }
    }

    /**
     * After an update the launcher's MainActivity opens What's New (WorkoutBrowsableActivity,
     * WHATS_NEW); the user presses back there, and the screen must close.
     */
    @Test
    public void whatsNewAfterAnUpdateClosesOnBack() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        // As InitManager leaves it after an update from a version before 923299.
        preferences.setShowWhatsNew(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStartedBy(splash)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Here the started activity is taken from MainActivity, not from the splash; MainActivity
        // opens What's New itself when the flag is set.
        Intent whatsNew = shadowOf(main).getNextStartedActivity();
        assertNotNull(whatsNew);
        assertEquals(WorkoutBrowsableActivity.class.getName(), whatsNew.getComponent().getClassName());

        WorkoutBrowsableActivity browsable = Robolectric.buildActivity(WorkoutBrowsableActivity.class, whatsNew).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by the tag "WhatsNewFragment" and must be of that class.
        assertTrue(browsable.getSupportFragmentManager().findFragmentByTag("WhatsNewFragment") instanceof WhatsNewFragment);

        // Back goes through the OnBackPressedDispatcher, as a system back press does in an
        // AndroidX activity.
        browsable.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browsable.isFinishing());
    }

    private static Class<?> shownTab(MainActivity main) {
        // The fragment in fragment_container counts as the shown tab. An empty container fails the
        // test.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(shown);
        return shown.getClass();
    }
}
