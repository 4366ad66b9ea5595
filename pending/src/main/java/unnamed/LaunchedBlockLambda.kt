package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Runs the producer with a scope that writes into the given state.
class LaunchedBlockLambda<T>(
    val producer: suspend ProducedStateScope<T>.() -> Unit,
    val state: MutableState<T>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The producer's scope is given the launching coroutine's own context.
    producer(ProducedStateScope(state, scope.coroutineContext))
  }
}
