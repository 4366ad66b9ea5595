/*
 * Reads workouts from the default Realm, either as one-shot suspend lists or as flows that emit
 * again on every database change. One-shot reads run on the IO dispatcher, open a realm inside use
 * so it closes on return, and map unmanaged copies to domain Workout objects. Flows start an async
 * query, send a freshly mapped result from a change listener, and keep their realm open until the
 * collector cancels. Favourite reads share favouritesQuery, and list flows share observeWorkouts.
 * The one write, setting a favourite, goes through WorkoutManager on a realm owned by that call.
 */
package com.zenveria.seven.legacy.core.database.source

import com.zenveria.seven.legacy.core.data.model.SortOrder
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.model.WorkoutResultQuery
import com.zenveria.seven.legacy.core.data.source.local.WorkoutLocalDataSource
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.mapper.toDomainModel
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.model.realm.DatabaseConfig

import io.realm.RealmChangeListener
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class RealmWorkoutLocalDataSource : WorkoutLocalDataSource {

    override suspend fun getAllWorkouts(): List<Workout> = withContext(Dispatchers.IO) {
        DatabaseConfig.getDefaultRealm().use { realm ->
            val workouts = realm.where(RealmWorkout::class.java).sort("id", Sort.ASCENDING).findAll()
            // copyFromRealm makes unmanaged copies, so the mapped workouts stay usable after use
            // closes the realm.
            realm.copyFromRealm(workouts).map { it.toDomainModel() }
        }
    }

    /**
     * The first emission comes when the async query finishes loading, not at collection. After
     * that, each change emits the whole table again, ordered by id. flowOn(Main) runs the producer
     * on the main thread, which has the Looper that Realm async queries and change listeners need.
     */
    override fun getAllWorkoutsFlow(): Flow<List<Workout>> = callbackFlow {
        observeWorkouts { realm -> realm.where(RealmWorkout::class.java).sort("id", Sort.ASCENDING) }
    }.flowOn(Dispatchers.Main)

    /**
     * The filter and the sort field come from favouritesQuery, so this list matches what
     * getFavoriteWorkoutsFlow emits for the same sortOrder.
     */
    override suspend fun getFavoriteWorkouts(sortOrder: SortOrder): List<Workout> =
        withContext(Dispatchers.IO) {
            DatabaseConfig.getDefaultRealm().use { realm ->
                realm.copyFromRealm(favouritesQuery(realm.where(RealmWorkout::class.java), sortOrder).findAll())
                    .map { workout -> workout.toDomainModel() }
            }
        }

    override fun getFavoriteWorkoutsFlow(sortOrder: SortOrder): Flow<List<Workout>> =
        callbackFlow {
            observeWorkouts { realm -> favouritesQuery(realm.where(RealmWorkout::class.java), sortOrder) }
        }.flowOn(Dispatchers.Main)

    /**
     * Returns null when no workout has this id. Any match is copied before use closes the realm.
     */
    override suspend fun getWorkoutByLocalId(id: Int): Workout? =
        withContext(Dispatchers.IO) {
            DatabaseConfig.getDefaultRealm().use { realm ->
                realm.where(RealmWorkout::class.java).equalTo("id", id).findFirst()
                    ?.let { realm.copyFromRealm(it).toDomainModel() }
            }
        }

    /**
     * The declared type allows null, but the listener only sends valid objects. The flow emits
     * only after a matching workout is loaded, and never sends null itself.
     */
    override fun getWorkoutByLocalIdFlow(id: Int): Flow<Workout?> {
        return callbackFlow {
            val realm = DatabaseConfig.getDefaultRealm()
            val workout = realm.where(RealmWorkout::class.java).equalTo("id", id).findFirstAsync()

            // Nothing is sent until the workout is loaded and still valid; each change sends an
            // unmanaged copy, mapped.
            val listener = RealmChangeListener<RealmWorkout> { changed ->
                if (changed.isLoaded && changed.isValid) {
                    trySend(realm.copyFromRealm(changed).toDomainModel())
                }
            }
            workout.addChangeListener(listener)

            // The listener is removed only while the workout is still valid. The realm is closed
            // in both cases.
            awaitClose {
                if (workout.isValid) workout.removeChangeListener(listener)
                realm.close()
            }
        }.flowOn(Dispatchers.Main)
    }

    /**
     * Filters on the categoryId field. An unknown category gives an empty list, ordered by id like
     * the other list reads.
     */
    override suspend fun getWorkoutsByCategoryId(categoryId: Int): List<Workout> =
        withContext(Dispatchers.IO) {
            DatabaseConfig.getDefaultRealm().use { realm ->
                realm.copyFromRealm(
                    realm.where(RealmWorkout::class.java).equalTo("categoryId", categoryId)
                        .sort("id", Sort.ASCENDING).findAll()
                ).map { it.toDomainModel() }
            }
        }

    /**
     * Each flag that is set adds one more AND condition to the query. With no flags set, every
     * workout is returned, ordered by id ascending.
     */
    override suspend fun getWorkoutsByQuery(resultQuery: WorkoutResultQuery): List<Workout> =
        withContext(Dispatchers.IO) {
                DatabaseConfig.getDefaultRealm().use { realm ->
                    var query = realm.where(RealmWorkout::class.java)
                    if (resultQuery.excludeDefault) {
                        query = query.notEqualTo("id", WorkoutManager.DEFAULT_WORKOUT_ID)
                    }
                    if (resultQuery.excludeFreestyle) {
                        query = query.notEqualTo("id", WorkoutManager.FREESTYLE_WORKOUT_ID)
                    }
                    if (resultQuery.excludeCustom) {
                        // Custom workouts are taken to be those with ids at or above
                        // CUSTOM_WORKOUT_MIN_ID, so excluding them keeps only the ids below it.
                        query = query.lessThan("id", WorkoutManager.CUSTOM_WORKOUT_MIN_ID)
                    }
                    if (resultQuery.excludeLocked) {
                        // Compares against the stored form of the locked access type, not against
                        // the enum itself.
                        query = query.notEqualTo("accessType", ROAccessType.Locked.nativeValue)
                    }
                    realm.copyFromRealm(query.sort("id", Sort.ASCENDING).findAll())
                        .map { workout -> workout.toDomainModel() }
                }
        }

    override suspend fun setWorkoutFavorite(
        workoutId: Int,
        isFavorite: Boolean,
    ) = withContext(Dispatchers.IO) {
        DatabaseConfig.getDefaultRealm().use { realm ->
            val workoutManager = WorkoutManager.newInstance(realm)
            // The workout is looked up through the same manager and realm, so the object passed in
            // belongs to the realm being written.
            workoutManager.setWorkoutFavourite(workoutManager.getWorkoutByLocalId(workoutId), isFavorite, true)
        }
        // Without this, the withContext block would return the value of use, so the function would
        // not return Unit.
        Unit
    }

    /**
     * Favourites, leaving out workouts awaiting remote deletion, in the given order.
     */
    private fun favouritesQuery(query: RealmQuery<RealmWorkout>, sortOrder: SortOrder): RealmQuery<RealmWorkout> {
        val baseQuery = query
            .equalTo("favourite", true)
            .equalTo("syncable.pendingForRemoteDelete", false)
        // The when is an expression, so it must cover every SortOrder. Adding a SortOrder value
        // needs a new branch here.
        return when (sortOrder) {
            SortOrder.ID_ASCENDING -> baseQuery.sort("id", Sort.ASCENDING)
            SortOrder.ID_DESCENDING -> baseQuery.sort("id", Sort.DESCENDING)
            SortOrder.DATE_ASCENDING -> baseQuery.sort("favouriteDate", Sort.ASCENDING)
            SortOrder.DATE_DESCENDING -> baseQuery.sort("favouriteDate", Sort.DESCENDING)
        }
    }

    /**
     * Sends the query's results, as unmanaged mapped copies, on every change. Results that are
     * not loaded yet, or no longer valid, send nothing. The realm opened here stays open until
     * the collector cancels.
     */
    private suspend fun ProducerScope<List<Workout>>.observeWorkouts(
        query: (io.realm.Realm) -> RealmQuery<RealmWorkout>,
    ) {
        val realm = DatabaseConfig.getDefaultRealm()
        // findAllAsync returns at once, and its results fill in later on this looper thread. That
        // is why the listener checks isLoaded.
        val realmResults = query(realm).findAllAsync()
        val changeListener = RealmChangeListener<RealmResults<RealmWorkout>> { results ->
            if (results.isLoaded && results.isValid) {
                // trySend does not suspend inside the callback. If the channel cannot take the
                // list, that emission is dropped rather than blocking the main thread.
                trySend(realm.copyFromRealm(results).map { it.toDomainModel() })
            }
        }
        realmResults.addChangeListener(changeListener)

        // The listener is removed before the realm is closed, because the results are no longer
        // valid after the realm is closed.
        awaitClose {
            if (realmResults.isValid) {
                realmResults.removeChangeListener(changeListener)
            }
            realm.close()
        }
    }
}
