package com.zenveria.seven.legacy.core.database.source

import com.zenveria.seven.legacy.core.data.model.SortOrder
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.model.WorkoutResultQuery
import com.zenveria.seven.legacy.core.data.source.local.WorkoutLocalDataSource
import com.zenveria.seven.model.realm.DatabaseConfig

import io.realm.Realm
import io.realm.RealmList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Suspend reads run on IO with a Realm instance that closes when they return. Flows keep theirs
 * open until collection ends.
 */
class RealmWorkoutLocalDataSource : WorkoutLocalDataSource {

    override suspend fun getAllWorkouts(): List<Workout> = withContext(Dispatchers.IO) {
        Realm.getDefaultInstance().use { realm ->
            val workouts = RWorkout.getAllWorkouts(realm)
            // Mapping stays inside use because managed Realm objects can't be read once their
            // instance is closed. A null result becomes an empty list.
            workouts?.map { it.toWorkout() } ?: emptyList()
        }
    }

    /**
     * Realm change listeners only fire on a looper thread, so the flow body runs on Main. The
     * instance opened here stays open until the collector cancels.
     */
    override fun getAllWorkoutsFlow(): Flow<List<Workout>> = callbackFlow {
        val realm = Realm.getDefaultInstance()

        val query = RWorkout.getAllWorkoutsFlow(realm)
        // trySend doesn't suspend and its result isn't checked, so an update that can't be
        // buffered is dropped.
        val listener = RealmResultsChangeListener<RWorkout>(query, callback = { results ->
            val workouts = results?.map { it.toWorkout() } ?: emptyList()
            trySend(workouts)
        })
        // The listener is removed before the instance is closed, since it is attached to that
        // instance.
        awaitClose {
            listener.remove()
            realm.close()
        }
    }.flowOn(Dispatchers.Main)

    override suspend fun getFavoriteWorkouts(sortOrder: SortOrder): List<Workout> =
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().use { realm ->
                val workouts = RWorkout.loadAllLiked(realm, sortOrder.toRealmSortOrder())
                workouts?.map { it.toWorkout() } ?: emptyList()
            }
        }

    override fun getFavoriteWorkoutsFlow(sortOrder: SortOrder): Flow<List<Workout>> =
        callbackFlow {
            val realm = Realm.getDefaultInstance()

            val query = RWorkout.getAllFavoriteWorkoutsFlow(realm, sortOrder.toRealmSortOrder())

            val listener = RealmResultsChangeListener<RWorkout>(query, callback = { results ->
                val workouts = results?.map { it.toWorkout() } ?: emptyList()
                trySend(workouts)
            })
            awaitClose {
                listener.remove()
                realm.close()
            }
        }.flowOn(Dispatchers.Main)

    override suspend fun getWorkoutByLocalId(id: Int): Workout? =
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().use {realm ->
                RWorkout.findForId(id, realm)?.toWorkout()
            }
        }

    override fun getWorkoutByLocalIdFlow(id: Int): Flow<Workout?> {
        val realm = DatabaseConfig.getDefaultRealm()
        return callbackFlow {
            var workout = RWorkout.findForId(id, realm)

            // Each change replaces workout with the listener's object and sends it mapped, or
            // null.
            val listener = RealmObjectChangeListener<RWorkout>(workout,
                callback = { newWorkout, _ ->
                    workout = newWorkout
                    trySend(workout?.toWorkout())
                })

            awaitClose {
                listener.remove()
                realm.close()
            }
        }.flowOn(Dispatchers.Main)
    }

    override suspend fun getWorkoutsByCategoryId(categoryId: Int): List<Workout> =
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().use { realm ->
                RWorkout.getAllWorkoutsForCategory(realm, categoryId)?.map { it.toWorkout() }
                    ?: emptyList()
            }
        }

    override suspend fun getWorkoutsByQuery(resultQuery: WorkoutResultQuery): List<Workout> =
        withContext(Dispatchers.IO) {
                Realm.getDefaultInstance().use { realm ->
                    val builder = realm.getWorkoutQuery()
                    builder.setHasExerciseCategories(resultQuery.isAny, resultQuery.categories)
                    builder.setTitleContainsText(resultQuery.startText)
                    builder.setHasCategories(resultQuery.categories)
                    builder.setHasDiscipline(resultQuery.discipline)
                    builder.setIsForAppPlan(resultQuery.isAppPlan)
                    builder.setIsForOnboarding(resultQuery.isOnboarding)
                    // An empty levels list adds no level filter rather than matching nothing.
                    if (resultQuery.levels.isNotEmpty()) {
                        // setHasLevels takes a RealmList, so the levels are copied into one.
                        val realmList = RealmList<Int>()
                        realmList.addAll(resultQuery.levels)
                        builder.setHasLevels(realmList)
                    }
                    val realmResults = builder.findAllWithSort(resultQuery.sort.toRealmSortOrder())
                    realmResults.map { it.toWorkout() }
                }
        }

    override suspend fun setWorkoutFavorite(
        workoutId: Int,
        isFavorite: Boolean,
    ) = withContext(Dispatchers.IO) {
        DatabaseConfig.getDefaultRealm().use {realm ->
            realm.executeTransaction {
                // An unknown id writes nothing and raises no error.
                RWorkout.findForId(workoutId, it)?.isFavorite = isFavorite
            }
        }
        // Gives withContext an explicit Unit result.
        Unit
    }
}
