/*
 * Returns a coroutine body that collects snapshotFlow(block) through SnapshotValueCollector, given
 * action, the launching scope and a new holder for the latest value.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal fun snapshotFlowCollectCoroutine(
    block: () -> Any?,
    action: suspend (Any?) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val latest = Ref.ObjectRef<Any?>()
    snapshotFlow(block).collect(SnapshotValueCollector(latest, this, action))
}
