/*
 * Feeds a producer with the first workout whose id matches, querying Realm asynchronously and
 * passing updates on through a change listener until the channel closes.
 */
package unnamed

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import io.realm.Realm
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class RealmWorkoutFlowProducer(
    private val realm: Realm,
    private val workoutId: Int,
) {
    suspend fun ProducerScope<RealmWorkout?>.produceWorkout() {
        val result = realm.where(RealmWorkout::class.java)
            .equalTo("id", workoutId)
            .findFirstAsync()
        val changeListener = RealmWorkoutsListener(realm, this, 3.toByte())
        result.addChangeListener(changeListener)

        // Suspends until the channel is closed, then runs ActionDispatcher2 with the query result,
        // the listener and the realm.
        awaitClose(ActionDispatcher2(result, changeListener, realm, 1.toByte()))
    }
}
