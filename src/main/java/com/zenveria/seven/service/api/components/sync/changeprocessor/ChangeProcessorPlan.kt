/*
 * Syncs the user's single current plan with the server as Plan commands. Outgoing, getLocalUpdates
 * reads the stored CurrentPlan and converts it with toROPlan into one PlanUpdate, and no creates
 * or deletes are ever sent. Incoming, onReadResult parses each returned ROPlan, writes its fields
 * onto a detached copy of the stored plan, saves it, and then copies plan type and fitness level
 * into app preferences. Workout days are a seven-bit integer on the wire and a seven-item 0/1 list
 * locally, converted by toByteList and toInt.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor

import com.google.gson.JsonArray
import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.legacy.core.database.entity.CurrentPlan
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROPlan
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editWsConfig
import com.zenveria.seven.service.api.components.sync.CommandAction
import com.zenveria.seven.service.api.components.sync.CommandType
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks
import com.zenveria.seven.service.api.components.sync.commandtypes.PlanUpdate
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject
import com.zenveria.seven.service.api.components.sync.mapper.Mapper
import io.realm.Realm
import io.realm.RealmList
import kotlin.math.pow

class ChangeProcessorPlan(callbacks: ChangeProcessorCallbacks) : ChangeProcessor(
    ChangeProcessorPlan::class.java, callbacks
) {

    companion object {
        /**
         * Both lists hold days 1 to 7. The iOS order assigns the binary digits, leftmost first,
         * and the Android order sets each day's position in the local list. For 65, "1000001" sets
         * days 7 and 1, so toByteList gives [0,0,0,0,0,1,1], and toInt turns that list back into 1
         * + 64 = 65.
         */
        private val daysOfWeekIOS = listOf(7, 6, 5, 4, 3, 2, 1)
        /**
         * A value above 127 gives more than seven digits, and zip keeps only the leftmost seven.
         * In toInt, a shorter list or a null entry counts as 0 for that day.
         */
        private val daysOfWeekAndroid = listOf(2, 3, 4, 5, 6, 7, 1)

        // Returns a 7 item list with the days of the week corresponding to the value in binary.
        private fun toByteList(value: Int): List<Int> = daysOfWeekIOS
            // The leftmost binary digit belongs to the first day of daysOfWeekIOS
            .zip(
                Integer.toBinaryString(value)
                    .padStart(7, '0')
                    .map { char -> if (char == '1') 1 else 0 }
            )
            .toMap()
            // Map the values in a list
            .let { daysOfWeekAndroid.map { day -> it[day] ?: 0 } }

        // Takes a 7 item list with the days of the week in binary and transforms it into an Int value.
        private fun toInt(days: List<Int?>): Int =
            daysOfWeekAndroid.zip(days)
                .toMap()
                // Map the values in a list in the proper order
                .let { daysOfWeekIOS.map { day -> it[day] ?: 0 } }
                // Transform binary to int
                .reversed()
                .foldIndexed(0) { index, result, byte -> (result + byte * 2F.pow(index).coerceAtLeast(1F)).toInt() }

        /**
         * Throws if the plan has no syncable. Unrecognised fitness level and type values fall back
         * to intermediate and LoseWeight.
         */
        fun CurrentPlan.toROPlan(): ROPlan = ROPlan(
            id = this.syncable!!.remoteId,
            fitnessLevel = ROFitnessLevel.getFromRemoteValue(this.fitnessLevel)
                ?: ROFitnessLevel.LEVEL_INTERMEDIATE,
            type = ROPlanType.getFromRemoteValue(this.type) ?: ROPlanType.LoseWeight,
            workoutDays = toInt(this.workoutDays),
            overriddenWorkoutDays = toInt(this.overriddenWorkoutDays),
            overriddenAt = this.overriddenAt,
            lastReset = this.lastReset,
            planStartDate = this.planStartDate
        )
    }

    override fun getCommandType(): CommandType = CommandType.Plan

    /**
     * The plan is only ever sent as an update.
     */
    override fun getLocalCreates(realm: Realm?): List<CommandObject> = emptyList()

    override fun getLocalDeletes(realm: Realm?): List<CommandObject> = emptyList()

    /**
     * Sends the whole current plan on every pass, with no check for local changes.
     */
    override fun getLocalUpdates(realm: Realm?): List<CommandObject> {
        val currentPlan = CurrentPlanManager(realm).getCurrentPlan()

        return listOf(
            PlanUpdate(
                currentPlan.toROPlan(), currentPlan.id, currentPlan.javaClass
            )
        )
    }

    override fun onReadResult(
        remoteObjects: JsonArray?, syncVersion: Long, commandAction: CommandAction?, realm: Realm?
    ) {
        when (commandAction) {
            CommandAction.Update -> {
                if (remoteObjects == null) return

                remoteObjects.forEach {
                    val remotePlan: ROPlan = gson.fromJson(it, ROPlan::class.java)
                    val currentPlanManager = CurrentPlanManager(realm)

                    // copyFromRealm returns an unmanaged copy, which can be modified outside a
                    // write transaction until updateCurrentPlan stores it. A null realm returns
                    // from onReadResult itself, so any remaining objects are skipped.
                    val localPlan = realm?.copyFromRealm(currentPlanManager.getCurrentPlan()) ?: return
                    localPlan.syncable?.remoteId = remotePlan.remoteId
                    // A missing remote value falls back to intermediate here and to GetFit for the
                    // type.
                    localPlan.fitnessLevel = remotePlan.fitnessLevel?.value ?: ROFitnessLevel.LEVEL_INTERMEDIATE.value
                    localPlan.type = remotePlan.type?.value ?: ROPlanType.GetFit.value
                    localPlan.planStartDate = remotePlan.planStartDate

                    // Zero leaves the stored days in place instead of clearing them.
                    if (remotePlan.workoutDays > 0) {
                        localPlan.workoutDays = RealmList(*toByteList(remotePlan.workoutDays).toTypedArray())
                    }

                    if (remotePlan.overriddenWorkoutDays > 0) {
                        localPlan.overriddenWorkoutDays =
                            RealmList(*toByteList(remotePlan.overriddenWorkoutDays).toTypedArray())
                    }

                    localPlan.overriddenAt = remotePlan.overriddenAt
                    localPlan.lastReset = remotePlan.lastReset
                    currentPlanManager.updateCurrentPlan(localPlan, true)

                    // Throws if preferences are null, and stores the same defaults as the plan so
                    // both agree.
                    AppPreferences.getInstance(SevenApplication.appContext)!!
                        .editWsConfig {
                            plan = remotePlan.type ?: ROPlanType.GetFit
                            fitnessLevel = remotePlan.fitnessLevel ?: ROFitnessLevel.LEVEL_INTERMEDIATE
                        }
                }
            }

            else -> return
        }
    }

    /**
     * Only updates are passed on to applyWriteSuccess, and every other action is ignored.
     */
    override fun onWriteResult(
        mapper: Mapper?, remoteId: Long, syncVersion: Long, commandAction: CommandAction?, realm: Realm?
    ) {
        when (commandAction) {
            CommandAction.Update -> applyWriteSuccess(mapper, remoteId, syncVersion, realm)

            else -> return
        }
    }
}
