/*
 * A flow that, on each collect, copies the input stream to the output in reads of up to 10240
 * bytes. After each write it emits bytes copied divided by contentLength. It closes both streams
 * when copying ends, fails or is cancelled.
 */
package unnamed

import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StreamCopyProgressFlow(
    private val inputStream: InputStream,
    private val outputStream: OutputStream,
    private val contentLength: Long
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        inputStream.use { inputStream ->
            outputStream.use { outputStream ->
                val buffer = ByteArray(10240)
                var totalBytesRead = 0
                var bytesRead = inputStream.read(buffer)
                while (bytesRead > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead
                    // With contentLength 20480 and full reads, this emits 0.5 and then 1.0. A
                    // contentLength of 0 yields Infinity.
                    collector.emit(totalBytesRead.toFloat() / contentLength)
                    bytesRead = inputStream.read(buffer)
                }
            }
        }
    }
}
