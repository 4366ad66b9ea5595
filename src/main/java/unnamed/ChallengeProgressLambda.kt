package unnamed

import androidx.compose.runtime.MutableFloatState
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

// After a short delay, sets the progress to the challenge day out of 30, clamped to [0, 1]
suspend fun animateChallengeProgress(
   animate: Boolean,
   challenge: ThirtyDayChallengeUi,
   progressState: MutableFloatState
) {
   if (animate) {
      delay(500.milliseconds);
      // Day 15 gives 0.5. Day 45 clamps to 1.0, and a negative day to 0.
      progressState.floatValue = (challenge.day / 30.0F).coerceIn(0.0F, 1.0F);
   }
}
