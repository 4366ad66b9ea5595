/*
 * Cancellation exception whose message depends on ordinal: 1 gives the coroutine-scope message,
 * and any other value gives the rememberCoroutineScope one.
 */
package unnamed;

import androidx.compose.runtime.internal.PlatformOptimizedCancellationException;

final public class ScopeLeftCancellationException extends PlatformOptimizedCancellationException
{
	public ScopeLeftCancellationException(final byte ordinal)
	{
		super(ordinal == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition");
	}
}
