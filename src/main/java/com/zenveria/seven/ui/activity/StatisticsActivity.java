/*
 * Hosts a StatisticsFragment in the shared fragment wrapper under the statistics toolbar title; a
 * static starter logs the tap event before launching it.
 */
package com.zenveria.seven.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.profile.ViewStatisticsTapped;
import com.zenveria.seven.ui.activity.base.FragmentWrapperActivity;
import com.zenveria.seven.legacy.ui.fragment.statistics.StatisticsFragment;

public class StatisticsActivity extends FragmentWrapperActivity<StatisticsFragment>
{

    /**
     * Sends the analytics event first, then starts the activity with a plain intent that carries
     * no extras.
     */
    public static void startStatisticsActivity(final Activity ctx){
        AnalyticsController.getInstance().sendEvent(new ViewStatisticsTapped());

        Intent	intervalIntent = new Intent(ctx, StatisticsActivity.class);
        ctx.startActivity(intervalIntent);
    }

    @Override
    protected StatisticsFragment createFragment() {
        return new StatisticsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        changeToolbarTitle(getString(R.string.statistics));
    }

    /**
     * Answers false to the wrapper's passIntentExtrasAsArgument query; startStatisticsActivity
     * puts no extras on its intent in any case.
     */
    @Override
    public boolean passIntentExtrasAsArgument() {
        return false;
    }
}
