/*
 * Takes a player from the pool, stores it in both the shared reference and the Compose state, then
 * passes it to the ready callback.
 */
package unnamed

internal class PooledPlayerLambda(
  private val pool: androidx.media3.common.PlayerPool,
  private val playerRef: kotlin.jvm.internal.Ref.ObjectRef<androidx.media3.common.Player?>,
  private val playerState: androidx.compose.runtime.MutableState<androidx.media3.common.Player?>,
  private val onPlayerReady: androidx.compose.runtime.State<(androidx.media3.common.Player) -> kotlin.Unit>
) {
  suspend operator fun invoke() {
    val player = pool.acquire()
    playerRef.element = player

    playerState.value = player

    // The callback is read from its State at call time, so the latest one runs.
    onPlayerReady.value.invoke(player)
  }
}
