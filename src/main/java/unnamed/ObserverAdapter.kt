package unnamed

import androidx.lifecycle.Observer

/**
 * Observer around a function: every value is handed to [function]. `$kind` only tells the call
 * sites apart; all of them observe.
 */
public class ObserverAdapter(
    public val function: (Any?) -> Unit,
    public val `$kind`: Byte
) : Observer<Any?> {
    public override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality follows the wrapped function, so two adapters around the same function count as
     * one observer.
     */
    override fun equals(other: Any?): Boolean = other is ObserverAdapter && function == other.function
    override fun hashCode(): Int = function.hashCode()
}
