/*
 * Represents a popular workout as one of three serializable variants, each with its own serial
 * name, so kotlinx.serialization can encode and decode the right case through the sealed
 * interface.
 */
package com.zenveria.seven.data.datasource.progression

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed limits the variants to the three nested classes.
 */
@Serializable
sealed interface PopularWorkoutTypeDto {

  @Serializable
  @SerialName("seven")
  data class Seven(
    val workoutBackendId: Int?,
  ) : PopularWorkoutTypeDto

  @Serializable
  @SerialName("external")
  data class External(
    val activity: String?,
    val name: String?,
  ) : PopularWorkoutTypeDto

  @Serializable
  @SerialName("custom")
  data class Custom(
    val remoteId: String?,
    val name: String?,
    val icon: String?,
  ) : PopularWorkoutTypeDto

}
