package com.zenveria.seven.legacy.ui.screens.workoutdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's favourites link opens the workouts list; a workout opened from it is marked
 * favourite on its details screen and unmarked again, and the stored favourites (the list the
 * workout tab shows) follow. It stays locked for the unpaid user. A category of the workout tab
 * opens its screen.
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
    }

    private static List<String> favourites() {
        List<String> names = new ArrayList<>();
        for (RealmWorkout workout : WorkoutManager.newInstance().getAllFavouriteWorkouts()) {
            names.add(workout.getName(RuntimeEnvironment.getApplication()));
        }
        return names;
    }

    /** The screens load on background dispatchers: lets them and the frames run. */
    private static void settle(Activity activity) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ViewRootForTest root = composeRoot(activity.getWindow().getDecorView());
            if (root != null) {
                root.measureAndLayoutForTest();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void click(Activity activity, String text) {
        SemanticsNode node = find(activity, text);
        assertNotNull(text, node);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle(activity);
    }

    private static SemanticsNode find(Activity activity, String text) {
        return find(composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().equals("[" + text + "]")) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest root = composeRoot(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }
}
