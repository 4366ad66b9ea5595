/*
 * Stores the resumed result, then returns owner.process(null).
 */
package unnamed

class SuspendCallState(private val owner: SuspendOwner) {
    private var result: Any? = null
    suspend fun invokeSuspend(result: Any?): Any?  {
        this.result = result
        return owner.process(null)
    }
}
