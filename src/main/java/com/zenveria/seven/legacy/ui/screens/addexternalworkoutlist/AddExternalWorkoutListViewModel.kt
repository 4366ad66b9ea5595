/*
 * Builds the activity lists for the add-external-workout screen and filters them by search text.
 * fetchAllData must run first: it reads saved sessions through workoutSessionExternalManager,
 * which the fragment assigns beforehand. It caches up to three recents and the full sorted list,
 * then publishes both as All. filterExternalWorkout works only on those cached lists, publishing
 * Filtered for a non-blank query and All again for a blank one. Both methods assign
 * LiveData.value, so they must be called on the main thread.
 */
package com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin
import java.text.Normalizer
import java.util.Locale

class AddExternalWorkoutListViewModel : ViewModel() {

    /**
     * Set by the fragment in onCreate; any access before that throws.
     */
    lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager

    private val _mutableExternalWorkoutsData = MutableLiveData<ExternalWorkoutsData>()
    val externalWorkoutsData: LiveData<ExternalWorkoutsData> = _mutableExternalWorkoutsData

    /**
     * Cached by fetchAllData so that a cleared search can restore the unfiltered state without
     * querying again.
     */
    private var recentItems: List<ActivityItem> = emptyList()

    private var allItems: List<ActivityItem> = emptyList()

    fun fetchAllData(resources: Resources) {
        // Sorting by enum name only orders this intermediate list; the combined list is sorted
        // again by display name below.
        val allActivities = ROActivity.values()
            .filter { it.isSupportedBySeven() }
            .sortedBy { it.name }

        // Custom names of "Other" activities from seven origin
        val customOtherNames = workoutSessionExternalManager
            .getAllWithSevenOrigin(true)
            .filter { it.getActivityType() == ROActivity.Other && it.getSourceId() == ROOrigin.Seven }
            .mapNotNull { it.getActivityName() }
            .filter { it.isNotBlank() }

        // Only the first three sessions in the manager's order are considered, so the drops below
        // can leave fewer than three recents.
        val recentEntities = workoutSessionExternalManager.getAllWithSevenOrigin(true).take(3)
        val recents = recentEntities.mapNotNull { entity ->
            val activity = entity.getActivityType()
            // An Other session is kept only if its name is one of the non-blank custom names; e.g.
            // sessions [Running, Other "Padel", Other ""] give recents [Running, Other/Padel].
            if (activity == ROActivity.Other) {
                val customName = customOtherNames.firstOrNull { it == entity.getActivityName() }
                    ?: return@mapNotNull null
                ActivityItem(activity = ROActivity.Other, customName = customName)
            } else {
                // Sessions with no activity type yield null here and are dropped by mapNotNull.
                activity?.let { ActivityItem(activity = it, customName = null) }
            }
        }

        // Duplicate custom names are not merged, so a name used by two sessions yields two rows.
        val allItemsList = (allActivities.map { ActivityItem(it, null) } +
                customOtherNames.map { ActivityItem(ROActivity.Other, it) })
            .sortedBy { item ->
                val displayName = item.customName
                    ?: resources.getString(item.activity.getInfo().nameResString)
                // Lowercasing makes the order ignore case, so a custom "padel" sorts among the
                // localized names alphabetically.
                displayName.lowercase()
            }

        recentItems = recents
        allItems = allItemsList

        _mutableExternalWorkoutsData.value = ExternalWorkoutsData.All(
            recents = recentItems,
            activities = allItems
        )
    }

    fun filterExternalWorkout(query: String, resources: Resources) {
        // A blank query brings back the cached lists, including the recents.
        if (query.isBlank()) {
            _mutableExternalWorkoutsData.value = ExternalWorkoutsData.All(
                recents = recentItems,
                activities = allItems
            )
        } else {
            // NFD splits accented letters into a base letter plus combining marks, and this regex
            // strips the marks; e.g. "Café" becomes "cafe", so the query "cafe" matches it.
            val combiningMarksRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

            fun normalize(text: String) =
                Normalizer.normalize(text, Normalizer.Form.NFD)
                    .replace(combiningMarksRegex, "")
                    .lowercase(Locale.getDefault())

            val normalizedQuery = normalize(query)

            val filtered = allItems.filter { item ->
                val displayName = resources.getString(item.activity.getInfo().nameResString)
                normalize(displayName).contains(normalizedQuery) ||
                    (item.customName != null && normalize(item.customName).contains(normalizedQuery))
            }
            // Filtered carries no recents, so search results are one flat list in allItems order.
            _mutableExternalWorkoutsData.value = ExternalWorkoutsData.Filtered(filtered)
        }
    }

    /**
     * All is the unfiltered state with recents; Filtered holds only the search matches.
     */
    sealed class ExternalWorkoutsData {
        data class All(
            val recents: List<ActivityItem>,
            val activities: List<ActivityItem>
        ) : ExternalWorkoutsData()

        data class Filtered(val activities: List<ActivityItem>) : ExternalWorkoutsData()
    }
}
