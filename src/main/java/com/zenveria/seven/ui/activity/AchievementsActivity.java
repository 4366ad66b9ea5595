/*
 * Hosts the achievements fragment inside the shared fragment-wrapper activity and titles the
 * screen. A static starter sends a view-achievements analytics event and then launches the
 * activity. passIntentExtrasAsArgument returns false, so intent extras are not passed on as
 * fragment arguments.
 */
package com.zenveria.seven.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenveria.seven.R;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.profile.ViewAchievementsTapped;
import com.zenveria.seven.ui.activity.base.FragmentWrapperActivity;
import com.zenveria.seven.ui.screens.achievements.AchievementsFragment;

public class AchievementsActivity extends FragmentWrapperActivity<AchievementsFragment> {

    @Override
    protected AchievementsFragment createFragment() {
        return new AchievementsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.achievements));
    }

    @Override
    public boolean passIntentExtrasAsArgument() {
        return false;
    }

    public static void startAchievementsActivity(Activity activity) {
        // The event is sent before the launch, so it is still counted if startActivity throws.
        AnalyticsController.getInstance().sendEvent(new ViewAchievementsTapped());
        activity.startActivity(new Intent(activity, AchievementsActivity.class));
    }
}
