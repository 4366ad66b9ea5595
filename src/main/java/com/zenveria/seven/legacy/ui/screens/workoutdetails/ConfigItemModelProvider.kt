/*
 * Feeds Compose previews with sample configuration models. There are two per variant, one default
 * and one with changed state, so each visual branch of the item gets rendered.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class ConfigItemModelProvider : PreviewParameterProvider<ConfigItemModel> {
    override val values: Sequence<ConfigItemModel>
        get() = models

    /**
     * The `values` getter reads this property only when called, after construction. This makes the
     * declaration order after the getter harmless.
     */
    private val models = sequenceOf(
        ConfigItemModel.Circuits(circuitsCount = 1),
        ConfigItemModel.Circuits(circuitsCount = 3),
        ConfigItemModel.Favourite(isFavourite = false),
        ConfigItemModel.Favourite(isFavourite = true),
        ConfigItemModel.Instructor(),
        ConfigItemModel.Instructor(instructorVoice = ROInstructorVoice.ActionHero),
        ConfigItemModel.Personalize(hasFiltersSelected = false),
        ConfigItemModel.Personalize(hasFiltersSelected = true),
    )
}
