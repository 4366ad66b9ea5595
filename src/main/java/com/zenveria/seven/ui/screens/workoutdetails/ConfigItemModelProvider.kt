/*
 * Feeds the Compose preview eight sample ConfigItemModel values, two for each kind: one versus
 * three circuits, favourite off and on, no instructor versus a set voice, and personalize without
 * and with filters.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice

class ConfigItemModelProvider : PreviewParameterProvider<ConfigItemModel> {
    
    val configItems = sequenceOf(
        ConfigItemModel.Circuits(1),
        ConfigItemModel.Circuits(3),
        ConfigItemModel.Favourite(false),
        ConfigItemModel.Favourite(true),
        ConfigItemModel.Instructor(null),
        ConfigItemModel.Instructor(ROInstructorVoice.ActionHero),
        ConfigItemModel.Personalize(false),
        ConfigItemModel.Personalize(true)
    )
    
    override val values: Sequence<ConfigItemModel> = configItems
}
