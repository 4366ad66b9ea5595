package unnamed

import androidx.lifecycle.Observer

/**
 * Observer that hands every value to [function] and drops its result. `$kind` only tells the call
 * sites apart.
 */
class ForwardingObserver(
    val function: (Any?) -> Any?,
    val `$kind`: Byte
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
