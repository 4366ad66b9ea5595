/*
 * Implements ExerciseAssetHelper on Android by asking AssetsManager for an exercise thumbnail URI
 * with the held Context, returning it as a string, or null when none is returned.
 */
package com.zenveria.seven.util

import android.content.Context
import com.zenveria.seven.legacy.util.ExerciseAssetHelper
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel

class AndroidExerciseAssetHelper (private val context: Context) : ExerciseAssetHelper {

    override fun thumbnailUrl(exerciseId: Int, instructorModel: ROInstructorModel): String? {
        return AssetsManager.getExerciseThumbnailUri(context, exerciseId, instructorModel)?.toString()
    }
}
