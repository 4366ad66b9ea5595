/*
 * Models arena summaries as a sealed hierarchy: an active arena carries join status, participant
 * count and a daily-workout flag, while a previous arena carries a polymorphic win-or-elimination
 * outcome that is written with a "type" label.
 */
package com.zenveria.seven.legacy.model.entities

import com.zenveria.seven.util.RuntimeTypeAdapterFactory

sealed class ArenaPreview (
    @Transient open val arenaId: Long,
    @Transient open val startTimestamp: Long
) {
    data class ActiveArena(
        override val arenaId: Long,
        override val startTimestamp: Long,
        val status: Status,
        val participants: Int,
        val didDailyWorkout: Boolean
    ) : ArenaPreview(arenaId, startTimestamp) {
        enum class Status {
            JOINED,
            NOT_JOINED
        }
    }

    data class PreviousArena(
        override val arenaId: Long,
        override val startTimestamp: Long,
        val status: Status
    ) : ArenaPreview(arenaId, startTimestamp) {
        /**
         * The type value is the JVM binary class name, so renaming or moving these classes changes
         * the serialized label.
         */
        sealed class Status(open val type: String) {
            object Won : Status(Won::class.java.name)
            data class Eliminated(val dayEliminated: Int?) : Status(Eliminated::class.java.name)

            companion object {
                /**
                 * Passing true keeps the "type" field in the serialized object, matching the
                 * Status.type property; labels are binary names such as
                 * "...PreviousArena$Status$Won".
                 */
                val typeAdapterFactory: RuntimeTypeAdapterFactory<Status> =
                    RuntimeTypeAdapterFactory.of(Status::class.java, "type", true)
                        .registerSubtype(Won::class.java, Won.javaClass.name)
                        .registerSubtype(Eliminated::class.java, Eliminated::class.java.name)
            }
        }
    }
}
