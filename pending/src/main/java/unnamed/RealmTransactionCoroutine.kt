/*
 * Runs block in a transaction on the default Realm, which use closes afterward, and returns what
 * resultRef holds then; check throws IllegalStateException if it is still the identical NOT_SET
 * marker.
 */
package unnamed

import com.zenveria.seven.model.realm.DatabaseConfig
import io.realm.Realm
import kotlin.jvm.internal.Ref

internal suspend fun RealmTransactionCoroutine(block: (Realm) -> Unit) = DatabaseConfig.getDefaultRealm().use { realm ->
    val resultRef = Ref.ObjectRef<Any?>()
    resultRef.element = DecorationHost.NOT_SET
    val unset = resultRef.element
    realm.executeTransaction(CallbackDispatcher2(resultRef, block, 29))
    val result = resultRef.element
    check(result !== unset) { "Realm transaction completed without invoking the block" }
    result
}
