/*
 * Turns exercises into list-item UI models, one per exercise in input order. The session config is
 * read once so every thumbnail uses the same instructor model, and the isUnlocked flag decides for
 * the whole list whether real names or numbered placeholders appear.
 */
package com.zenveria.seven.legacy.usecases

import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.legacy.core.resources.util.AppResources
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.util.ExerciseAssetHelper
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList

class GetExerciseListItemModelsUseCase @Inject constructor(
    private val resources: AppResources,
    private val exerciseAssetHelper: ExerciseAssetHelper,
    private val wsConfigPersistor: WSConfigPersistor,
) {
    suspend operator fun invoke(
        exercises: List<Exercise>,
        isUnlocked: Boolean
    ): List<ExerciseListItemModel> {
        val config = wsConfigPersistor.getWSConfig()
        return exercises.mapIndexed { index, exercise ->
            ExerciseListItemModel(
                exerciseId = exercise.id,
                image = ExerciseListItemModel.ImageModel.RemoteImage(
                    url = exerciseAssetHelper.thumbnailUrl(
                        exerciseId = exercise.id,
                        instructorModel = config.instructorModel
                    )
                ),
                name = if (isUnlocked) {
                    // Locked items hide the real name behind the generic exercise label plus a
                    // 1-based position, so the third exercise gets number 3; description bullets
                    // are still shown either way.
                    resources.getString(exercise.nameResId)
                } else {
                    "${resources.getString(R.string.exercise)} ${index + 1}"
                },
                descriptionBullets = resources.getStringArray(exercise.descriptionBulletsArrResId).toPersistentList(),
                isUnlocked = isUnlocked
            )
        }
    }
}
