/*
 * Keeps a paired Wear OS device and the phone in step through the Wearable Data Layer.
 * syncWatchData first hands every data item now in the data layer to onDataReceivedFromWear, which
 * applies the watch's config and completed sessions and then deletes those items. It then
 * publishes six items (config, freestyle, recent, customs, plan, user), each built by a build
 * method. Every build method clears the passed request's data map, fills it mostly with Gson JSON
 * strings taken from Realm and preferences, and returns a PutDataRequest. syncJob keeps two syncs
 * from running at once, and the Realm opened for a sync is closed when it ends.
 */
package com.zenveria.seven.legacy.wearable

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.legacy.model.data.remotemodelmanager.ROSevenWorkoutSessionSaver
import com.zenveria.seven.model.data.simpletypes.STUser
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.plans.PlanDaysUtils
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.util.ErrorHandler
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlin.jvm.JvmStatic

object WearSync {

    /**
     * Tag passed to ErrorHandler.logError for every failure caught in this object.
     */
    val TAG: String = WearSync::class.java.simpleName

    @JvmStatic
    fun syncWatchData(context: Context) {

        val dataClient = Wearable.getDataClient(context)

        // The config is read here, before the guard and before anything from the watch is applied,
        // and this same object is later serialized for "/ws-config-phone".
        val wsConfig = AppPreferences.getInstance(context).wsConfig

        // A call made while a sync is still running is dropped, not queued, so only the running
        // job's data reaches the watch.
        if(syncJob?.isActive == true){
            return
        }

        // The job runs on the main dispatcher, and await suspends it without blocking that thread.
        // The putDataItem Tasks are not awaited, so a failed put is not caught here. An exception
        // from any build step skips the puts after it.
        syncJob = GlobalScope.launch(Dispatchers.Main) {
            var mRealm : Realm? = null
            try {

                // Incoming items are handled and deleted before anything is published, so this
                // sync's outgoing items are not read back as watch data.
                val dataBuffer = dataClient.dataItems.await()
                onDataReceivedFromWear(dataBuffer, dataClient, context)

                // This Realm is shared by the config, freestyle, recent, customs and user
                // builders. buildPlanRequest reads through PlanWeekDataManager instead and closes
                // that instance itself.
                mRealm = DatabaseConfig.getDefaultRealm()
                // Each path names its own data item. The request variable is just reused, and each
                // builder clears the new request's map first.
                var request = PutDataMapRequest.create("/ws-config-phone")
                dataClient.putDataItem(buildWsConfigRequest(wsConfig, mRealm, request))

                request = PutDataMapRequest.create("/freestyle")
                dataClient.putDataItem(buildFreestyleRequest(mRealm, request))

                request = PutDataMapRequest.create("/recent")
                dataClient.putDataItem(buildRecentWorkoutRequest(mRealm, request))

                request = PutDataMapRequest.create("/customs")
                dataClient.putDataItem(buildCustomWorkoutsRequest(mRealm, request))

                request = PutDataMapRequest.create("/plan")
                dataClient.putDataItem(buildPlanRequest(context, request))

                request = PutDataMapRequest.create("/user")
                dataClient.putDataItem(buildUserRequest(context, mRealm, request))
            } catch (e: Exception) {
                ErrorHandler.logError(e, TAG)
            } finally {
                // The Realm is null when the failure came before it was opened, so it is closed
                // only when it was actually opened.
                if(mRealm != null && !mRealm.isClosed) mRealm.close()
            }
        }
    }

    @JvmStatic
    fun onDataReceivedFromWear(dataItemBuffer: DataItemBuffer, dataClient: DataClient, context: Context) {
        // Every item is read before any is deleted, and the buffer is released after both
        // passes. An item that cannot be read is logged and deleted with the others.
        try {
            for (dataItem in dataItemBuffer) {
                try {
                    readDataFromWatch(dataItem, context)
                } catch (e: Exception) {
                    ErrorHandler.logError(e, TAG)
                }
            }
            // Items are deleted by URI, so config or sessions handled above are not read again on
            // the next sync. Items whose path readDataFromWatch ignores are deleted too.
            for (dataItem in dataItemBuffer) {
                dataClient.deleteDataItems(dataItem.uri)
            }
        } finally {
            dataItemBuffer.release()
        }
    }

