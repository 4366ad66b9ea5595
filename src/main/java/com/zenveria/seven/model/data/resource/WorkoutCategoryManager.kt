/*
 * Defines a fixed catalogue of workout categories as shared immutable objects, each pairing a
 * numeric id with Android string, drawable and color resource ids, and groups them into lists.
 * Lookups run by id: getCategoryById maps an id back to its object, getCategoryIdByResource reads
 * an id from a styled attribute array and checks it against the full list, and the isCategory
 * predicates classify an id by which set it belongs to. Ids 0 to 8 belong to the browsable
 * categories and ids from 1000 up to the other groupings. Ids, lists and the when branches must
 * therefore be changed together.
 */
package com.zenveria.seven.model.data.resource

import android.content.res.Resources
import android.content.res.TypedArray
import com.zenveria.seven.R
import kotlin.jvm.JvmStatic

/**
 * Holds no instance state; every category and helper lives in the companion, so callers use the
 * class name and never need an instance.
 */
class WorkoutCategoryManager {

    companion object {

        const val CATEGORIES_REMAINING: Int = 100

        const val CATEGORIES_WORKOUTS_LIST: Int = 1

        const val CATEGORIES_WORKOUTS_TYPE: Int = 2

        const val CATEGORIES_WORKOUTS_FOCUS: Int = 3

        const val CATEGORIES_WORKOUTS_FITNESS_LEVEL: Int = 4

        /**
         * Id 0 is also the value getCategoryIdByResource falls back to, so an unmatched attribute
         * resolves to this category. Both description slots use the same string, and a 0 fills the
         * slots that have no resource.
         */
        val CATEGORY_MY_OWN = WorkoutCategory(
            0,
            R.string.workout_category_custom_title,
            R.string.workout_category_custom_description,
            R.string.workout_category_custom_description,
            R.drawable.header_custom_made,
            0,
            0
        )

        /**
         * Ids 1 to 8 are the content categories gathered in CATEGORIES_WORKOUTS; each carries a
         * header drawable in the fifth argument and a chip drawable in the seventh.
         */
        val CATEGORY_GET_STARTED = WorkoutCategory(
            1,
            R.string.workout_category_get_started_title,
            R.string.workout_category_get_started_short_description,
            R.string.workout_category_get_started_description,
            R.drawable.discover_category_getstarted,
            0,
            R.drawable.category_chip_getstarted,
        )

        val CATEGORY_LOSE_WEIGHT = WorkoutCategory(
            2,
            R.string.workout_category_lose_weight_title,
            R.string.workout_category_lose_weight_short_description,
            R.string.workout_category_lose_weight_description,
            R.drawable.discover_category_loseweight,
            0,
            R.drawable.category_chip_loseweight,
        )

        val CATEGORY_BEACH_READY = WorkoutCategory(
            3,
            R.string.workout_category_beach_ready_title,
            R.string.workout_category_beach_ready_short_description,
            R.string.workout_category_beach_ready_description,
            R.drawable.discover_category_beachready,
            0,
            R.drawable.category_chip_beachready
        )

        val CATEGORY_GET_FIT = WorkoutCategory(
            4,
            R.string.workout_category_get_fit_title,
            R.string.workout_category_get_fit_short_description,
            R.string.workout_category_get_fit_description,
            R.drawable.discover_category_getfit,
            0,
            R.drawable.category_chip_getfit
        )

        val CATEGORY_FOCUS = WorkoutCategory(
            5,
            R.string.workout_category_focus_title,
            R.string.workout_category_focus_short_description,
            R.string.workout_category_focus_description,
            R.drawable.discover_category_focus,
            0,
            R.drawable.category_chip_focus,
        )

        val CATEGORY_SPECIAL = WorkoutCategory(
            6,
            R.string.workout_category_special_title,
            R.string.workout_category_special_short_description,
            R.string.workout_category_special_description,
            R.drawable.discover_category_special,
            0,
            R.drawable.category_chip_special
        )

        val CATEGORY_BE_CHALLENGED = WorkoutCategory(
            7,
            R.string.workout_category_be_challenged_title,
            R.string.workout_category_be_challenged_short_description,
            R.string.workout_category_be_challenged_description,
            R.drawable.discover_category_be_challenged,
            0,
            R.drawable.category_chip_bechallenged
        )

        val CATEGORY_MOBILITY = WorkoutCategory(
            8,
            R.string.workout_category_mobility_title,
            R.string.workout_category_mobility_short_description,
            R.string.workout_category_mobility_description,
            R.drawable.discover_category_mobility,
            0,
            R.drawable.category_chip_mobility
        )

        /**
         * Quick starters, plans and the categories heading carry only a title; every other
         * resource slot is 0, so code reading their descriptions or images gets no resource.
         */
        val CATEGORY_QUICK_STARTERS = WorkoutCategory(
            1000,
            R.string.workout_category_quick_starters_title,
            0,
            0,
            0,
            0,
            0
        )

        val CATEGORY_PLANS = WorkoutCategory(
            1001,
            R.string.workout_category_plans_title,
            0,
            0,
            0,
            0,
            0
        )

        /**
         * Declared between ids 1001 and 1002 but numbered 1015, so CATEGORIES_ALL, which follows
         * declaration order, is not sorted by id. The same header drawable is passed in both the
         * fifth and seventh slots.
         */
        val CATEGORY_FREESTYLE = WorkoutCategory(
            1015,
            R.string.workout_freestyle_name,
            R.string.workout_freestyle_description_short,
            R.string.workout_freestyle_description_long,
            R.drawable.header_freestyle,
            0,
            R.drawable.header_freestyle
        )

        val CATEGORY_FAVOURITES = WorkoutCategory(
            1002,
            R.string.workout_category_favourites_title,
            R.string.workout_category_favourites_description,
            R.string.workout_category_favourites_description,
            R.drawable.favorites_header,
            0,
            0
        )

        val CATEGORY_UNLOCKED_WORKOUTS = WorkoutCategory(
            1003,
            R.string.workout_category_unlocked_workouts_title,
            R.string.workout_category_unlocked_workouts_short_description,
            R.string.workout_category_unlocked_workouts_description,
            R.drawable.header_unlocked,
            0,
            0
        )

        val CATEGORY_FOR_CATEGORIES = WorkoutCategory(
            1004,
            R.string.workouts_categories,
            0,
            0,
            0,
            0,
            0
        )

        /**
         * Ids 1005 to 1007 form the type group checked by isCategoryType and listed in
         * CATEGORIES_WORKOUTS_TYPES; they have text but every drawable slot is 0.
         */
        val CATEGORY_FOR_CARDIO = WorkoutCategory(
            1005,
            R.string.type_cardio,
            R.string.cardio_short_description,
            R.string.cardio_description,
            0,
            0,
            0
        )
        val CATEGORY_FOR_STRENGTH = WorkoutCategory(
            1006,
            R.string.type_strength,
            R.string.strength_short_description,
            R.string.strength_description,
            0,
            0,
            0
        )
        val CATEGORY_FOR_MOBILITY = WorkoutCategory(
            1007,
            R.string.type_mobility,
            R.string.mobility_short_description,
            R.string.mobility_description,
            0,
            0,
            0
        )

        /**
         * Ids 1008 to 1011 form the focus group. Unlike the other categories, they also pass icon,
         * startColor and endColor by name, and they leave the short description at 0.
         */
        val CATEGORY_FOR_FULL_BODY = WorkoutCategory(
            1008,
            R.string.workout_full_body_name,
            0,
            R.string.full_body_description,
            R.drawable.focus_full_body,
            0,
            icon = R.drawable.focus_fullbody_small,
            startColor = R.color.gradient_focus_fullbody_start,
            endColor = R.color.gradient_focus_fullbody_end
        )
        val CATEGORY_FOR_UPPER_BODY = WorkoutCategory(
            1009,
            R.string.workout_upper_body_name,
            0,
            R.string.upper_body_description,
            R.drawable.focus_upper_body,
            0,
            icon = R.drawable.focus_upperbody_small,
            startColor = R.color.gradient_focus_upperbody_start,
            endColor = R.color.gradient_focus_upperbody_end
        )
        val CATEGORY_FOR_CORE = WorkoutCategory(
            1010,
            R.string.workout_core_name,
            0,
            R.string.core_description,
            R.drawable.focus_core,
            0,
            icon = R.drawable.focus_core_small,
            startColor = R.color.gradient_focus_core_start,
            endColor = R.color.gradient_focus_core_end
        )
        val CATEGORY_FOR_LOWER_BODY = WorkoutCategory(
            1011,
            R.string.workout_lower_body_name,
            0,
            R.string.lower_body_description,
            R.drawable.focus_lower_body,
            0,
            icon = R.drawable.focus_lowerbody_small,
            startColor = R.color.gradient_focus_lowerbody_start,
            endColor = R.color.gradient_focus_lowerbody_end
        )

        /**
         * Ids 1012 to 1014 form the fitness level group tested by isCategoryFitnessLevel and
         * listed in CATEGORIES_FITNESS_LEVEL.
         */
        val CATEGORY_FOR_BEGINNER = WorkoutCategory(
            1012,
            R.string.level_beginner,
            R.string.beginner_short_description,
            R.string.beginner_description,
            0,
            0,
            0
        )
        val CATEGORY_FOR_INTERMEDIATE = WorkoutCategory(
            1013,
            R.string.level_intermediate,
            R.string.intermediate_short_description,
            R.string.intermediate_description,
            0,
            0,
            0
        )
        val CATEGORY_FOR_ADVANCED = WorkoutCategory(
            1014,
            R.string.level_advanced,
            R.string.advanced_short_description,
            R.string.advanced_description,
            0,
            0,
            0
        )

        /**
         * The only category with a nonzero sixth argument.
         */
        val CATEGORY_NEW_WORKOUTS = WorkoutCategory(
            1016,
            R.string.new_workouts,
            R.string.try_something_new_in_year_2022,
            R.string.the_best_way_to_keep_up_with_new_years,
            R.drawable.discover_new_workouts_detail,
            R.drawable.discover_new_workouts_detail_tablet,
            0
        )

        /**
         * Holds all 26 categories in declaration order. getCategoryIdByResource scans only this
         * list, so a category left out here can never be resolved from a resource, even if
         * getCategoryById knows its id.
         */
        val CATEGORIES_ALL = listOf(
            CATEGORY_MY_OWN,
            CATEGORY_GET_STARTED,
            CATEGORY_LOSE_WEIGHT,
            CATEGORY_BEACH_READY,
            CATEGORY_GET_FIT,
            CATEGORY_FOCUS,
            CATEGORY_SPECIAL,
            CATEGORY_BE_CHALLENGED,
            CATEGORY_MOBILITY,
            CATEGORY_QUICK_STARTERS,
            CATEGORY_PLANS,
            CATEGORY_FREESTYLE,
            CATEGORY_FAVOURITES,
            CATEGORY_UNLOCKED_WORKOUTS,
            CATEGORY_FOR_CATEGORIES,
            CATEGORY_FOR_CARDIO,
            CATEGORY_FOR_STRENGTH,
            CATEGORY_FOR_MOBILITY,
            CATEGORY_FOR_FULL_BODY,
            CATEGORY_FOR_UPPER_BODY,
            CATEGORY_FOR_CORE,
            CATEGORY_FOR_LOWER_BODY,
            CATEGORY_FOR_BEGINNER,
            CATEGORY_FOR_INTERMEDIATE,
            CATEGORY_FOR_ADVANCED,
            CATEGORY_NEW_WORKOUTS
        )

        /**
         * Same four ids that isCategoryFocus tests, but in a fixed order: full body, upper body,
         * core, lower body.
         */
        val CATEGORIES_FOCUS = listOf(
            CATEGORY_FOR_FULL_BODY,
            CATEGORY_FOR_UPPER_BODY,
            CATEGORY_FOR_CORE,
            CATEGORY_FOR_LOWER_BODY,
        )

        /**
         * Leaves out CATEGORY_MY_OWN and follows list position rather than id, so MOBILITY (8)
         * comes before SPECIAL (6).
         */
        val CATEGORIES_WORKOUTS = listOf(
            CATEGORY_GET_STARTED,
            CATEGORY_LOSE_WEIGHT,
            CATEGORY_BEACH_READY,
            CATEGORY_GET_FIT,
            CATEGORY_FOCUS,
            CATEGORY_MOBILITY,
            CATEGORY_SPECIAL,
            CATEGORY_BE_CHALLENGED
        )

        val CATEGORIES_WORKOUTS_TYPES = listOf(
            CATEGORY_FOR_CARDIO,
            CATEGORY_FOR_STRENGTH,
            CATEGORY_FOR_MOBILITY,
        )

        val CATEGORIES_FITNESS_LEVEL = listOf(
            CATEGORY_FOR_BEGINNER,
            CATEGORY_FOR_INTERMEDIATE,
            CATEGORY_FOR_ADVANCED,
        )

        /**
         * Maps an id to its object with one branch per id. The branches must mirror the ids passed
         * to the constructors above, because those objects are not consulted here. Any id without
         * a branch, such as -1 or 9, returns null. Example: 1015 returns CATEGORY_FREESTYLE even
         * though it is declared out of numeric order.
         */
        @JvmStatic
        fun getCategoryById(id: Int): WorkoutCategory? = when (id) {
            0 -> CATEGORY_MY_OWN
            1 -> CATEGORY_GET_STARTED
            2 -> CATEGORY_LOSE_WEIGHT
            3 -> CATEGORY_BEACH_READY
            4 -> CATEGORY_GET_FIT
            5 -> CATEGORY_FOCUS
            6 -> CATEGORY_SPECIAL
            7 -> CATEGORY_BE_CHALLENGED
            8 -> CATEGORY_MOBILITY
            1000 -> CATEGORY_QUICK_STARTERS
            1001 -> CATEGORY_PLANS
            1002 -> CATEGORY_FAVOURITES
            1003 -> CATEGORY_UNLOCKED_WORKOUTS
            1004 -> CATEGORY_FOR_CATEGORIES
            1005 -> CATEGORY_FOR_CARDIO
            1006 -> CATEGORY_FOR_STRENGTH
            1007 -> CATEGORY_FOR_MOBILITY
            1008 -> CATEGORY_FOR_FULL_BODY
            1009 -> CATEGORY_FOR_UPPER_BODY
            1010 -> CATEGORY_FOR_CORE
            1011 -> CATEGORY_FOR_LOWER_BODY
            1012 -> CATEGORY_FOR_BEGINNER
            1013 -> CATEGORY_FOR_INTERMEDIATE
            1014 -> CATEGORY_FOR_ADVANCED
            1015 -> CATEGORY_FREESTYLE
            1016 -> CATEGORY_NEW_WORKOUTS
            else -> null
        }

        /**
         * Reads the integer at index 0 of arr, defaulting to -1 when it is absent, and returns the
         * first category id in CATEGORIES_ALL that equals it, otherwise 0. Example: a value of
         * 1005 returns 1005, while 42 or a missing value (-1) falls through to 0, the id of
         * CATEGORY_MY_OWN.
         */
        fun getCategoryIdByResource(res: Resources?, arr: TypedArray): Int {
            // The finally block recycles arr on every path, including the early return from inside
            // forEach, so the caller must not touch arr after this call.
            try {
                CATEGORIES_ALL.forEach {
                    // The return exits getCategoryIdByResource itself, not just the lambda,
                    // because forEach is inline.
                    if (it.id == arr.getInt(0, -1)) {
                        return it.id
                    }
                }
            } finally {
                arr.recycle()
            }

            // Reached only when no category id matched the value read from arr.
            return 0
        }

        /**
         * True only for 1012, 1013 and 1014; the list is rebuilt on each call.
         */
        @JvmStatic
        fun isCategoryFitnessLevel(categoryId: Int) = categoryId in listOf(
            CATEGORY_FOR_BEGINNER.id,
            CATEGORY_FOR_INTERMEDIATE.id,
            CATEGORY_FOR_ADVANCED.id,
        )

        /**
         * Tests ids 1008 to 1011. CATEGORY_FOCUS (id 5) is not in this set, so isCategoryFocus(5)
         * is false.
         */
        fun isCategoryFocus(categoryId: Int) = categoryId in listOf(
            CATEGORY_FOR_CORE.id,
            CATEGORY_FOR_UPPER_BODY.id,
            CATEGORY_FOR_LOWER_BODY.id,
            CATEGORY_FOR_FULL_BODY.id
        )

        fun isCategoryType(categoryId: Int) = categoryId in listOf(
            CATEGORY_FOR_CARDIO.id,
            CATEGORY_FOR_STRENGTH.id,
            CATEGORY_FOR_MOBILITY.id
        )

        /**
         * True for the focus ids 1008 to 1011 and the type ids 1005 to 1007, false for everything
         * else. For example, 1009 gives true, while 1012 and 8 give false.
         */
        @JvmStatic
        fun isCategorySpecial(categoryId: Int) = isCategoryFocus(categoryId) || isCategoryType(categoryId)

    }
}
