/*
 * Stores the resumed value, then returns owner.emit(null).
 */
package unnamed

class EmitContinuation(private val owner: CountingFlowCollector) {
    private var value: Any? = null

    suspend fun invokeSuspend(value: Any?): Any? {
        this.value = value
        return owner.emit(null)
    }
}
