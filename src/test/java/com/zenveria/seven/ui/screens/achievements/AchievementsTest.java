package com.zenveria.seven.ui.screens.achievements;

import static com.zenveria.seven.legacy.ui.screens.profiletab.ProfileProgressTest.runClassicSession;
import static com.zenveria.seven.legacy.ui.screens.profiletab.ProfileProgressTest.texts;
import static com.zenveria.seven.legacy.ui.screens.profiletab.ProfileProgressTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.model.achievement.AchievementRules;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Achievements: a finished session that meets a rule unlocks its achievement, which the Profile
 * tab counts and the achievements list shows in its category.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    private AchievementsRepository achievements;

    @Before
    public void finishedSession() throws InterruptedException {
        achievements = KoinJavaComponent.get(AchievementsRepository.class);
        assertFalse(achievements.getAchievementByLocalId(AchievementRules.ACHIEVEMENT_CHALLENGE_ACCEPTED_ID).isUnlocked());
        runClassicSession();
        waitFor(() -> achievements.getAchievementByLocalId(AchievementRules.ACHIEVEMENT_CHALLENGE_ACCEPTED_ID).isUnlocked());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void aSessionUnlocksItsAchievementsAndTheProfileTabCountsThem() {
        assertTrue(achievements.getAchievementByLocalId(AchievementRules.ACHIEVEMENT_STARTING_OUT_ID).isUnlocked());
        assertFalse(achievements.getAchievementByLocalId(AchievementRules.ACHIEVEMENT_HAT_TRICK_ID).isUnlocked());
        int unlocked = achievements.getAllUnlockedAchievements(true).size();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
        waitFor(() -> texts(main).contains(main.getString(R.string.num_achievement, unlocked)));
    }

    @Test
    public void theListShowsTheUnlockedAchievementsOfEachCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorkoutBrowsableActivity.startActivity(main, InnerFragmentType.ACHIEVEMENTS);
        WorkoutBrowsableActivity list = Robolectric.buildActivity(WorkoutBrowsableActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> texts = new ArrayList<>();
        View recycler = list.findViewById(R.id.recyclerView);
        waitFor(() -> {
            // The list is laid out in place, as the screen's Compose host does on a device.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            recycler.layout(0, 0, 320, recycler.getMeasuredHeight());
            texts.clear();
            collect(list.getWindow().getDecorView(), texts);
            return texts.contains("Consecutive Days");
        });
        int consecutiveDays = texts.indexOf("Consecutive Days");
        assertTrue(texts.toString(), consecutiveDays >= 0);
        assertEquals(list.getString(R.string.out_of, 1, 6), texts.get(consecutiveDays + 1));
        Achievement accepted = achievements.getAchievementByLocalId(AchievementRules.ACHIEVEMENT_CHALLENGE_ACCEPTED_ID);
        assertTrue(texts.contains(accepted.getName()));
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
