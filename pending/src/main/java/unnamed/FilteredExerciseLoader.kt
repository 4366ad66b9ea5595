/*
 * Builds a Realm query over RealmExercise from the selected filters, runs it on the default realm
 * and returns the matches as domain models. Filters are grouped by category id. Each known
 * category adds its conditions, wrapped in a group with OR between filters when the category is
 * grouped, and negated when it is inverted. A stretching condition is then added, and the detached
 * results are narrowed to the given ids before mapping.
 */
package unnamed

import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory
import com.zenveria.seven.legacy.core.data.model.exercisefilter.PropertyType
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.mapper.toDomainModel
import io.realm.RealmQuery

class FilteredExerciseLoader(
    private val exerciseIds: Collection<Int>?,
    private val categories: List<ExerciseFilterCategory>,
    private val filters: List<ExerciseFilter>,
) {
    suspend fun load() = DatabaseConfig.getDefaultRealm().use { realm ->
        var query: RealmQuery<RealmExercise> = realm.where(RealmExercise::class.java)

        // Lookup by id: a duplicated id keeps the last category, and filters whose category is not
        // in the map are skipped below.
        val categoryMap = categories.associateBy { it.id }
        val filtersByCategory = filters.groupBy { it.categoryId }

        for ((catId, catFilters) in filtersByCategory) {
            val category = categoryMap[catId] ?: continue
            // A grouped category with filters X and Y yields beginGroup, X, or, Y, endGroup. An
            // ungrouped category appends each condition in turn, so Realm combines them with AND.
            if (category.isGrouped) {
                query = query.beginGroup()
            }

            // Conditions for this category; filters are OR-ed when the category is grouped
            catFilters.forEachIndexed { index, filter ->
                filter.propertiesAffected.forEachIndexed { propIndex, propertyName ->
                    query = when (filter.propertyType) {
                        PropertyType.BOOLEAN -> {
                            // propertyValues is read at the same index as the property name, so it
                            // needs at least as many entries. Only 1 maps to true; any other
                            // number maps to false.
                            val value = (filter.propertyValues[propIndex] as Number).toInt()
                            if (category.isInverted) {
                                query.notEqualTo(propertyName, value == 1)
                            } else {
                                query.equalTo(propertyName, value == 1)
                            }
                        }

                        PropertyType.INTEGER -> {
                            val value = (filter.propertyValues[propIndex] as Number).toInt()
                            if (category.isInverted) {
                                query.notEqualTo(propertyName, value)
                            } else {
                                query.equalTo(propertyName, value)
                            }
                        }

                        PropertyType.FLOAT -> {
                            // FLOAT values come from getPropertyValueFactor rather than from a
                            // cast of the raw value.
                            val value = filter.getPropertyValueFactor(propIndex)
                            if (category.isInverted) {
                                query.notEqualTo(propertyName, value)
                            } else {
                                query.equalTo(propertyName, value)
                            }
                        }

                        PropertyType.NONE -> query // Ignore
                    }
                }

                // or() goes only between filters and never after the last one, so a group of three
                // filters gets two.
                if (category.isGrouped && index < catFilters.size - 1) {
                    query = query.or()
                }
            }

            if (category.isGrouped) {
                query = query.endGroup()
            }
        }

        // Filter 28 adds stretching exercises back in; without it they are left out
        val skipStretching = filters.any { it.id == 28 }
        // With no filters at all, no stretch condition is added, so stretches stay in the results.
        if (filters.isNotEmpty()) {
            query = if (skipStretching) {
                query.or().equalTo("isStretch", true)
            } else {
                query.equalTo("isStretch", false)
            }
        }

        val results = query.findAll()
        // copyFromRealm detaches the results so they stay usable after use closes the realm.
        // The ids restrict the results after the query, so the stretches added above stay within
        // them. A null or empty id collection puts no restriction on ids.
        realm.copyFromRealm(results).filter { exerciseIds.isNullOrEmpty() || it.id in exerciseIds }
            .map { it.toDomainModel() }
    }
}
