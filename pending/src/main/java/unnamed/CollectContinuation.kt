/*
 * Suspends while the given flow is collected, passing null as argument.
 */
package unnamed

suspend fun collectContinuation(flow: SourceFlow) {
    flow.collect(null)
}
