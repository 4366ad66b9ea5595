/*
 * Runs a p0 block through holder.d.runInIsolation with a shared boolean, then reads that flag to
 * decide whether to launch PagingLaunchTask on holder.a.
 */
package unnamed

import androidx.paging.p0
import androidx.paging.q0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagingRunCoroutine(private val holder: q0) {
    suspend fun run() {
        val type: Ref.BooleanRef = Ref.BooleanRef()
        holder.d.runInIsolation(2, p0(holder, type, null) as suspend () -> Unit)
        // Read only after runInIsolation returns, so it holds the value the block left.
        val changed = type.element
        // the isolated run sets the flag when a follow-up launch is needed
        if (changed) {
            holder.a.launch(
                block = PagingLaunchTask(holder, null, 22) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
