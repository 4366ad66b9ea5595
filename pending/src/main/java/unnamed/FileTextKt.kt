package unnamed

import java.io.InputStreamReader
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.OpenOption
import java.nio.file.Path

/**
 * Appends the specified [text] string to the file denoted by [this], using the specified [charset].
 * See [Path.writeText].
 */
public fun Path.appendText(text: CharSequence, charset: Charset = Charsets.UTF_8): Unit =
    writeText(text, charset, *AppendOptions.options())

/**
 * Reads the file denoted by [this], using the specified [charset], into a [String].
 * @param [charset] character set to use. By default uses UTF-8 charset.
 * @return the file content read as [String].
 */
public fun Path.readText(charset: Charset = Charsets.UTF_8): String =
    InputStreamReader(Files.newInputStream(this), charset).use { it.readText() }

/**
 * Writes the specified [text] string to the file denoted by [this], using the specified [charset].
 * See [Path.appendText].
 */
public fun Path.writeText(text: CharSequence, charset: Charset = Charsets.UTF_8, vararg options: OpenOption) {
    // use closes the stream even if encoding throws. Options go straight to Files.newOutputStream,
    // so passing none creates or truncates the file.
    Files.newOutputStream(this, *options).use { out ->
        if (text is String) {
            TextEncoding.writeTextImpl(out, text, charset)
        } else {
            val encoder = TextEncoding.newReplaceEncoder(charset)
            // A CharBuffer is encoded through a read-only duplicate, so only the copy's position
            // advances and the caller's buffer is left as it was.
            val charBuffer = if (text is CharBuffer) text.asReadOnlyBuffer() else CharBuffer.wrap(text)
            // Encodes in chunks of at most 8192 characters
            val byteBuffer = TextEncoding.byteBufferForEncoding(minOf(text.length, 8192), encoder)
            while (charBuffer.hasRemaining()) {
                // check throws IllegalStateException if the encoder reports a malformed or
                // unmappable result, which stops the write partway.
                check(!encoder.encode(charBuffer, byteBuffer, true).isError)
                // Only the bytes up to position were filled on this pass, and clear resets the
                // buffer for the next chunk.
                out.write(byteBuffer.array(), 0, byteBuffer.position())
                byteBuffer.clear()
            }
        }
    }
}
