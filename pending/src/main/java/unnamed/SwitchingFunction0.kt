/*
 * Packs three unrelated deferred computations into one zero-argument function object, with kind
 * choosing the case. The private constructor sets kind, so callers choose a case only through the
 * argument types of the public constructor they call. number, subject and extra mean different
 * things in each case: an enum's entry count, name and descriptor; a stream id, connection and
 * headers; or a start index, regex and input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package unnamed

import java.io.IOException
import kotlin.text.Regex
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Connection

class SwitchingFunction0 private constructor(
    @JvmField val kind: Byte,
    @JvmField val number: Int,
    @JvmField val subject: Any?,
    @JvmField val extra: Any?,
) : () -> Any? {

    constructor(number: Int, subject: String, extra: EnumDescriptor) : this(0, number, subject, extra)

    constructor(subject: Regex, extra: CharSequence, number: Int) : this(2, number, subject, extra)

    constructor(subject: Http2Connection, number: Int, extra: List<*>) : this(1, number, subject, extra)

    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> {
                val name = subject as String
                val descriptor = extra as EnumDescriptor
                // Builds one object descriptor for each index from 0 until number, named subject,
                // then '.', then the element name. For example, Color with elements Red and Green
                // gives Color.Red and Color.Green. number must not exceed the descriptor's element
                // count.
                return Array<SerialDescriptor>(number) { i ->
                    buildSerialDescriptor(
                        name + '.' + descriptor.getElementName(i),
                        StructureKind.OBJECT
                    )
                }
            }
            1 -> {
                val connection = subject as Http2Connection
                val streamId = number
                val requestHeaders = extra as List<Header>
                // The push observer asked to cancel this pushed stream
                if (connection.pushObserver.onRequest(streamId, requestHeaders)) {
                    try {
                        // Sends RST_STREAM with CANCEL, then removes the stream id while holding
                        // the connection's monitor. If the write throws IOException, the removal
                        // is skipped and the exception is discarded.
                        connection.writer.rstStream(streamId, ErrorCode.CANCEL)
                        synchronized(connection) {
                            connection.currentPushRequests.remove(streamId)
                        }
                    } catch (e: IOException) {
                    }
                }
                // Returns Unit whether or not the push was cancelled.
                return Unit
            }
            else -> return (subject as Regex).find(extra as CharSequence, number)
        }
    }
}
