/*
 * Provides two stream helpers: one copies an input stream to an output stream while reporting
 * fractional progress as a flow, and one extracts a zip file into a directory, refusing entries
 * whose path resolves outside it.
 */
package com.zenveria.seven.util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Nothing is read until the flow is collected, and both streams are closed when copying ends.
 * Progress is bytes copied divided by totalSize, so 5120 of 10240 bytes emits 0.5; a zero
 * totalSize gives Infinity.
 */
fun InputStream.copyToWithProgress(outputStream: OutputStream, totalSize: Long): Flow<Float> = flow {
    use { input ->
        outputStream.use { output ->
            val buffer = ByteArray(10240)
            var read: Int
            var bytesCopied = 0
            while (input.read(buffer).also { read = it } > 0) {
                output.write(buffer, 0, read)
                bytesCopied += read
                emit(bytesCopied.toFloat() / totalSize)
            }
        }
    }
}

@Throws(IOException::class)
fun File.unzipTo(outputDir: File) {
    ZipInputStream(this.inputStream()).use { zipInputStream ->
        var entry: ZipEntry?
        while (zipInputStream.getNextEntry().also { entry = it } != null) {
            val file = File(outputDir, entry!!.name)
            // Reject entries that would be written outside the target directory
            val targetPath = file.canonicalPath
            val basePath = outputDir.canonicalPath
            // Canonical paths resolve ".." segments, and the appended separator keeps a sibling
            // such as out2 from matching a base of out.
            if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
                throw IOException("Zip entry outside of target directory: ${entry!!.name}")
            }
            if (entry!!.isDirectory) {
                file.mkdirs()
            } else {
                // Parent directories are created here, so a file entry does not need its directory
                // entry to come earlier.
                file.parentFile?.mkdirs()
                FileOutputStream(file).use { output ->
                    zipInputStream.copyTo(output)
                }
            }
        }
    }
}
