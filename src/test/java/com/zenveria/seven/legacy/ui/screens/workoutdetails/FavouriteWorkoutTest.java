package com.zenveria.seven.legacy.ui.screens.workoutdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.zenveria.seven.ComposeScreen.click;
import static com.zenveria.seven.ComposeScreen.find;
import static com.zenveria.seven.ComposeScreen.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity;
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesTest;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AssetsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The watch's favourites link opens the workouts list; a workout opened from it is marked
 * favourite on its details screen and unmarked again, and the stored favourites (the list the
 * workout tab shows) follow. It stays locked for the unpaid user. An available workout's row in
 * that list marks it favourite, and unmarks it on a second tap. A workout's exercise row opens
 * that exercise. A category of the workout tab opens its screen, which lists the category's
 * workouts.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouriteWorkoutTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void favouriteAndUnfavouriteFromTheDetailsScreen() {
        Activity activity = Robolectric.buildActivity(ComposeNavigationActivity.class,
                ComposeNavigationActivity.newFavoriteIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle(activity);
        click(activity, "Abs of steel");
        // Its details: the exercises, and Unlock in place of Start for the unpaid user.
        assertNotNull(find(activity, "Exercises"));
        assertNotNull(find(activity, "Unlock"));

        click(activity, "Favorite");
        assertEquals(List.of("Abs of steel"), favourites());
        click(activity, "Favorite");
        assertTrue(favourites().isEmpty());

        // The locked workout's Unlock opens the paywall.
        click(activity, "Unlock");
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(InnerFragmentType.SEVEN_CLUB_INFO.toString(), paywall.getStringExtra(WorkoutBrowsableActivity.class.getName() + ".FRAGMENT_TYPE_ARG"));
    }

    @Test
    public void aTapOnAnAvailableWorkoutInTheWatchsListMarksItAndASecondTapUnmarksIt() {
        Activity activity = Robolectric.buildActivity(ComposeNavigationActivity.class,
                ComposeNavigationActivity.newFavoriteIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle(activity);
        String name = "Warmup";
        click(activity, name);
        LeaguesTest.waitFor(() -> favourites().equals(List.of(name)));
        assertEquals(List.of(name), favourites());
        click(activity, name);
        LeaguesTest.waitFor(() -> favourites().isEmpty());
        assertTrue(favourites().isEmpty());
    }

    @Test
    @Config(qualifiers = "h2000dp") // the details' exercise list is laid out without scrolling
    public void anExerciseRowOpensThatExercise() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        LeaguesTest.waitFor(() -> AssetsManager.getBundleFolder(RuntimeEnvironment.getApplication()).exists()); // the start unpacks the bundled exercises
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openWorkout(WorkoutManager.newInstance(main.getRealm()).getWorkoutByLocalId(1), Referrer.WORKOUTS_FAVOURITE_LIST);
        Activity details = Robolectric.buildActivity(WorkoutBrowsableActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(details);

        // Warmup's first row, Jumping jacks, opens Jumping jacks (its screen goes on the same activity).
        click(details, "Jumping jacks");
        assertEquals("Jumping jacks", ((TextView) details.findViewById(R.id.exercise_name)).getText().toString());
    }

    @Test
    public void aCategoryOfTheWorkoutTabOpensItsScreen() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_workout);
        settle(main);

        click(main, main.getString(R.string.type_cardio));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ComposeNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("extra_start_route").contains("WorkoutCategoryDetails\",\"workoutCategoryId\":1005"));

        // The type category's screen lists its workouts.
        Activity category = Robolectric.buildActivity(ComposeNavigationActivity.class, next).setup().get();
        settle(category);
        List<String> shown = new ArrayList<>();
        for (RealmWorkout workout : main.getRealm().where(RealmWorkout.class).equalTo("categoryId", 1005).findAll()) {
            if (find(category, workout.getName(category)) != null) {
                shown.add(workout.getName(category));
            }
        }
        assertFalse(shown.isEmpty());
    }

    private static List<String> favourites() {
        List<String> names = new ArrayList<>();
        for (RealmWorkout workout : WorkoutManager.newInstance().getAllFavouriteWorkouts()) {
            names.add(workout.getName(RuntimeEnvironment.getApplication()));
        }
        return names;
    }
}
