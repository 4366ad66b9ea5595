/*
 * Holds what one workout row shows, resource ids for its icon and name plus lock and epic flags,
 * alongside the related database workout entity.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcategorydetails

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout

data class WorkoutListItemModel(
    val id: Int,
    @DrawableRes val iconResId: Int,
    @StringRes val nameResId: Int,
    val isLocked: Boolean,
    val isEpic: Boolean,
    val realmWorkout: RealmWorkout
)
