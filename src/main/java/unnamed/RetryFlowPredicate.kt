package unnamed

/**
 * A simple retry predicate for `Flow.retry` that limits the number of attempts
 * and delegates the retry decision to the provided suspend lambda.
 *
 * @param limit Maximum number of retry attempts.
 * @param action Suspend function deciding whether to retry for the given [Throwable].
 */
class RetryFlowPredicate<T : Throwable>(private val limit: Long, private val action: suspend (T) -> Boolean) {
    /**
     * Limit 3 allows attempts 0, 1 and 2; action is not called once the limit is reached.
     */
    suspend operator fun invoke(cause: T, attempt: Long): Boolean = attempt < limit && action(cause)
}
