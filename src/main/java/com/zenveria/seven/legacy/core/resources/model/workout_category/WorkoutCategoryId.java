/*
 * Source-retained int annotation that lists the workout category ids as constants: small ids for
 * content categories, 1000 and above for list sections and filters.
 */
package com.zenveria.seven.legacy.core.resources.model.workout_category;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface WorkoutCategoryId {
    int CUSTOM_WORKOUT = 0;

    int GET_STARTED = 1;
    int LOSE_WEIGHT = 2;
    int BEACH_READY = 3;
    int GET_FIT = 4;
    int GET_FOCUS = 5;
    int SPECIAL = 6;
    int BE_CHALLENGED = 7;
    int MOBILITY = 8;

    int QUICK_STARTERS = 1000;
    int PLANS = 1001;
    /**
     * Values here are not in declaration order: UNLOCKED_WORKOUTS is 1003 and FAVOURITES is 1002,
     * so each id must be read by its value.
     */
    int UNLOCKED_WORKOUTS = 1003;
    int FAVOURITES = 1002;

    int FOR_CATEGORIES = 1004;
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
    int FEATURED = 1016;

    int CHALLENGE = 1017;

}
