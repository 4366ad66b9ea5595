/*
 * Hosts the custom workout screen, either for a new workout or for an existing one identified by a
 * local or a remote id. createFragment turns the intent extras into a local id, looking the
 * workout up in Realm by remote id when only that is given, and builds the fragment from it. The
 * activity passes results from the exercise picker and other child screens to the fragment. From
 * onCreate to onDestroy it listens for config and workout-change events to refresh the fragment's
 * views. The fragment gets the first chance to handle back and Up before the activity finishes,
 * and setResultDeleted reports a deletion to the caller.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.workout.CreateCustomWorkoutTapped;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.base.FragmentWrapperActivity;
import com.zenveria.seven.ui.screens.customworkout.CustomWorkoutFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;

import java.util.ArrayList;

public class CustomWorkoutActivity extends FragmentWrapperActivity<CustomWorkoutFragment> implements EventBus.ConfigChangeListener, EventBus.WorkoutChangeListener {
    public static final String WORKOUT_ID_LOCAL_ARG = "WORKOUT_ID_LOCAL_ARG";
    public static final String WORKOUT_ID_REMOTE_ARG = "WORKOUT_ID_REMOTE_ARG";
    public static final String START_WITH_NAMING_ARG = "START_WITH_NAMING_ARG";
    public static final String SCROLL_TO_COMMENTS = "SCROLL_TO_COMMENTS_ARG";
    /**
     * Result code returned by setResultDeleted, with the workout's local and remote ids in the
     * result intent.
     */
    public static final int RESULT_DELETED = 499;
    /**
     * Local id that createWorkout uses for an unsaved workout; because it is non-zero,
     * createFragment still builds a fragment for it.
     */
    public static final int NEW_WORKOUT_ID = -10;
    
    /**
     * The same array is used to subscribe and unsubscribe, so the two calls always cover the same
     * events.
     */
    private final static EventType[] UI_EVENTS = new EventType[] { EventType.CONFIG_CHANGE, EventType.WORKOUTS_CHANGED };
    
    public static void createWorkout(BaseActivity activity, Referrer referrer) {
        final Intent intent = new Intent(activity, CustomWorkoutActivity.class);
        intent.putExtra(WORKOUT_ID_LOCAL_ARG, NEW_WORKOUT_ID);
        intent.putExtra(START_WITH_NAMING_ARG, true);
        // Both entry points use request code 108, so the caller receives every outcome, including
        // RESULT_DELETED, under one code.
        activity.startActivityForResult(intent, 108);
        activity.overridePendingTransitions(true);

        AnalyticsController.getInstance().sendEvent(new CreateCustomWorkoutTapped(referrer));
    }

    /**
     * Either id may be null and is then left out of the intent; createFragment reads a missing id
     * as 0.
     */
    public static void showWorkoutForResult(BaseActivity activity, Integer workoutIdLocal, Long workoutIdRemote, boolean scrollToComments) {
        final Intent intent = new Intent(activity, CustomWorkoutActivity.class);

        if(workoutIdLocal != null) {
            intent.putExtra(WORKOUT_ID_LOCAL_ARG, workoutIdLocal);
        }
        if(workoutIdRemote != null) {
            intent.putExtra(WORKOUT_ID_REMOTE_ARG, workoutIdRemote);
        }
        intent.putExtra(SCROLL_TO_COMMENTS, scrollToComments);
        activity.startActivityForResult(intent, 108);
        activity.overridePendingTransitions(true);
    }

    @Override
    protected CustomWorkoutFragment createFragment() {
        // Zero means no id for both kinds, which is also the default when the intent has no
        // extras.
        int workoutIdLocal = 0;
        long workoutIdRemote = 0;
        boolean scrollToComments = false;

        if(getIntent().getExtras() != null) {
            workoutIdLocal = getIntent().getExtras().getInt(WORKOUT_ID_LOCAL_ARG, /* defaultValue = */0);
            workoutIdRemote = getIntent().getExtras().getLong(WORKOUT_ID_REMOTE_ARG, /* defaultValue = */0);
            scrollToComments = getIntent().getExtras().getBoolean(SCROLL_TO_COMMENTS, false);
        }

        // A remote id is resolved only when no local id was given. For example, local absent and
        // remote 12345 stored with local id 7 opens workout 7; if no stored workout matches, the
        // local id stays 0.
        if(workoutIdRemote != 0 && workoutIdLocal == 0) {
            final WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(getRealm());
            final RealmWorkout workout = workoutManagerSync.getWorkoutByRemoteId(workoutIdRemote);
            workoutIdLocal = workout != null ? workout.getLocalId() : 0;
        }

        // With no usable local id, null is returned to the base class instead of a fragment.
        if (workoutIdLocal != 0)
            return CustomWorkoutFragment.newInstance(workoutIdLocal, scrollToComments, null);
        else {
            return null;
        }
    }

    @Override
    public boolean passIntentExtrasAsArgument() {
        // Extras are not forwarded as arguments because createFragment passes the resolved id to
        // newInstance itself.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 106 comes from CustomAddExercisesActivity.startChooserForResult, and the
        // selected ids return under its SELECTED_EXERCISES_ARG key.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            final ArrayList<Integer> selectedExerciseIds = data.getIntegerArrayListExtra(CustomAddExercisesActivity.SELECTED_EXERCISES_ARG);
            getInnerFragment().onExercisesAddedResult(selectedExerciseIds);
        } else if(requestCode == 115 && resultCode == RESULT_OK) {
            final ArrayList<Integer> deletedExerciseIds = data.getIntegerArrayListExtra("ARG_DELETED_EXERCISES");
            if (deletedExerciseIds != null) {
                getInnerFragment().onExerciseDeletedResult(deletedExerciseIds);
            }

            final boolean hasStartWorkoutClicked = data.getBooleanExtra("ARG_START_WORKOUT_CLICKED", false);
            if (hasStartWorkoutClicked) {
                getInnerFragment().startWorkout(WorkoutStartTapped.TriggerType.EXERCISE_PLAY_BUTTON);
            }
        }

        // Checked separately from the chain above; the bitmap is decoded from the capture intent
        // only when data is non-null and the fragment is valid.
        if (requestCode == 111 && resultCode == RESULT_OK && data != null && getInnerFragment().isValid()) {
            final Bitmap bitmap = AndroidUtils.getBitmapFromImageCaptureIntent(this, data);
            getInnerFragment().onImageReceivedFromResult(bitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance at back; the default behaviour runs only if the
        // fragment reports that it did not handle it.
        if (isInnerFragmentValid() && getInnerFragment().onBackButtonPressed()) {
            // handled back press, do nothing
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAllowOrientationChange(false);
        super.onCreate(savedInstanceState);
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing the same events stops the bus from calling into a destroyed activity.
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // When the fragment does not consume Up, the activity finishes with RESULT_OK and
                // a home-pressed flag, so the caller can tell Up apart from other exits.
                if (isInnerFragmentValid() && getInnerFragment().onBackButtonPressed()) {
                    // handled back press, do nothing
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("BaseActivity.ARG_HOME_PRESSED", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;
            default:
                // Other items return false directly without calling the base class's menu
                // handling.
                return false;
        }
    }

    @Override
    public void onWorkoutChanged() {
        // Both event callbacks do the same refresh, and only while the fragment is valid, because
        // events can arrive at any time during the subscription.
        if (isInnerFragmentValid()) {
            getInnerFragment().setupViews();
        }
    }

    @Override
    public void onWorkoutConfigChanged() {
        if (isInnerFragmentValid()) {
            getInnerFragment().setupViews();
        }
    }

    /**
     * Finishes with RESULT_DELETED; the ids go back under the same keys that were used to open the
     * screen.
     */
    public void setResultDeleted(int id, long remoteId) {
        Intent intent = new Intent();
        intent.putExtra(WORKOUT_ID_LOCAL_ARG, id);
        intent.putExtra(WORKOUT_ID_REMOTE_ARG, remoteId);
        setResult(RESULT_DELETED, intent);
        finish();
    }
}