    @JvmStatic
    fun readDataFromWatch(dataItem: DataItem, context: Context) {
        // Paths other than these two are ignored.
        when (dataItem.uri.path) {
            "/ws-config-wear" -> {
                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                val appPreferences = AppPreferences.getInstance(context)
                val existingConfig = appPreferences.wsConfig
                val jsonData = dataMap.getString("wsConfig")
                // A missing "wsConfig" string gives a null config from Gson, and then nothing is
                // saved.
                val config = Gson().fromJson(jsonData, WSConfig::class.java)
                config?.let {
                    // Only a change in circuits or in the instructor id counts. If only other
                    // fields differ, the watch's config is dropped and no change event fires.
                    if (it.circuits != existingConfig.circuits ||
                        it.instructorVoice.instructorId != existingConfig.instructorVoice.instructorId) {
                        appPreferences.saveWSConfig(it)
                        DataChangeManager.getInstance().onConfigChanged()
                    }
                }
            }
            "/completed-workout-sessions" -> {
                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                // The TypeToken keeps the generic List type, so Gson builds ROSevenWorkoutSession
                // elements and not plain maps.
                val type = object : TypeToken<List<ROSevenWorkoutSession>>() {}.type
                val workoutSessions: List<ROSevenWorkoutSession>? =
                        Gson().fromJson(dataMap.getString("workoutSessions"), type)
                workoutSessions?.let { sessions ->
                    sessions.forEach { session ->
                        ROSevenWorkoutSessionSaver.insertWorkoutSessionFromHandheld(context, session, Referrer.WEAR_MORE_WORKOUTS.value, null)
                    }

                    // After all sessions are inserted, the same list is published back on
                    // "/received-workout-sessions". An empty list is still sent. A missing key
                    // sends nothing.
                    val dataClient: DataClient = Wearable.getDataClient(context)!!
                    val req = PutDataMapRequest.create("/received-workout-sessions")
                    dataClient.putDataItem(buildWorkoutSessionsRequest(sessions, req))
                }
            }
        }
    }


    fun buildWsConfigRequest(wsConfig: WSConfig,
                             realm: Realm,
                             req: PutDataMapRequest) : PutDataRequest{

        // Clears the map so it holds only what this call puts into it.
        req.dataMap.clear()

        val challenges = WorkoutManager.newInstance(realm).allActiveChallenges

        if(challenges.isNotEmpty()){
            // apply sorts the challenge list in place and returns it. Index 0 is then the newest:
            // timestamps 100, 300 and 200 give the challenge with 300.
            val mostRecentChallenge = challenges.apply {
                sortByDescending { it.mostRecentTimestamp }
            }[0]

            // This changes the passed config object itself. With no active challenges, its
            // challenge keeps whatever value it already had.
            wsConfig.challenge = mostRecentChallenge
        }

        req.dataMap.putString("wsConfig", Gson().toJson(wsConfig))

        return req.asPutDataRequest()
    }

    // Send unlocked custom and followed workouts to wear
    fun buildCustomWorkoutsRequest(realm: Realm, req: PutDataMapRequest) : PutDataRequest{
        req.dataMap.clear()

        val customWorkouts: MutableList<STWorkout> = mutableListOf()

        val workoutManager = WorkoutManager.newInstance(realm)
        val othersWorkoutManager = OthersWorkoutManager.newInstance(realm)

        // Add unlocked custom workouts
        workoutManager.allCustomWorkouts.forEach{workout ->
            if(workoutManager.isWorkoutUnlocked(workout))
                // Each workout is converted to STWorkout before serializing, so the watch gets the
                // same type as the freestyle and recent items.
                customWorkouts.add(STWorkoutRetriever.getSTWorkoutFromWorkout(workout))
        }

        // Add unlocked workouts I follow
        OthersWorkoutManager.newInstance(realm).allWorkoutsImFollowing.forEach{ workout ->
            if(othersWorkoutManager.isWorkoutUnlocked(workout))
                customWorkouts.add(STWorkoutRetriever.getWorkoutFromOthersWorkout(workout))
        }

        // Send User workouts to wear
        val gson = Gson()
        val workoutIds: MutableList<Int> = mutableListOf()
        for (customWorkout in customWorkouts) {
            // Each workout goes under its own localId as key, and "workoutIds" lists those keys.
            // For ids 12 and 40 the keys are "12" and "40", plus "[12,40]". A repeated localId
            // overwrites its key but shows up twice in the list.
            req.dataMap.putString(customWorkout.localId.toString(), gson.toJson(customWorkout))
            workoutIds.add(customWorkout.localId)
        }
        req.dataMap.putString("workoutIds", gson.toJson(workoutIds))

        return req.asPutDataRequest()
    }

    fun buildFreestyleRequest(realm: Realm, req: PutDataMapRequest) : PutDataRequest{
        req.dataMap.clear()

        val freestyleWorkout = WorkoutManager.newInstance(realm).freestyleWorkout
        val freestyleSTWorkout: STWorkout = STWorkoutRetriever.getSTWorkoutFromWorkout(freestyleWorkout)

        val gson = Gson()
        // Unlike the recent item, there is no null check before conversion and serialization.
        req.dataMap.putString("freestyleWorkout", gson.toJson(freestyleSTWorkout))

        return req.asPutDataRequest()
    }

    fun buildRecentWorkoutRequest(realm: Realm, req: PutDataMapRequest) : PutDataRequest{
        req.dataMap.clear()

        val workoutManager = WorkoutManager.newInstance(realm)

        // Get recent workout
        val workout = workoutManager.mostRecentWorkoutSevenWorkout
        // With no recent workout, or if conversion yields null, the "/recent" item is still put
        // but holds no "recentWorkout" key.
        workout ?: return req.asPutDataRequest()

        // Send recent workout to wear
        val recentWorkout = STWorkoutRetriever.getSTWorkoutFromWorkout(workout)
        recentWorkout ?: return req.asPutDataRequest()

        val gson = Gson()
        req.dataMap.putString("recentWorkout", gson.toJson(recentWorkout))

        return req.asPutDataRequest()
    }

