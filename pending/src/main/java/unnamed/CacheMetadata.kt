/*
 * Collects cache-related metadata from a network response and the request that produced it. The
 * constructor parses both Cache-Control header sets, keeps the raw Date, Expires, Last-Modified,
 * ETag and Age header values, and copies the response's request and response timestamps. The
 * expires and date getters parse their header only on first read and store the result in the
 * matching value field, so later reads reuse it.
 */
package unnamed

import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import coil3.network.cachecontrol.internal.BROWSER_DATE_TIME_FORMAT
import coil3.network.cachecontrol.internal.CacheControl
import coil3.network.cachecontrol.internal.toNonNegativeInt
import kotlin.time.Instant
import kotlinx.datetime.parse

/** Cache-related header values of a network response, with lazily parsed dates. */
internal class CacheMetadata(response: NetworkResponse, request: NetworkRequest, instant: Instant) {
    val requestCacheControl: CacheControl
    val responseCacheControl: CacheControl
    var expiresValue: Instant? = null
    var expiresHeader: String? = null
    var dateValue: Instant? = null
    var dateHeader: String? = null
    var lastModifiedValue: Instant? = null
    var lastModifiedHeader: String? = null
    var etagHeader: String? = null

    /**
     * Stays -1 when the response has no Age header.
     */
    var ageSeconds = -1
    val requestMillis = response.requestMillis
    val responseMillis = response.responseMillis

    init {
        responseCacheControl = CacheControl.parse(response.headers)
        requestCacheControl = CacheControl.parse(request.headers)
        for ((key, values) in response.headers.asMap()) {
            // Only the first value of each header is kept, and a header with no values is skipped.
            val value = values.firstOrNull() ?: continue
            // Names are matched without regard to case, so if two keys differ only in case, the
            // one iterated last wins.
            when {
                "Date".equals(key, ignoreCase = true) -> dateHeader = value
                "Expires".equals(key, ignoreCase = true) -> expiresHeader = value
                "Last-Modified".equals(key, ignoreCase = true) -> lastModifiedHeader = value
                "ETag".equals(key, ignoreCase = true) -> etagHeader = value
                "Age".equals(key, ignoreCase = true) -> ageSeconds = value.toNonNegativeInt(-1)
            }
        }
    }

    val expires: Instant?
        get() = expiresValue ?: expiresHeader?.let { header ->
            // "0" marks the response as already expired.
            val instant = if (header == "0") Instant.DISTANT_PAST
                          else Instant.parse(header, BROWSER_DATE_TIME_FORMAT)
            // Stores the result so later reads return expiresValue without parsing again. A header
            // of "0" stores DISTANT_PAST.
            expiresValue = instant
            instant
        }

    /**
     * Same lazy parse-and-store as expires. There is no "0" special case here.
     */
    val date: Instant?
        get() = dateValue ?: dateHeader?.let { header ->
            Instant.parse(header, BROWSER_DATE_TIME_FORMAT).also { dateValue = it }
        }

}
