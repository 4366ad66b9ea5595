/*
 * Reads exercises and workouts from the default Realm by id or by category and converts them to
 * domain models. Each lookup opens its own Realm instance, copies matching objects out of it and
 * closes it through use before the result is returned.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.mapper.toDomainModel

import io.realm.RealmResults
import io.realm.Sort

suspend fun isKeyPositive(key: Int): Boolean {
    // Zero and negative keys give false.
    return key > 0
}

suspend fun getExerciseById(key: Int): Exercise? {
    // Managed objects cannot be used once the Realm closes, so a match is copied out before
    // mapping, and no match returns null.
    DatabaseConfig.getDefaultRealm().use { realm ->
        val realmObject: RealmExercise? = realm.where(RealmExercise::class.java)
            .equalTo("id", key)
            .findFirst()
        return if (realmObject != null) {
            realm.copyFromRealm(realmObject).toDomainModel()
        } else null
    }
}

suspend fun getWorkoutById(key: Int): Workout? {
    DatabaseConfig.getDefaultRealm().use { realm ->
        val realmObject: RealmWorkout? = realm.where(RealmWorkout::class.java)
            .equalTo("id", key)
            .findFirst()
        return if (realmObject != null) {
            realm.copyFromRealm(realmObject).toDomainModel()
        } else null
    }
}

suspend fun getWorkoutsByCategory(key: Int): List<Workout> {
    DatabaseConfig.getDefaultRealm().use { realm ->
        val results: RealmResults<RealmWorkout> = realm.where(RealmWorkout::class.java)
            .sort("id", Sort.ASCENDING)
            .equalTo("categoryId", key)
            .findAll()

        // Results keep ascending id order, and a category with no workouts yields an empty list.
        val copiedResults = realm.copyFromRealm(results)

        return copiedResults.map { workout ->
            workout.toDomainModel()
        }
    }
}
