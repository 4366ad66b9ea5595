/*
 * Resolves an image size from whichever size flow was connected last, suspending in size until
 * that flow yields a usable size.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import coil3.compose.DrawScopeSizeResolver
import coil3.compose.internal.toSizeOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import coil3.size.Size as CoilSize

class SharedFlowSizeResolver : DrawScopeSizeResolver {

  /**
   * A replay of one with drop-oldest keeps only the newest flow, so tryEmit in connect never fails
   * and later callers of size still see it.
   */
  val sizeFlow = MutableSharedFlow<Flow<Size>?>(
    replay = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
  )

  override fun connect(sizeFlow: Flow<Size>?) {
    this.sizeFlow.tryEmit(sizeFlow)
  }

  /**
   * A null holder emits nothing, and sizes that toSizeOrNull rejects are skipped. A newer
   * connection cancels collection of the older flow.
   */
  override suspend fun size(): CoilSize = sizeFlow
    .transformLatest { flowHolder -> emitAll(flowHolder ?: return@transformLatest) }
    .mapNotNull { it.toSizeOrNull() }
    .first()
}
