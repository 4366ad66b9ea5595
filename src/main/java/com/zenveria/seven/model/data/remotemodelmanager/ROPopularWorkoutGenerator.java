/*
 * Ranks the workouts a user did most often within a recent window of days. Callers feed sessions
 * one at a time through addWorkoutSession. It skips sessions at or below the cutoff, and otherwise
 * either bumps the count of a matching entry or appends a new entry of custom, built-in or
 * external kind. getPopularWorkouts then sorts the entries by count and returns the top ones. The
 * static helpers resolve a display name and an image for one ranked entry according to its kind,
 * looking built-in workouts up through WorkoutManager.
 */
package com.zenveria.seven.model.data.remotemodelmanager;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.model.data.remotemodel.objects.ROPopularWorkout;
import com.zenveria.seven.model.data.remotemodel.objects.ROPopularWorkoutExternal;
import com.zenveria.seven.model.data.remotemodel.objects.ROPopularWorkoutSeven;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ROPopularWorkoutGenerator {
    /**
     * Entries kept in insertion order until getPopularWorkouts sorts them in place.
     */
    private List<ROPopularWorkout> popularWorkouts;
    /**
     * Millisecond cutoff computed once at construction; sessions with a timestamp at or below it
     * are ignored.
     */
    private long timestampBack;
    /**
     * Gson instance used to unpack each entry's payload while matching sessions.
     */
    private Gson gson;

    public ROPopularWorkoutGenerator(int numDays, Gson gson) {
        this.gson = gson;
        // E.g. numDays 7 gives 604800000 ms, which is subtracted from the current time before
        // DateTimeUtils.getDayStart is applied.
        long duration = TimeUnit.DAYS.toMillis(numDays);
        timestampBack = DateTimeUtils.getDayStart(System.currentTimeMillis() - duration);
        popularWorkouts = new ArrayList<>();
    }

    /**
     * Returns the empty string for null input or when no custom workout activity can be read from
     * the payload. Otherwise it returns the custom workout's image, which may itself be null.
     */
    public static String getCustomWorkoutImage(ROPopularWorkout ROPopularWorkout) {
        if (ROPopularWorkout == null)
            return "";

        String imagePath = "";
        ROCustomWorkoutActivity customWorkout = ROPopularWorkout.getResourceSevenWorkoutSession(new Gson());
        if (customWorkout != null)
            imagePath = customWorkout.getCustomWorkout().getImage();

        return imagePath;

    }

    /**
     * -1 means no image was found. A custom workout yields 0, since its image is a string path
     * read through getCustomWorkoutImage. A built-in workout uses the large icon of the local
     * RealmWorkout with the matching backend id, and an external session uses the regular icon of
     * its activity.
     */
    public static int getPopularWorkoutImage(ROPopularWorkout ROPopularWorkout, WorkoutManager workoutManager) {
        if (ROPopularWorkout == null)
            return -1;

        int resource = -1;
        switch (ROPopularWorkout.getType()) {
            case SEVEN_SESSION:
                ROPopularWorkoutSeven popularWorkoutSeven = ROPopularWorkout.getResourcePopularWorkoutSeven(new Gson());
                if (popularWorkoutSeven != null) {
                    RealmWorkout workout = workoutManager.getWorkoutByBackendId(popularWorkoutSeven.getWorkoutId());
                    if (workout != null)
                        resource = workout.getIconResId(SevenApplication.getAppContext(), WorkoutIconType.ICON_LARGE);
                }
                break;
            case CUSTOM_WORKOUT:
                ROCustomWorkoutActivity customWorkout = ROPopularWorkout.getResourceSevenWorkoutSession(new Gson());
                if (customWorkout != null)
                    resource = 0;
                break;
            case EXTERNAL_SESSION:
                ROPopularWorkoutExternal popularWorkoutExternal = ROPopularWorkout.getResourcePopularWorkoutExternal(new Gson());
                if (popularWorkoutExternal != null) {
                    resource = popularWorkoutExternal.getActivity().getInfo().getIconRegularDrawableRes();
                }
                break;
        }

        return resource;

    }

    public static String getPopularWorkoutName(Context context,
                                               ROPopularWorkout ROPopularWorkout,
                                               WorkoutManager workoutManager) {

        // This default title is returned for null input, or when the payload or the local workout
        // can't be found.
        String name = context.getResources().getString(R.string.title_workout);
        if (ROPopularWorkout == null)
            return name;

        switch (ROPopularWorkout.getType()) {
            case SEVEN_SESSION:
                ROPopularWorkoutSeven popularWorkoutSeven = ROPopularWorkout.getResourcePopularWorkoutSeven(new Gson());
                if (popularWorkoutSeven != null) {
                    RealmWorkout workout = workoutManager.getWorkoutByBackendId(popularWorkoutSeven.getWorkoutId());
                    if (workout != null)
                        name = workout.getName();
                }
                break;
            case CUSTOM_WORKOUT:
                ROCustomWorkoutActivity customWorkout = ROPopularWorkout.getResourceSevenWorkoutSession(new Gson());
                if (customWorkout != null)
                    name = customWorkout.getCustomWorkout().getName();
                break;
            case EXTERNAL_SESSION:
                ROPopularWorkoutExternal popularWorkoutExternal = ROPopularWorkout.getResourcePopularWorkoutExternal(new Gson());
                if (popularWorkoutExternal != null) {
                    // An external session's own name wins; without one, the activity's localized
                    // name is used.
                    name = popularWorkoutExternal.getName() != null ?
                            popularWorkoutExternal.getName() : context.getString(popularWorkoutExternal.getActivity().getInfo().getNameResString());
                }
                break;
        }

        return name;
    }


    /**
     * Each visited entry is stamped with its position as the iteration index, which breaks ties
     * when sorting. A match increments that entry's count and returns at once. Each case skips an
     * entry when the payload or the needed workout data is missing, so a session only matches
     * entries of the kind its data supports.
     */
    public void addWorkoutSession(@Nullable RealmWorkout workout, @Nullable ROActivity activity, long timeStamp) {
        if (timeStamp <= timestampBack)
            return;

        for (int i = 0; i < popularWorkouts.size(); i++) {
            popularWorkouts.get(i).setIterationIndex(i);
            switch (popularWorkouts.get(i).getType()) {
                case CUSTOM_WORKOUT:
                    ROCustomWorkoutActivity customWorkout = popularWorkouts.get(i).getResourceSevenWorkoutSession(gson);
                    if (customWorkout == null || workout == null || !workout.isCustom() || workout.getSyncable() == null)
                        continue;

                    // A custom workout matches by the remote id of its sync record.
                    if (customWorkout.getCustomWorkout().getRemoteId() == workout.getSyncable().getRemoteId()) {
                        popularWorkouts.get(i).incrementCount();
                        return;
                    }
                    break;
                case SEVEN_SESSION:
                    ROPopularWorkoutSeven popularWorkoutSeven = popularWorkouts.get(i).getResourcePopularWorkoutSeven(gson);
                    if (popularWorkoutSeven == null || workout == null || workout.getBackendId() == null)
                        continue;

                    // A built-in workout matches by backend id.
                    if (popularWorkoutSeven.getWorkoutId() == workout.getBackendId()) {
                        popularWorkouts.get(i).incrementCount();
                        return;
                    }
                    break;
                case EXTERNAL_SESSION:
                    ROPopularWorkoutExternal externalWorkout = popularWorkouts.get(i).getResourcePopularWorkoutExternal(gson);
                    if (externalWorkout == null || activity == null)
                        continue;

                    // An external session matches by activity constant.
                    if (externalWorkout.getActivity() == activity) {
                        popularWorkouts.get(i).incrementCount();
                        return;
                    }
                    break;
            }
        }

        //Build and add new ROPopularWorkout
        if (workout != null && workout.isCustom() && workout.getSyncable() != null) {
            popularWorkouts.add(
                    new ROPopularWorkout(
                            gson,
                            new ROCustomWorkoutActivity(
                                    0,
                                    new ROCustomWorkout(
                                            workout.getSyncable().getRemoteId(),//ID
                                            workout.getName(), //name
                                            workout.getDescription(), //desc
                                            workout.getCustomIcon(), //image
                                            workout.getExerciseIds(),  //exercise IDs
                                            workout.getCreatedAtTimestamp().getRoDataTime() //added at
                                    ),
                                    SevenTimeStamp.now().getRoDataTime(),
                                    null
                            )
                    )
            );
        } else if (workout != null && workout.getBackendId() != null) {
            popularWorkouts.add(
                    new ROPopularWorkout(gson, new ROPopularWorkoutSeven(workout.getBackendId()))
            );
        } else if (activity != null) {
            popularWorkouts.add(
                    new ROPopularWorkout(gson, new ROPopularWorkoutExternal(activity.getValue(), null))
            );
        }
    }

    /**
     * Returns a view backed by the internal list, holding at most size entries. E.g. size 3 with
     * five entries gives the top three, and with two entries gives both.
     */
    public List<ROPopularWorkout> getPopularWorkouts(int size) {
        Collections.sort(popularWorkouts, new PopularWorkoutComparator());
        return popularWorkouts.subList(0, Math.min(size, popularWorkouts.size()));
    }

    public static class PopularWorkoutComparator implements Comparator<ROPopularWorkout> {
        private PopularWorkoutComparator() {}

        @Override
        public int compare(final ROPopularWorkout lhs, final ROPopularWorkout rhs) {
            // Passing rhs first reverses the comparison, so higher counts come first. On equal
            // counts, the entry with the larger iteration index comes first.
            int compVal = CommonUtils.compareInt(rhs.getCount(), lhs.getCount());
            if (compVal == 0) {
                compVal = CommonUtils.compareInt(rhs.getIterationIndex(), lhs.getIterationIndex());
            }
            return compVal;
        }
    }
}
