/*
 * Declares how a workout display model is built from a stored workout, a feed session and a plan
 * name, any of which may be null.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo

interface WorkoutDisplayInfoFactory {
    fun create(
        workout: RealmWorkout?, session: ROSevenWorkoutSession?, planName: String?,
    ): WorkoutDisplayInfo
}
