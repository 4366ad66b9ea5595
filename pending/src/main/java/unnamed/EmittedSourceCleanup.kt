/*
 * Calls removeSource on the wrapped EmittedSource when invokeSuspend runs.
 */
package unnamed

import androidx.lifecycle.EmittedSource

class EmittedSourceCleanup(
        private val source: EmittedSource,
        private val operationType: Byte,
) {

        fun invokeSuspend() {
                this.source.removeSource()
        }
}
