package com.zenveria.seven.legacy.ui.fragment.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.core.database.entity.HeartEvent;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The debug menu opens only from the settings list of a dev-backend build: in this build
 * (BuildConfig.BUILD_TYPE releasePlay) its row stays hidden, so the menu is not reachable from it;
 * its screens still open and run when started with their types.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void theSettingsListHidesTheDebugRowOutsideDevBuilds() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setOnboardingDisplayed(true);
        preferences.setOnboardingCompleted(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As the Profile tab's settings action does.
        WorkoutBrowsableActivity.startActivity(main, InnerFragmentType.SETTINGS_MAIN);
        Intent next = shadowOf(main).getNextStartedActivity();
        WorkoutBrowsableActivity settings = Robolectric.buildActivity(WorkoutBrowsableActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_support).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.settings_debug).getVisibility());
    }

    /**
     * Opened through WorkoutBrowsableActivity with their types, the debug screens show: the menu
     * runs a local action from its row, the sounds screen lists its rows, and the resources screen
     * lists each built-in workout's icon in every icon type.
     */
    @Test
    public void theDebugScreensOpenAndRunTheirLocalActions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorkoutBrowsableActivity menu = open(main, InnerFragmentType.DEBUG);
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ListViewItemMain
                    && ((ListViewItemMain) list.getChildAt(i)).titleView.getText().toString().equals("Add 20 Extra hearts")) {
                list.getChildAt(i).performClick();
            }
        }
        assertEquals(20, menu.getRealm().where(HeartEvent.class).sum("count").intValue());

        WorkoutBrowsableActivity sounds = open(main, InnerFragmentType.DEBUG_SOUNDS);
        assertTrue(((RecyclerView) sounds.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);

        WorkoutBrowsableActivity resources = open(main, InnerFragmentType.DEBUG_RESOURCES);
        int workouts = (int) resources.getRealm().where(RealmWorkout.class).count();
        int types = WorkoutIconType.values().length;
        assertEquals(types + types * workouts,
                ((RecyclerView) resources.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    private static WorkoutBrowsableActivity open(MainActivity main, InnerFragmentType type) {
        // Each launch waits out the previous one's block on double launches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WorkoutBrowsableActivity.startActivity(main, type);
        WorkoutBrowsableActivity screen = Robolectric.buildActivity(WorkoutBrowsableActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
