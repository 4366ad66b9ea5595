/*
 * Builds the list of activities a user can pick when adding an external workout, and narrows it by
 * a search query. fetchExternalWorkoutsData reads supported activity types and custom-named
 * sessions from workoutSessionExternalManager, caches the recent items and the sorted full list in
 * fields, and publishes an All state. filterExternalWorkout works only on those cached lists, so
 * it shows nothing until a fetch has run. A blank query republishes All; any other query publishes
 * Filtered.
 */
package com.zenveria.seven.ui.screens.addexternalworkoutlist

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivity
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin
import java.text.Normalizer
import java.util.Locale

class AddExternalWorkoutListViewModel : ViewModel() {
    /**
     * Must be assigned before any fetch, or the lateinit access throws.
     */
    lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager

    private val mutableWorkoutsData = MutableLiveData<ExternalWorkoutsData>()
    val externalWorkoutsData: LiveData<ExternalWorkoutsData> get() = mutableWorkoutsData

    /**
     * Kept from the last fetch so that clearing the query restores the full view without reading
     * the manager again.
     */
    private var recentItems: List<ActivityItem> = emptyList()
    private var activityItems: List<ActivityItem> = emptyList()

    sealed class ExternalWorkoutsData {
        data class All(val recents: List<ActivityItem>, val activities: List<ActivityItem>) :
            ExternalWorkoutsData()

        data class Filtered(val activities: List<ActivityItem>) : ExternalWorkoutsData()
    }

    fun fetchExternalWorkoutsData(resources: Resources) {

        val supportedActivities =
            ROActivity.values().filter { it.isSupportedBySeven }.sortedBy { it.name }

        val rawCustomActivities = workoutSessionExternalManager.getAllWithSevenOrigin(true)
            .filter {
                // Only Other sessions from the Seven origin with a non-blank name count as custom
                // activities, and repeated names are not merged, so one name used in two sessions
                // gives two items.
                it.activityType == ROActivity.Other && it.sourceId == ROOrigin.Seven
            }
            .filter { !it.activityName.isNullOrBlank() }

        val customActivityNames = rawCustomActivities.mapNotNull { it.activityName }

        // The three most recent sessions become the "recents" section
        val recentRaw = workoutSessionExternalManager.getAllWithSevenOrigin(true).take(3)
        val recentItems = recentRaw.mapNotNull { entity ->
            when {
                entity.activityType == ROActivity.Other -> {
                    // A recent Other session appears only when its name is among the custom names,
                    // so an unnamed Other session is dropped from recents.
                    customActivityNames.find { it == entity.activityName }?.let { name ->
                        ActivityItem(
                            ROActivity.Other,
                            name
                        )
                    }
                }

                entity.activityType != null -> ActivityItem(entity.activityType!!, null)
                else -> null
            }
        }
        this.recentItems = recentItems

        val supportedItems = supportedActivities.map { ActivityItem(it, null) }
        val customItems = customActivityNames.map { ActivityItem(ROActivity.Other, it) }

        this.activityItems =
            (supportedItems + customItems).sortedBy { item ->
                val name = item.customName ?: resources.getString(item.activity.info.nameResString)
                name.lowercase()
            }

        mutableWorkoutsData.value = ExternalWorkoutsData.All(recentItems, activityItems)
    }

    fun fetchAllData(resources: Resources) {
        fetchExternalWorkoutsData(resources)
    }

    fun filterExternalWorkout(query: String, resources: Resources) {
        if (query.isBlank()) {
            mutableWorkoutsData.value = ExternalWorkoutsData.All(recentItems, activityItems)
            return
        }
        // NFD splits "é" into "e" plus a combining mark, which this pattern removes, so "Café" is
        // compared as "cafe".
        val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

        // Strips diacritics and lowercases so matching ignores accents and case
        fun normalize(text: String): String {
            return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replace(regex, "")
                .lowercase(Locale.getDefault())
        }

        val normalizedQuery = normalize(query)

        val filteredItems = activityItems.filter { item ->
            val matchesRoActivity = normalize(resources.getString(item.activity.info.nameResString))
                .contains(normalizedQuery)
            val matchesCustomActivityName = item.customName?.let { customName ->
                normalize(customName).contains(normalizedQuery)
            } ?: false

            matchesRoActivity || matchesCustomActivityName
        }

        mutableWorkoutsData.value = ExternalWorkoutsData.Filtered(filteredItems)
    }
}
