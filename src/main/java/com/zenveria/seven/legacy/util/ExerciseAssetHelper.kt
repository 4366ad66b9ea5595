/*
 * Declares the lookup of an exercise's thumbnail URL for a given instructor model.
 */
package com.zenveria.seven.legacy.util

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel

interface ExerciseAssetHelper {
    fun thumbnailUrl(exerciseId: Int, instructorModel: ROInstructorModel): String?
}
