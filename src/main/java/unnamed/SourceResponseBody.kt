/*
 * Exposes an Okio BufferedSource as a coil network response body that can be copied into a sink or
 * a file.
 */
package unnamed

import coil3.network.NetworkResponseBody
import okio.BufferedSink
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

public class SourceResponseBody(public val source: BufferedSource) : NetworkResponseBody {

    public override suspend fun writeTo(sink: BufferedSink) {
        source.readAll(sink)
    }

    /**
     * use closes the file sink even if copying fails; the source stays open until close().
     */
    public override suspend fun writeTo(fileSystem: FileSystem, path: Path) {
        fileSystem.sink(path).buffer().use { sink ->
            source.readAll(sink)
        }
    }

    public override fun close() {
        source.close()
    }

    /**
     * Equality and hash depend only on the source, so two bodies over one source are equal.
     */
    public override fun equals(other: Any?): Boolean =
        other is SourceResponseBody && source == other.source

    public override fun hashCode(): Int = source.hashCode()

    public override fun toString(): String = "SourceResponseBody(source=$source)"
}
