/*
 * Handles errors from a flow of ProgressionResult in the shape of a catch-operator lambda. I/O
 * failures are logged and replaced by one null emission. Any other throwable is rethrown.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import com.zenveria.seven.domain.model.ProgressionResult

class ProgressionErrorRecovery : suspend (FlowCollector<ProgressionResult?>, Throwable) -> Unit {

    override suspend operator fun invoke(
        emit: FlowCollector<ProgressionResult?>,
        error: Throwable
    ) {
        // Emitting null means collectors receive an absent result instead of the IOException.
        when (error) {
            is IOException -> {
                Timber.e(error, "Failed to read ProgressionResult from DataStore")
                // emit null in place of a result
                emit.emit(null)
            }
            else -> throw error
        }
    }
}
