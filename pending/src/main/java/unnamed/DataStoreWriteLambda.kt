/*
 * Mode 0 serializes value into the file of a DataStore FileWriteScope and syncs it to disk; other
 * modes run, in coroutineScope, the block b builds from a transition state, value, transition and
 * animation spec. Constructor slots are cast per mode, so the argument types must match the mode.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.b
import androidx.datastore.core.FileWriteScope
import androidx.datastore.core.UncloseableOutputStream
import androidx.datastore.core.wrapExceptionIfDueToDirectBoot
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.coroutineScope

class DataStoreWriteLambda(
    private val mode: Byte,
    private val value: Any?,
    private val primary: Any?,
    private val secondary: Any?,
    private val scope: Any,
) {
    suspend operator fun invoke() {
        when (mode.toInt()) {
            0 -> {
                val fileWriteScope = scope as FileWriteScope<Any?>
                val targetFile = fileWriteScope.file
                try {
                    // The wrapper keeps the serializer from closing fos; use closes it only after
                    // the sync is done.
                    FileOutputStream(targetFile).use { fos ->
                        fileWriteScope.serializer.writeTo(value, UncloseableOutputStream(fos))
                        // Flushes the written bytes to the storage device before the write is
                        // treated as finished.
                        fos.fd.sync()
                    }
                } catch (t: Exception) {
                    // Only a FileNotFoundException is passed, with the parent directory, to the
                    // direct-boot wrapper; other exceptions propagate unchanged.
                    throw if (t is FileNotFoundException) {
                        wrapExceptionIfDueToDirectBoot(targetFile.parent, t)
                    } else {
                        t
                    }
                }
            }
            else -> coroutineScope(
                b(
                    primary as SeekableTransitionState<Any?>,
                    value,
                    secondary as Transition<Any?>,
                    scope as FiniteAnimationSpec<Any?>,
                    null,
                )
            )
        }
    }
}
