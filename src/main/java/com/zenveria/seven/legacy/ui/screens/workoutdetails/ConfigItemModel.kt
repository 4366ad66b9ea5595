/*
 * Defines the four configuration choices shown on the workout details screen, each a data class
 * carrying its own state and a drawable resource id for its icon. The sealed interface lets
 * renderers switch over all variants exhaustively. Only Favourite picks its icon from its state.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import androidx.compose.runtime.Immutable

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice

sealed interface ConfigItemModel {
    val icon: Int

    @Immutable
    data class Circuits(val circuitsCount: Int = 1) : ConfigItemModel {
        override val icon: Int = R.drawable.icon_btn_circuit
    }

    @Immutable
    data class Favourite(val isFavourite: Boolean = false) : ConfigItemModel {
        /**
         * The icon is chosen once, when the instance is built. A `copy` with a different
         * `isFavourite` therefore gets the matching drawable.
         */
        override val icon: Int = if (isFavourite) {
            R.drawable.ic_btn_liked
        } else {
            R.drawable.ic_btn_like
        }
    }

    @Immutable
    data class Instructor(
        val instructorVoice: ROInstructorVoice? = null,
        val instructorModel: ROInstructorModel = ROInstructorModel.Female,
    ) : ConfigItemModel {
        override val icon: Int = R.drawable.icon_btn_instructor
    }

    @Immutable
    data class Personalize(val hasFiltersSelected: Boolean = false) : ConfigItemModel {
        override val icon: Int = R.drawable.icon_btn_filters
    }
}
