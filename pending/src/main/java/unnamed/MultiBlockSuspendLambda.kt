/*
 * Independent numbered functions with no shared state: most suspend and return a fixed value such
 * as Unit, null, true, the calling thread's Choreographer or the session-configs default, while
 * the three non-suspending ones read Realm. Each Realm reader opens the default Realm inside use
 * so it is closed after the query, copies the results out and maps them to domain models.
 */
package unnamed

import android.view.Choreographer
import com.google.firebase.sessions.settings.SessionConfigsSerializer
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.mapper.toDomainModel
import io.realm.Sort

/**
 * Choreographer.getInstance is per thread and needs a thread with a Looper.
 */
suspend fun variant0(): Choreographer =
    Choreographer.getInstance()

suspend fun variant1() = Unit

suspend fun variant2(): Nothing? = null

suspend fun variant3(): Choreographer =
    Choreographer.getInstance()

suspend fun variant4(): Boolean = true

suspend fun variant5() = Unit

suspend fun variant6() = Unit

/**
 * copyFromRealm detaches the objects, so the mapped list stays usable after use closes the Realm.
 */
fun variant7() =
    DatabaseConfig.getDefaultRealm().use { realm ->
        return@use realm.copyFromRealm(
            realm
                .where(RealmExercise::class.java)
                .findAll(),
        ).map(RealmExercise::toDomainModel)
    }

fun variant8() =
    DatabaseConfig.getDefaultRealm().use { realm ->
        return@use realm.copyFromRealm(
            realm
                .where(RealmExercise::class.java)
                .sort("id", Sort.ASCENDING)
                .greaterThan("accessDate", 0)
                .beginGroup()
                .equalTo("syncable.pendingForRemoteDelete", false)
                .endGroup()
                .findAll(),
        ).map(RealmExercise::toDomainModel)
    }

fun variant9() =
    DatabaseConfig.getDefaultRealm().use { realm ->
        return@use realm.copyFromRealm(
            realm
                .where(RealmWorkout::class.java)
                .findAll(),
        ).map(RealmWorkout::toDomainModel)
    }

suspend fun variant10() = Unit

suspend fun variant11() = Unit

suspend fun variant12() = SessionConfigsSerializer.defaultValue

suspend fun variant13(): Boolean = true

suspend fun variant14(): Boolean = true

suspend fun variant15() = Unit

suspend fun variant16() = Unit

suspend fun variantDefault() = Unit
