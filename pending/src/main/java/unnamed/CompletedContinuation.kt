package unnamed

import kotlinx.coroutines.CancelHandler
import kotlin.coroutines.CoroutineContext

/**
 * Result of a resumed continuation together with its cancellation handlers and cause.
 */
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable, result: Any?, context: CoroutineContext) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
