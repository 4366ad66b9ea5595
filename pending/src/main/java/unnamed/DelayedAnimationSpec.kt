/*
 * Wraps another AnimationSpec so that its vectorized form is a DelayedVectorizedAnimationSpec with
 * the given delay in milliseconds. Equality and hashing use both the wrapped spec and the delay,
 * so two wrappers match only when both agree.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

class DelayedAnimationSpec<T>(
    private val delegate: AnimationSpec<T>,
    private val delayMillis: Long
) : AnimationSpec<T> {

    override fun equals(other: Any?): Boolean {
        return other is DelayedAnimationSpec<*> &&
            other.delayMillis == this.delayMillis &&
            other.delegate == this.delegate
    }

    override fun hashCode(): Int {
        return 31 * delegate.hashCode() + delayMillis.hashCode()
    }

    /**
     * Vectorizes the delegate with the same converter first, then wraps that result, passing the
     * delay on unchanged.
     */
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> {
        val animation = delegate.vectorize(converter)
        return DelayedVectorizedAnimationSpec(
            animation,
            delayMillis
        )
    }
}
