/*
 * Declares the integer ids of workout categories and home-screen sections, with an Android IntDef
 * annotation so lint can check that an int marked with it holds one of the listed constants.
 * Retention is SOURCE, so the annotation serves only those checks and the values are plain ints at
 * run time.
 */
package com.zenveria.seven.model.data.resource;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        WorkoutCategoryId.CUSTOM_WORKOUT,

        WorkoutCategoryId.QUICK_STARTERS,
        WorkoutCategoryId.PLANS,
        WorkoutCategoryId.UNLOCKED_WORKOUTS,
        WorkoutCategoryId.FAVOURITES,
        WorkoutCategoryId.FOR_CATEGORIES,
        WorkoutCategoryId.FOR_CARDIO,
        WorkoutCategoryId.FOR_STRENGTH,
        WorkoutCategoryId.FOR_MOBILITY,
        WorkoutCategoryId.FOR_FULL_BODY,
        WorkoutCategoryId.FOR_UPPER_BODY,
        WorkoutCategoryId.FOR_CORE,
        WorkoutCategoryId.FOR_LOWER_BODY,
        WorkoutCategoryId.FOR_BEGINNER,
        WorkoutCategoryId.FOR_INTERMEDIATE,
        WorkoutCategoryId.FOR_ADVANCED,
        WorkoutCategoryId.FEATURED,
        WorkoutCategoryId.CHALLENGE,

        WorkoutCategoryId.GET_STARTED,
        WorkoutCategoryId.LOSE_WEIGHT,
        WorkoutCategoryId.BEACH_READY,
        WorkoutCategoryId.GET_FIT,
        WorkoutCategoryId.SPECIAL,
        WorkoutCategoryId.GET_FOCUS,
        WorkoutCategoryId.BE_CHALLENGED,
        WorkoutCategoryId.MOBILITY,

})
@Documented
@Retention(RetentionPolicy.SOURCE)

public @interface WorkoutCategoryId {


    // 0 is the custom workout category, kept apart from both ranges below.
    int CUSTOM_WORKOUT = 0;

    //home screen sections
    int QUICK_STARTERS = 1000;
    // Home-screen section ids lie from 1000 to 1017, but declaration order does not follow value
    // order, so a new id must be checked against all of them to stay unique.
    int PLANS = 1001;
    int UNLOCKED_WORKOUTS = 1003;
    int FAVOURITES = 1002;
    int FOR_CATEGORIES = 1004;
    int FEATURED = 1016;
    int CHALLENGE = 1017;
    int FOR_CARDIO = 1005;
    int FOR_STRENGTH = 1006;
    int FOR_MOBILITY = 1007;
    int FOR_FULL_BODY = 1008;
    int FOR_UPPER_BODY = 1009;
    int FOR_CORE = 1010;
    int FOR_LOWER_BODY = 1011;
    int FOR_BEGINNER = 1012;
    int FOR_INTERMEDIATE = 1013;
    int FOR_ADVANCED = 1014;
    int FREESTYLE = 1015;

    //plans

    int GET_STARTED = 1;
    // Plan ids run from 1 to 8 and stay clear of 0 and of the 1000-plus range; GET_FOCUS is 5 and
    // SPECIAL is 6, though the IntDef list names them in the other order.
    int LOSE_WEIGHT = 2;
    int BEACH_READY = 3;
    int GET_FIT = 4;
    int GET_FOCUS = 5;
    int SPECIAL = 6;
    int BE_CHALLENGED = 7;
    int MOBILITY = 8;

}
