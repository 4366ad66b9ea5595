/*
 * Suspends on collectIfIncreasing with a null argument on the receiver.
 */
package unnamed

suspend fun IndexedValueFilter.indexedContinuation() {
    this.collectIfIncreasing(null)
}
