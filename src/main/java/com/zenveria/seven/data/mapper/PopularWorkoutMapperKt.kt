@file:JvmName("PopularWorkoutMapperKt")

package com.zenveria.seven.data.mapper

import com.google.gson.Gson
import com.zenveria.seven.domain.model.PopularWorkout
import com.zenveria.seven.domain.model.PopularWorkoutType
import com.zenveria.seven.model.data.remotemodel.enums.ROPopularWorkoutType
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity
import com.zenveria.seven.model.data.remotemodel.objects.ROPopularWorkout
import com.zenveria.seven.model.data.remotemodel.objects.ROPopularWorkoutExternal
import com.zenveria.seven.model.data.remotemodel.objects.ROPopularWorkoutSeven
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout

/**
 * If a payload getter returns null, every field of the resulting subtype is null; only a null type
 * tag fails.
 */
fun ROPopularWorkout.toDomainModel(gson: Gson): PopularWorkout {
    return PopularWorkout(
        count = count,
        type = when (type) {
            ROPopularWorkoutType.SEVEN_SESSION -> {
                val ss: ROPopularWorkoutSeven? = getResourcePopularWorkoutSeven(gson)
                PopularWorkoutType.Seven(workoutBackendId = ss?.workoutId)
            }

            ROPopularWorkoutType.CUSTOM_WORKOUT -> {
                val wo: ROCustomWorkoutActivity? = getResourceSevenWorkoutSession(gson)
                val cw = wo?.customWorkout
                PopularWorkoutType.Custom(
                    // A remote id of -1 is treated as missing
                    remoteId = cw?.remoteId?.takeIf { it != -1L }?.toString(),
                    name = cw?.name,
                    icon = cw?.image,

                    )
            }

            ROPopularWorkoutType.EXTERNAL_SESSION -> {
                val ex: ROPopularWorkoutExternal? = getResourcePopularWorkoutExternal(gson)
                PopularWorkoutType.External(activity = ex?.activity?.value, name = ex?.name)
            }

            null -> {
                // error throws IllegalStateException, so an unrecognised tag aborts the conversion
                // rather than yielding a partial record.
                error("Unknown popular workout type")
            }
        }
    )
}

fun PopularWorkout.toRemoteObject(gson: Gson): ROPopularWorkout {
    val rep = when (val type = this.type) {
        is PopularWorkoutType.Seven -> {
            // A missing backend id is written as 0, so it reads back as 0 rather than null.
            ROPopularWorkout(
                gson,
                ROPopularWorkoutSeven(
                    type.workoutBackendId ?: 0
                )
            )
        }

        is PopularWorkoutType.Custom -> {
            // The remote id string is parsed back to a Long: a non-numeric string becomes null,
            // and a null name is sent as an empty string.
            ROPopularWorkout(
                gson,
                ROCustomWorkoutActivity(
                    0,
                    ROCustomWorkout(
                        type.remoteId?.toLongOrNull(),
                        type.name ?: "",
                        null,
                        type.icon,
                        emptyList(),
                        null
                    ),
                    null,
                    null
                )
            )
        }

        is PopularWorkoutType.External -> {
            ROPopularWorkout(
                gson,
                ROPopularWorkoutExternal(
                    type.activity,
                    type.name
                )
            )
        }
    }

    // The new remote object already counts once; add the remaining occurrences
    for (item in 0 until count - 1) {
        // For count 3 the loop runs for items 0 and 1, giving two increments; a count of 1 or less
        // runs no iterations.
        rep.incrementCount()
    }
    return rep
}
