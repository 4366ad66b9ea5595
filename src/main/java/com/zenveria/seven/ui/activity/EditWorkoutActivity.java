/*
 * Hosts the workout editor fragment in an activity whose action bar is replaced by a custom view
 * holding a counter and a done button. createWorkout and editWorkout start it without or with an
 * ARG_WORKOUT extra. The done button forwards to the fragment's handleDone, and updateCounter
 * writes "value / max" into the bar. The activity listens on the event bus only between onResume
 * and onPause, to show rewarded achievements.
 */
package com.zenveria.seven.ui.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.Workout;
import com.zenveria.seven.ui.activity.base.FragmentWrapperActivity;
import com.zenveria.seven.ui.fragment.EditWorkoutFragment;
import com.squareup.otto.Subscribe;

public class EditWorkoutActivity extends FragmentWrapperActivity<EditWorkoutFragment> {

    private TextView counterView;

    public static void createWorkout(Context activity) {
        Intent intent = new Intent(activity, EditWorkoutActivity.class);
        activity.startActivity(intent);
    }

    public static void editWorkout(Context activity, Workout workout) {
        Intent intent = new Intent(activity, EditWorkoutActivity.class);
        intent.putExtra("ARG_WORKOUT", workout);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initCustomActionBar runs before super.onCreate, so counterView and the done listener
        // already exist when the base activity's own creation runs.
        initCustomActionBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and unregistration in onPause keep bus events limited to the time the
        // activity is in the foreground.
        EventBus.getBus().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getBus().unregister(this);
        super.onPause();
    }

    @Override
    public boolean passIntentExtrasAsArgument() {
        // The ARG_WORKOUT extra is the fragment's argument.
        return true;
    }

    @Override
    protected EditWorkoutFragment createFragment() {
        return new EditWorkoutFragment();
    }

    private void initCustomActionBar() {
        final LayoutInflater inflater = (LayoutInflater) getActionBar()
                .getThemedContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        final View customView = inflater.inflate(
                R.layout.edit_workout_action_bar, null);
        counterView = (TextView)customView.findViewById(R.id.counterTv);
        View doneView = customView.findViewById(R.id.doneTv);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // This is the fragment instance that the base activity built through
                // createFragment.
                final EditWorkoutFragment fragment = getInnerFragment();
                fragment.handleDone();
            }
        });

        final ActionBar ab = getActionBar();
        // The mask has three bits and only DISPLAY_SHOW_CUSTOM is set within it, so the title and
        // home icon are switched off while other display options stay unchanged.
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE
                        | ActionBar.DISPLAY_SHOW_HOME);
        ab.setCustomView(customView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
    }

    public void updateCounter(int value, int max) {
        // For example, value 3 and max 10 show "3 / 10".
        counterView.setText(String.format("%d / %d", value, max));
    }

    @Subscribe
    public void onAchievementsRewarded(AppEvents.OnAchievementsRewardedEvent event) {
        // The base activity shows each rewarded achievement.
        for (Achievement achievement : event.achievements) onAchievementUnlocked(achievement.getBackendId());
    }

}
