package com.zenveria.seven.legacy.ui.fragment.sevenMonthChallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.zenveria.seven.ComposeScreen.click;
import static com.zenveria.seven.ComposeScreen.find;
import static com.zenveria.seven.ComposeScreen.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;


import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.ProgressionResult;
import com.zenveria.seven.domain.model.SevenMonthChallenge;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.fragment.hearts.HeartsFragment;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The seven-month challenge of the saved sessions, as LegacyProgressionCalculator computes it
 * (a missed day costs a heart), on the Profile tab and the challenge and hearts screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SevenMonthChallengeTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    /**
     * Sessions saved three days ago and yesterday, none the day between: the Profile tab shows the
     * calculator's three challenge days; the challenge screen shows them with two hearts left (the
     * missed day cost one), and its heart opens the hearts screen with the same two.
     */
    @Test
    public void theChallengeAndHeartsScreensShowTheProgressionOfTheSavedSessions() throws InterruptedException {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        saveSessionsAt(now - 3 * day, now - day);
        // The 1st of a month refills the hearts of a running challenge.
        int heartsLeft = dayOfMonth(now) == 1 || dayOfMonth(now - day) == 1 ? 3 : 2;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        settle(main);
        String threeDays = main.getResources().getQuantityString(R.plurals.days_c, 3, 3);
        assertNotNull(find(main, threeDays));
        // Logged out, the tab's challenge row only names itself (a toast); the screen opens as the
        // logged-in tab opens it.
        click(main, main.getString(R.string.category_seven_month_challenge_title));
        assertEquals(main.getString(R.string.category_seven_month_challenge_title), ShadowToast.getTextOfLatestToast());
        WorkoutBrowsableActivity.startActivity(main, InnerFragmentType.SEVEN_MONTH_CHALLENGE_INFO, null, Referrer.PROFILE.getValue());
        WorkoutBrowsableActivity challenge = Robolectric.buildActivity(WorkoutBrowsableActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View info = challenge.findViewById(R.id.progress_view);
        assertEquals(threeDays, ReflectionHelpers.getField(info, "subtitleText"));
        assertEquals(heartsLeft, heartsShown(challenge, R.id.image_heart_1, R.id.image_heart_2, R.id.image_heart_3));

        // The hearts screen opens in the same activity.
        challenge.findViewById(R.id.image_heart_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(challenge.getSupportFragmentManager().findFragmentByTag(HeartsFragment.class.getSimpleName()));
        assertEquals(heartsLeft, heartsShown(challenge, R.id.heart_1, R.id.heart_2, R.id.heart_3));
    }

    /**
     * The calculator's rules over a past challenge: one workout on 4 March 2024 starts a challenge
     * with three hearts; each following day without a workout costs one, so it lasts four days (the
     * day its last heart went still counts) and then ends. Today's workout starts a new challenge
     * with three hearts, its first day.
     */
    @Test
    public void aChallengeEndsWhenItsHeartsRunOutAndTheNextWorkoutStartsANewOne() throws InterruptedException {
        Calendar march4 = Calendar.getInstance();
        march4.set(2024, Calendar.MARCH, 4, 12, 0, 0);
        long now = System.currentTimeMillis();
        SevenMonthChallenge challenge = saveSessionsAt(march4.getTimeInMillis(), now).getSevenMonthChallenge();

        assertEquals(4, challenge.getDaysForRecordChallenge());
        assertEquals(List.of(march4.getTimeInMillis(), now), challenge.getChallengeStartTimestamps());
        assertEquals(3, challenge.getCurrentChallengeHearts());
        assertEquals(1, challenge.getProgressDays());
    }

    /** Saves a one-circuit session at each time and waits for the progression they lead to. */
    private static ProgressionResult saveSessionsAt(long... times) throws InterruptedException {
        WorkoutSessionSevenManager sessions = WorkoutSessionSevenManager.newInstance();
        for (long time : times) {
            sessions.addWorkoutSessionSevenFromLegacy(1, time);
        }
        DataChangeManager.getInstance().onSevenWorkoutSessionsChanged(); // as the session saver announces them
        LegacyProgressionCalculator calculator = LegacyProgressionCalculator.getInstance();
        for (int i = 0; i < 500 && calculator.getProgression().getAnyWorkoutsCompleted() < times.length; i++) {
            Thread.sleep(10);
        }
        return calculator.getProgression();
    }

    private static int dayOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** Full hearts: each heart image is drawn at the level of the hearts left, less its position. */
    private static int heartsShown(Activity activity, int... hearts) {
        int full = 0;
        for (int heart : hearts) {
            full += ((ImageView) activity.findViewById(heart)).getDrawable().getLevel() > 0 ? 1 : 0;
        }
        return full;
    }
}
