package com.zenveria.seven.legacy.ui.fragment.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The debug menu opens only from the settings list of a dev-backend build: in this build
 * (BuildConfig.BUILD_TYPE releasePlay) its row stays hidden, so the menu is not reachable.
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
}
