/*
 * Suspends on MapFetcher.fetch with both arguments null and returns its result.
 */
package unnamed

suspend fun fetchMap() = MapFetcher.fetch(null, null)
