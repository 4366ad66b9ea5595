/*
 * Models feed entries as a sealed hierarchy in which each subclass pairs a shared id, timestamp
 * and type with one remote resource object. The companion's adapter factory lets JSON conversion
 * choose the concrete subclass from the "type" field. For that reason, each subclass must be
 * registered there with its ActivityType label before it can be read back.
 */
package com.zenveria.seven.model.entities

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.util.RuntimeTypeAdapterFactory

sealed class Activity(
    @Transient open val id: Long,
    @Transient open val timestamp: RODateTime,
    @Transient open val type: ActivityType
) {

    data class SevenSessionActivity(
        override val id: Long,
        override val timestamp: RODateTime,
        override val type: ActivityType,
        val resource: ROSevenWorkoutSession
    ) : Activity(id, timestamp, type)

    data class CommentActivity(
        override val id: Long,
        override val timestamp: RODateTime,
        override val type: ActivityType,
        val resource: ROComment
    ) : Activity(id, timestamp, type)

    data class ExternalSessionActivity(
        override val id: Long,
        override val timestamp: RODateTime,
        override val type: ActivityType,
        val resource: ROExternalWorkoutSession
    ) : Activity(id, timestamp, type)

    data class AchievementActivity(
        override val id: Long,
        override val timestamp: RODateTime,
        override val type: ActivityType,
        val resource: ROAchievement
    ) : Activity(id, timestamp, type)

    /**
     * Wraps the same resource type as SevenSessionActivity, so only the "type" label tells the two
     * apart when reading JSON.
     */
    data class LiveSessionActivity(
        override val id: Long,
        override val timestamp: RODateTime,
        override val type: ActivityType,
        val resource: ROSevenWorkoutSession
    ) : Activity(id, timestamp, type)

    /**
     * A label missing from this chain leaves JSON entries of that type without a matching
     * subclass, so adding a subclass also means adding a registerSubtype line here.
     */
    companion object{

        /**
         * Serialization & Deserialization configuration
         */
        @JvmStatic
        val typeAdapterFactory: RuntimeTypeAdapterFactory<Activity> = RuntimeTypeAdapterFactory
            .of(Activity::class.java, "type", true)
            .registerSubtype(SevenSessionActivity::class.java,ActivityType.SEVEN_SESSION.value)
            .registerSubtype(CommentActivity::class.java,ActivityType.COMMENT.value)
            .registerSubtype(ExternalSessionActivity::class.java,ActivityType.EXTERNAL_SESSION.value)
            .registerSubtype(AchievementActivity::class.java,ActivityType.ACHIEVEMENT.value)
            .registerSubtype(LiveSessionActivity::class.java,ActivityType.LIVE_SESSION.value)
    }

}
