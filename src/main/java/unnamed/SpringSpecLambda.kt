/*
 * Singleton function that returns a default Float spring spec for any transition segment,
 * whichever states the segment joins.
 */
package unnamed

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import kotlin.jvm.internal.Lambda

public object SpringSpecLambda : Lambda<SpringSpec<Float>>(1), (Transition.Segment<Float>) -> SpringSpec<Float> {
  public override operator fun invoke(segment: Transition.Segment<Float>): SpringSpec<Float> = spring()
}