    fun buildPlanRequest(context: Context, req: PutDataMapRequest): PutDataRequest {
        val appPreferences = AppPreferences.getInstance(context)
        val planId = appPreferences.wsConfig.plan.planId
        // An unknown plan id returns an empty request for "/plan" before any clearing or reading
        // is done.
        val myPlan = PlanManager.newInstance().getPlanFromId(planId) ?: return req.asPutDataRequest()


        req.dataMap.clear()
        // If the plan has no roPlan or no id, the fixed value 4 is sent instead.
        req.dataMap.putInt("planID", myPlan.roPlan?.planId ?: 4)

        val planWeekDataManager = PlanWeekDataManager.newInstance(context)
        req.dataMap.putInt("planWeek", planWeekDataManager.currentWeekInPlan)

        val exeriseIdsList = mutableSetOf<Int>()

        // Days enabled
        val enabledPlanDays = PlanDaysUtils.getEnabledDaysOnly(appPreferences.wsConfig.planDays)

        val completedWorkouts: List<RealmWorkout?> = planWeekDataManager.completedWorkoutsOnCurrentWeek

        val gson = Gson()

        // The loop index is matched against enabledPlanDays by position, and completed workouts
        // still use up an index. The day is shifted as (day + 5) % 7: enabled day 3 becomes key
        // "day1", and day 2 becomes "day0". When there are more workouts than enabled days, day is
        // null and the key becomes "daynull". Completion is checked with contains, which uses
        // RealmWorkout equality.
        planWeekDataManager.workoutsForPlanOnCurrentWeek.forEachIndexed { index, workout ->
            if(!completedWorkouts.contains(workout)){

                // Shift the enabled day into the day numbering used as key
                val day: Int? = (enabledPlanDays.getOrNull(index))?.plus(5)?.rem(7)

                req.dataMap.putString("day${day}", gson.toJson(STWorkoutRetriever.getSTWorkoutById(context, workout.localId)))
                exeriseIdsList.addAll(workout.exerciseIds)
            }
        }

        // Closed only after every read from planWeekDataManager is done, including the week's
        // workouts and completions read above.
        planWeekDataManager.closeRealmInstance()

        return req.asPutDataRequest()

    }

    fun buildUserRequest(context: Context, realm: Realm, req: PutDataMapRequest) : PutDataRequest{
        req.dataMap.clear()

        val appPreferences = AppPreferences.getInstance(context)

        // A user with no synced remote id is sent as id 1.
        val userId = UserManager.newInstance(realm).getCurrentUser(true).syncable?.remoteId?.toInt() ?: 1
        val userIsPremium = MembershipStatus.isUserMember()

        // Instructors already earned or used
        val sovereignIds = mutableListOf<Int>()
        val workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
        // Instructors are checked in the order of allInstructorsSorted, so sovereignIds keeps that
        // order.
        InstructorManager.getInstance(context).allInstructorsSorted.forEach { instructor ->
            if(InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(workoutSessionSevenManager, instructor)) {
                sovereignIds.add(instructor.id)
            }
        }

        // Premium users get an empty unlocked list. Other users get the ids from
        // unlockedWorkoutIdsForWear.
        val unlocked = if(userIsPremium) emptyList<Int>() else {
            val workoutManager = WorkoutManager.newInstance(realm)
            workoutManager.unlockedWorkoutIdsForWear
        }

        val workoutManager = WorkoutManager.newInstance(realm)
        val workoutIds = mutableListOf<Int>()
        // Only favourites that pass isWorkoutUnlocked are sent, by localId.
        workoutManager.allFavouriteWorkouts.forEach { workout ->
            if(workoutManager.isWorkoutUnlocked(workout)){
                workoutIds.add(workout.localId)
            }
        }

        val gson = Gson()
        // The arguments are positional, so their order must match STUser's constructor. The last
        // one stamps each user item with the time it was built.
        val stUser = STUser(
            userId,
            appPreferences.bodyDetailsData,
            sovereignIds,
            unlocked,
            workoutIds,
            userIsPremium,
            System.currentTimeMillis()
        )
        req.dataMap.putString("userData", gson.toJson(stUser))

        return req.asPutDataRequest()
    }

    /**
     * The list is written under "workoutSessions", the same key readDataFromWatch reads on the
     * incoming path.
     */
    fun buildWorkoutSessionsRequest(workoutSessions: List<ROSevenWorkoutSession>, req: PutDataMapRequest) : PutDataRequest{
        req.dataMap.clear()

        val jsonWorkoutSessions = Gson().toJson(workoutSessions)

        req.dataMap.putString("workoutSessions", jsonWorkoutSessions)

        return req.asPutDataRequest()
    }

    /**
     * syncWatchData checks and replaces this job. It is not cleared when the job finishes, so
     * isActive alone decides whether a new sync may start.
     */
    var syncJob: Job? = null
}
