/*
 * Models activities as a sealed hierarchy in which each subclass pairs an id, a timestamp and an
 * ActivityType with one typed resource object. The companion's factory links each subclass to the
 * string value of one ActivityType constant, with "type" named as the field that carries that
 * label. A Gson instance that registers this factory can then choose the concrete subclass from
 * that label when reading an Activity.
 */
package com.zenveria.seven.legacy.model.entities

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.util.RuntimeTypeAdapterFactory

// The base fields are transient so that only the subclasses' own fields are serialized.
sealed class Activity(
    @Transient open val id: Long,
    @Transient open val timestamp: RODateTime,
    @Transient open val type: ActivityType,
) {
    /**
     * Each subclass overrides the three base properties with its own non-transient fields, which
     * Gson serializes; the transient base fields keep the class from having two serialized fields
     * named id, timestamp or type.
     */
    data class SevenSessionActivity(
        override val id: Long,
        override val timestamp: RODateTime,
        override val type: ActivityType,
        val resource: ROSevenWorkoutSession,
    ) : Activity(id, timestamp, type)

    data class CommentActivity(
        override val id: Long,
        override val timestamp: RODateTime,
        override val type: ActivityType,
        val resource: ROComment,
    ) : Activity(id, timestamp, type)

    data class ExternalSessionActivity(
        override val id: Long,
        override val timestamp: RODateTime,
        override val type: ActivityType,
        val resource: ROExternalWorkoutSession,
    ) : Activity(id, timestamp, type)

    data class AchievementActivity(
        override val id: Long,
        override val timestamp: RODateTime,
        override val type: ActivityType,
        val resource: ROAchievement,
    ) : Activity(id, timestamp, type)

    /**
     * This carries the same ROSevenWorkoutSession resource as SevenSessionActivity, so only the
     * label tells them apart: "live_session" selects this class, and "seven_session" selects
     * SevenSessionActivity.
     */
    data class LiveSessionActivity(
        override val id: Long,
        override val timestamp: RODateTime,
        override val type: ActivityType,
        val resource: ROSevenWorkoutSession,
    ) : Activity(id, timestamp, type)

    companion object {
        @JvmStatic
        val typeAdapterFactory: RuntimeTypeAdapterFactory<Activity> =
            RuntimeTypeAdapterFactory.of(Activity::class.java, "type", true)
                .registerSubtype(SevenSessionActivity::class.java, ActivityType.SEVEN_SESSION.value)
                .registerSubtype(CommentActivity::class.java, ActivityType.COMMENT.value)
                .registerSubtype(ExternalSessionActivity::class.java, ActivityType.EXTERNAL_SESSION.value)
                .registerSubtype(AchievementActivity::class.java, ActivityType.ACHIEVEMENT.value)
                .registerSubtype(LiveSessionActivity::class.java, ActivityType.LIVE_SESSION.value)
    }
}
