/*
 * Suspending extension that emits a single null value through the receiver's emit.
 */
package unnamed

import androidx.paging.`FlowExtKt$combineWithoutBatching$2$1$1$1`

internal suspend fun `FlowExtKt$combineWithoutBatching$2$1$1$1`.combineEmit(): Unit = emit(null)
