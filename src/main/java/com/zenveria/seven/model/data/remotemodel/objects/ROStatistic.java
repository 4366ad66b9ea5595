/*
 * Gson model of a statistics response that bundles a full ROProgression snapshot with popular
 * workouts and with workout and calorie counts for the latest week and month. Each getter returns
 * its field as deserialized, without defaults or checks.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ROStatistic {

    /**
     * Nested progression snapshot; its dynamic getters still measure from its own calculatedAt,
     * not from when this response was received.
     */
    @SerializedName("progression")
    private ROProgression progression;

    /**
     * Null when the key is absent from the response.
     */
    @SerializedName("popular_workouts")
    private List<ROPopularWorkout> popularWorkouts;

    @SerializedName("number_of_workouts_latest_week")
    private int numberOfWorkoutsLatestWeek;

    @SerializedName("number_of_workouts_latest_month")
    private int numberOfWworkoutsLatestMonth;

    @SerializedName("calories_latest_week")
    private int caloriesLatestWeek;

    @SerializedName("calories_latest_month")
    private int caloriesLatestMonth;


    public int getCaloriesLatestMonth() {
        return caloriesLatestMonth;
    }

    public int getCaloriesLatestWeek() {
        return caloriesLatestWeek;
    }

    public int getNumberOfWorkoutsLatestMonth() {
        return numberOfWworkoutsLatestMonth;
    }

    public int getNumberOfWorkoutsLatestWeek() {
        return numberOfWorkoutsLatestWeek;
    }

    public List<ROPopularWorkout> getPopularWorkouts() {
        return popularWorkouts;
    }


    public ROProgression getProgression() {
        return progression;
    }
}
