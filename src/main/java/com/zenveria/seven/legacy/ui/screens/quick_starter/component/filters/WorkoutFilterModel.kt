package com.zenveria.seven.legacy.ui.screens.quick_starter.component.filters

import androidx.annotation.StringRes
import com.zenveria.seven.R

/**
 * The freestyle focus filters offered on the quick starter, by their filter id in the workout
 * config (upper body 4, core 5, lower body 6).
 */
enum class WorkoutFilterModel(val filterId: Int, @StringRes val labelResId: Int) {
    UPPER_BODY(4, R.string.workout_upper_body_name),
    CORE(5, R.string.workout_core_name),
    LOWER_BODY(6, R.string.workout_lower_body_name),
}
