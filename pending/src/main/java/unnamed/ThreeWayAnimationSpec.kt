/*
 * Animation spec holding three specs, two for Float values and one for Offset. On each vectorize
 * call it turns each of them into a vectorized spec with its matching converter and passes all
 * three, with the caller's converter, to a delegating vectorized spec.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.foundation.gestures.`DelegatingAnimationSpec$vectorize$1`
import androidx.compose.ui.geometry.Offset

class ThreeWayAnimationSpec<T>(
	@JvmField val floatSpec: AnimationSpec<Float>,
	@JvmField val offsetSpec: AnimationSpec<Offset>,
	@JvmField val intSizeSpec: AnimationSpec<Float>) : AnimationSpec<T> {
	/**
	 * New vectorized specs are built on every call and nothing is cached between calls.
	 */
	override fun <V : AnimationVector> vectorize(
		converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> = `DelegatingAnimationSpec$vectorize$1`(
		converter,
		floatSpec.vectorize(Float.VectorConverter),
		offsetSpec.vectorize(Offset.VectorConverter),
		intSizeSpec.vectorize(Float.VectorConverter)
	)
}
