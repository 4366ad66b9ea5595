/*
 * Models the configuration items of a workout's details, each variant holding its own state and
 * resolving a drawable id for its icon.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import androidx.annotation.DrawableRes
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice

sealed interface ConfigItemModel {
  @get:DrawableRes
  val icon: Int

  data class Circuits(val circuitsCount: Int) : ConfigItemModel {
    override val icon = R.drawable.icon_btn_circuit
  }

  data class Favourite(val isFavourite: Boolean) : ConfigItemModel {
    /**
     * Chosen once when the instance is built, so showing a toggle needs a new instance; for
     * example, Favourite(true) gives ic_btn_liked.
     */
    override val icon = if (isFavourite)
      R.drawable.ic_btn_liked
    else
      R.drawable.ic_btn_like
  }

  data class Instructor(val instructorVoice: ROInstructorVoice?) : ConfigItemModel {
    /**
     * Same icon whether or not a voice is set, including null.
     */
    override val icon = R.drawable.icon_btn_instructor
  }

  data class Personalize(val hasFiltersSelected: Boolean) : ConfigItemModel {
    override val icon = R.drawable.icon_btn_filters
  }
}
