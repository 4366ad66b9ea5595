package com.zenveria.seven.legacy.core.database.source

import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.legacy.core.data.source.local.ExerciseLocalDataSource
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.mapper.toDomainModel
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory
import com.zenveria.seven.model.realm.DatabaseConfig

import io.realm.RealmQuery
import io.realm.Sort

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend reads run on IO with a Realm instance that closes when they return; results are mapped
 * from unmanaged copies.
 */
class RealmExerciseLocalDataSource : ExerciseLocalDataSource {

    /**
     * Sorting by id ascending gives callers a stable order; the whole result is copied before use
     * closes the Realm.
     */
    override suspend fun getAllExercises(): List<Exercise> = withContext(Dispatchers.IO) {
        DatabaseConfig.getDefaultRealm().use { realm ->
            realm.copyFromRealm(realm.where(RealmExercise::class.java).sort("id", Sort.ASCENDING).findAll())
                .map { it.toDomainModel() }
        }
    }

    /**
     * An unknown id throws NoSuchElementException instead of returning null, so callers must
     * handle a missing exercise.
     */
    override suspend fun getExerciseById(id: Int): Exercise = withContext(Dispatchers.IO) {
        DatabaseConfig.getDefaultRealm().use { realm ->
            val exercise = realm.where(RealmExercise::class.java).equalTo("id", id).findFirst()
                ?: throw NoSuchElementException("No exercise with id $id")
            realm.copyFromRealm(exercise).toDomainModel()
        }
    }

    /**
     * Filters of a grouped category are OR-ed inside one group, filters of different categories
     * are AND-ed; an inverted category requires each property to differ. Filter 28 adds the
     * stretches, which are left out otherwise. No filters match every exercise.
     */
    override suspend fun getExercisesByFilters(
        filters: List<ExerciseFilter>,
        categories: List<ExerciseFilterCategory>,
        allowedExerciseIds: List<Int>?,
    ): List<Exercise> = withContext(Dispatchers.IO) {
        DatabaseConfig.getDefaultRealm().use { realm ->
            var query: RealmQuery<RealmExercise> = realm.where(RealmExercise::class.java)
            // Set by any filter with id 28 and read only after the loop, so the position of that
            // filter in the list does not matter.
            var hasStretches = false
            // The category of the previous filter; it is compared against each filter to detect
            // where a new category starts.
            var category: ExerciseFilterCategory? = null
            // True while a beginGroup has no matching endGroup; the look-ahead below always clears
            // it by the last filter, so the query never ends with an open group.
            var isQueryOpenGroup = false

            // Filters of one category must be adjacent. For example, grouped category 1 with
            // filters a1 and a2, then ungrouped category 2 with b1, gives (a1 OR a2) AND b1 AND
            // isStretch false. If the order were a1, b1, a2, category 1 would open a second group
            // and be AND-ed, so an exercise would need both a1 and a2.
            filters.forEachIndexed { i, filter ->
                if (filter.id == 28) hasStretches = true

                if (category == null || filter.categoryId != category!!.id) {
                    // An unknown id gives an empty category.
                    category = categories.firstOrNull { it.id == filter.categoryId } ?: ExerciseFilterCategory()
                    // An ungrouped category opens no group, so its filters are simply chained, and
                    // an exercise must match every one of them.
                    if (category!!.isGrouped) {
                        query = query.beginGroup()
                        isQueryOpenGroup = true
                    }
                }
                val inverted = category!!.isInverted

                // The properties of one filter are chained one after another, so they must all
                // match; or() is only placed between filters, never between properties.
                for (k in 0 until filter.numPropertiesAffected()) {
                    val property = filter.getPropertyAffected(k)
                    when (filter.propertyTypeEnum) {
                        ExerciseFilter.PropertyValueType.FLOAT -> {
                            val value = filter.getPropertyValueFactor(k)
                            query = if (inverted) query.notEqualTo(property, value) else query.equalTo(property, value)
                        }
                        ExerciseFilter.PropertyValueType.INTEGER -> {
                            val value = filter.getPropertyValue(k)
                            query = if (inverted) query.notEqualTo(property, value) else query.equalTo(property, value)
                        }
                        ExerciseFilter.PropertyValueType.BOOLEAN -> {
                            // A stored value of 1 means true.
                            val value = filter.getPropertyValue(k) == 1
                            query = if (inverted) query.notEqualTo(property, value) else query.equalTo(property, value)
                        }
                        else -> Unit
                    }
                }

                if (isQueryOpenGroup) {
                    // Looks ahead one filter. The same category continues the group with or(), and
                    // any other category (or the end of the list) closes it.
                    if (i < filters.size - 1 && filters[i + 1].categoryId == category!!.id) {
                        query = query.or()
                    } else {
                        query = query.endGroup()
                        isQueryOpenGroup = false
                    }
                }
            }

            if (filters.isNotEmpty()) {
                // With filter 28 the stretch condition is joined to the conditions above with or()
                // rather than AND-ed, so stretches can be returned alongside the filtered
                // exercises. Without it, stretches are excluded.
                query = if (hasStretches) query.or().equalTo("isStretch", true) else query.equalTo("isStretch", false)
            }

            // A null list means no restriction, while an empty list removes every result; the set
            // gives constant-time lookups.
            val allowed = allowedExerciseIds?.toSet()
            realm.copyFromRealm(query.findAll())
                .filter { allowed == null || it.id in allowed }
                .map { it.toDomainModel() }
        }
    }

    /**
     * Duplicate ids repeat the same exercise in the result, because the output is built by walking
     * the requested ids.
     */
    override suspend fun getExercisesByIds(ids: List<Int>): List<Exercise> = withContext(Dispatchers.IO) {
        // An empty list returns before any realm is opened.
        if (ids.isEmpty()) return@withContext emptyList<Exercise>()
        DatabaseConfig.getDefaultRealm().use { realm ->
            val exercisesById = realm.copyFromRealm(
                realm.where(RealmExercise::class.java).`in`("id", ids.toTypedArray()).findAll()
            ).map { it.toDomainModel() }.associateBy { it.id }
            // Keep the order of the requested ids, skipping unknown ones
            ids.mapNotNull { exercisesById[it] }
        }
    }

    /**
     * Returns rows whose accessDate is above 0, after the query has passed through
     * SyncableManager.ignorePendingForRemoteDelete. The rows are sorted by id ascending.
     */
    override suspend fun getExercisesUnlockedViaSync(): List<Exercise> = withContext(Dispatchers.IO) {
        DatabaseConfig.getDefaultRealm().use { realm ->
            val exercises = SyncableManager.ignorePendingForRemoteDelete(
                realm.where(RealmExercise::class.java).greaterThan("accessDate", 0)
            ).sort("id", Sort.ASCENDING).findAll()
            realm.copyFromRealm(exercises).map { it.toDomainModel() }
        }
    }
}
