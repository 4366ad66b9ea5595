/*
 * Turns remote feed items into FeedItemData for display, picking the payload by activity type.
 * Database lookups go through one Realm that the constructor opens on a private single-thread
 * dispatcher, so those lookups and the final close all run on that thread. Branches that only
 * parse run on Dispatchers.Default. close shuts the Realm and then the dispatcher, so it must be
 * the last call.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.google.gson.Gson
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.util.GsonUtils
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext

internal class RealmFeedItemMapper(
    private val coroutineScope: CoroutineScope,
    private val achievementInfoFactory: AchievementInfoFactory,
    private val workoutDisplayInfoFactory: WorkoutDisplayInfoFactory,
    private val gson: Gson
) : FeedItemMapper {
    // Realm instances are thread-confined, so all Realm access runs on this single thread
    internal val dispatcher = newSingleThreadContext("RealmFeedItemMapper")
    /**
     * Set asynchronously by the init launch on dispatcher, so it is read only from coroutines on
     * that same dispatcher.
     */
    internal lateinit var realm: Realm
    internal lateinit var achievementManager: AchievementManager
    internal lateinit var planManager: PlanManager
    internal lateinit var workoutManager: WorkoutManager

    init {
        // Building the Realm and the managers on dispatcher ties them to its thread, and all three
        // managers share this one Realm.
        coroutineScope.launch(dispatcher) {
            realm = DatabaseConfig.getDefaultRealm()
            achievementManager = AchievementManager.newInstance(realm)
            planManager = PlanManager.newInstance(realm)
            workoutManager = WorkoutManager.newInstance(realm)
        }
    }

    override fun close() {
        coroutineScope.launch {
            // The Realm has to close on the thread that opened it, and only after that is the
            // dispatcher's thread released.
            withContext(dispatcher) {
                realm.close()
            }
            dispatcher.close()
        }
    }

    override suspend fun mapROFeedItem(roFeedItem: ROFeedItem): FeedItemData<*>? {
        return withContext(Dispatchers.Default) {
            // A null activity or an unlisted type gives null data, so the function returns null
            // instead of an item.
            val data: Any? = when (roFeedItem.activity?.type) {
                ROActivityType.ACHIEVEMENT -> {
                    withContext(dispatcher) {
                        // A null anywhere in this chain leaves achievementId null, and the factory
                        // then receives a null achievement.
                        val achievementId = roFeedItem.activity?.getResourceAchievement(gson)?.backendId
                        val achievement = achievementId?.let { achievementManager.getAchievementByBackendId(it) }
                        achievementInfoFactory.create(achievement)
                    }
                }

                ROActivityType.BLOG_POST -> {
                    roFeedItem.activity?.getResourceBlogPost(gson)
                }

                ROActivityType.ACCOUNT_CHALLENGE -> {
                    roFeedItem.activity?.getResourceOneOnOneChallenge(gson)
                }

                ROActivityType.CUSTOM_WORKOUT_CREATED,
                ROActivityType.CUSTOM_WORKOUT_UPDATE,
                ROActivityType.CUSTOM_WORKOUT_NEW_FOLLOWER ->
                    roFeedItem.activity?.getResourceCustomWorkoutActivity(gson)

                ROActivityType.WORKOUT_SESSION_SEVEN,
                ROActivityType.LIVE_SESSION,
                -> {
                    withContext(dispatcher) {
                        val session =
                            roFeedItem.activity?.getResourceSevenWorkoutSession(GsonUtils.getGsonWithTypeAdapters())

                        // A session lacking arenaId or arenaDay, including a null session, gets
                        // the workout and plan lookups; only a session with both set skips them.
                        if (session?.arenaId == null || session.arenaDay == null) {
                            // A missing planId or an unknown plan gives a null planName.
                            val planName = session?.planId?.let { planManager.getPlanFromId(it.toInt())?.nameResName }
                            val workout = workoutManager.getWorkoutByBackendId(session?.workoutBackendId)
                            workoutDisplayInfoFactory.create(workout, session, planName)
                        } else {
                            // arena sessions are passed through unmapped
                            session
                        }
                    }
                }

                ROActivityType.WORKOUT_SESSION_EXTERNAL ->
                    roFeedItem.activity?.getResourceExternalWorkoutSession(gson)

                else -> {
                    null
                }
            }

            data?.let {
                FeedItemData(roFeedItem, data)
            }
        }
    }
}
