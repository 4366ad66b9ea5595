/*
 * A Coil network request body that writes one fixed ByteString to the sink each time writeTo is
 * called.
 */
package unnamed

import coil3.network.NetworkRequestBody
import okio.BufferedSink
import okio.ByteString

internal class ByteStringNetworkRequestBody(
    private val bytes: ByteString,
) : NetworkRequestBody {

    override suspend fun writeTo(sink: BufferedSink) {
        sink.write(bytes)
    }

    /**
     * Equality and the hash use only the bytes, so two bodies with the same content are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ByteStringNetworkRequestBody && bytes == other.bytes
    }

    override fun hashCode(): Int {
        return bytes.hashCode()
    }

    override fun toString(): String {
        return "ByteStringNetworkRequestBody(bytes=$bytes)"
    }
}
