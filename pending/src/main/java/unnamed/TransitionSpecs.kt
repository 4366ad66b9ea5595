/*
 * Implements many small Any?-to-Any? functions in one class and picks the behaviour by the kind
 * byte given at construction. The companion holds one shared instance for each kind from 0 to 29.
 * Kinds 0, 2, 5 and 8 build the same fade-and-scale content transform for AnimatedContent. Other
 * kinds return their input, null, true or a zero IntSize, and the rest convert between Color,
 * TransformOrigin and animation vectors or unwrap Skip and Span values. In branches that cast, an
 * input of the wrong type makes the cast throw, so callers must pass the type their kind expects.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.Skip
import androidx.constraintlayout.compose.Span

class TransitionSpecs(val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // kind.toInt() keeps the sign, so a negative byte matches no numbered branch and falls to
        // the else case.
        return when (kind.toInt()) {
            0 -> {
                // Throws unless value is an AnimatedContentTransitionScope. A null value also
                // throws, because the target type is non-null.
                val transition = value as AnimatedContentTransitionScope<*>

                // Outgoing content fades out from 0 to 90 ms. Incoming content waits 90 ms, then
                // fades in from alpha 0 and scales up from 92% over 220 ms, ending at 310 ms. plus
                // merges the fade and the scale into one enter transition.
                fadeIn(
                    animationSpec = tween(
                        durationMillis = 220,
                        delayMillis = 90
                    ),
                    initialAlpha = 0.0f
                )
                    .plus(
                        scaleIn(
                            animationSpec = tween(
                                durationMillis = 220,
                                delayMillis = 90
                            ),
                            initialScale = 0.92f
                        )
                    )
                    .togetherWith(
                        fadeOut(
                            animationSpec = tween(
                                durationMillis = 90,
                                delayMillis = 0
                            ),
                            targetAlpha = 0.0f
                        )
                    )

            }

            // Kinds 1, 3, 6, 9 and 24 return value unchanged and do no type check.
            1 -> value
            // Builds the same transform as kind 0, with identical timings.
            2 -> {
                val transition = value as AnimatedContentTransitionScope<*>

                fadeIn(
                    animationSpec = tween(
                        durationMillis = 220,
                        delayMillis = 90
                    ),
                    initialAlpha = 0.0f
                )
                    .plus(
                        scaleIn(
                            animationSpec = tween(
                                durationMillis = 220,
                                delayMillis = 90
                            ),
                            initialScale = 0.92f
                        )
                    )
                    .togetherWith(
                        fadeOut(
                            animationSpec = tween(
                                durationMillis = 90,
                                delayMillis = 0
                            ),
                            targetAlpha = 0.0f
                        )
                    )

            }

            3 -> value
            // Kinds 4, 7 and 10 only check that value is a scope and then return null.
            4 -> {
                value as AnimatedContentTransitionScope<*>
                null
            }
            // Builds the same transform as kind 0.
            5 -> {
                val transition = value as AnimatedContentTransitionScope<*>

                fadeIn(
                    animationSpec = tween(
                        durationMillis = 220,
                        delayMillis = 90
                    ),
                    initialAlpha = 0.0f
                )
                    .plus(
                        scaleIn(
                            animationSpec = tween(
                                durationMillis = 220,
                                delayMillis = 90
                            ),
                            initialScale = 0.92f
                        )
                    )
                    .togetherWith(
                        fadeOut(
                            animationSpec = tween(
                                durationMillis = 90,
                                delayMillis = 0
                            ),
                            targetAlpha = 0.0f
                        )
                    )

            }

            6 -> value
            7 -> {
                value as AnimatedContentTransitionScope<*>
                null
            }
            // Builds the same transform as kind 0.
            8 -> {
                val transition = value as AnimatedContentTransitionScope<*>

                fadeIn(
                    animationSpec = tween(
                        durationMillis = 220,
                        delayMillis = 90
                    ),
                    initialAlpha = 0.0f
                )
                    .plus(
                        scaleIn(
                            animationSpec = tween(
                                durationMillis = 220,
                                delayMillis = 90
                            ),
                            initialScale = 0.92f
                        )
                    )
                    .togetherWith(
                        fadeOut(
                            animationSpec = tween(
                                durationMillis = 90,
                                delayMillis = 0
                            ),
                            targetAlpha = 0.0f
                        )
                    )

            }

            9 -> value
            10 -> {
                value as AnimatedContentTransitionScope<*>
                null
            }
            // Returns the same Boolean, but throws if value is null or of another type.
            11, 12, 13, 14, 15, 16 -> value as Boolean
            // Kinds 17 and 18 ignore value and return true.
            17 -> true
            18 -> true
            // Kinds 19, 27 and 28 ignore value and return a zero IntSize.
            19 -> IntSize(0, 0)
            20 -> {
                // In Oklab, Color's red, green and blue slots hold lightness and the two colour
                // axes. They go into the vector with alpha first, so the vector order is alpha, L,
                // a, b.
                val color = (value as Color).convert(ColorSpaces.Oklab)
                AnimationVector4D(color.alpha, color.red, color.green, color.blue)

            }

            21 -> {
                // Uses the kind 20 instance as the Color-to-vector direction and a MiscLambda
                // built from the given ColorSpace as the way back. value must be a ColorSpace.
                TwoWayConverter(
                    TransitionSpecs.vectorConverter as (Color) -> AnimationVector4D,
                    MiscLambda(value as ColorSpace, 1) as (AnimationVector4D) -> Color
                )

            }

            // Kinds 22 and 23 unwrap the value held by a Skip or a Span, respectively.
            22 -> (value as Skip).value
            23 -> (value as Span).value
            24 -> value
            25 -> {
                // Kinds 25 and 26 are inverses. TransformOrigin(0.5f, 1f) becomes
                // AnimationVector2D(0.5, 1) and turns back into the same origin.
                val transformOrigin = value as TransformOrigin
                AnimationVector2D(transformOrigin.pivotFractionX, transformOrigin.pivotFractionY)

            }

            26 -> {
                val animationVector2D = value as AnimationVector2D
                TransformOrigin(
                    animationVector2D.v1,
                    animationVector2D.v2
                )

            }

            27 -> IntSize(0, 0)
            // Every kind not listed, which among the companion constants is only 29, negates the
            // integer part and halves it with truncation. For example, 7.9 gives toInt 7, then -7
            // / 2 = -3. Int.MIN_VALUE stays negative after negation and yields -1073741824.
            28 -> IntSize(0, 0)

            else -> -((value as Number).toInt()) / 2
        }

    }

    /**
     * Each constant's behaviour follows its kind number, not its name. identityTransition (0)
     * builds the fade-and-scale transform, boolIdentity (7) returns null after a scope check, and
     * vectorConverter (20) is the Color converter that kind 21 uses.
     */
    companion object {
        val identityTransition: TransitionSpecs = TransitionSpecs(0)
        val fadeScaleTransition: TransitionSpecs = TransitionSpecs(1)
        val fadeTransition: TransitionSpecs = TransitionSpecs(2)
        val scaleTransition: TransitionSpecs = TransitionSpecs(3)
        val slideTransition: TransitionSpecs = TransitionSpecs(4)
        val expandTransition: TransitionSpecs = TransitionSpecs(5)
        val shrinkTransition: TransitionSpecs = TransitionSpecs(6)
        val boolIdentity: TransitionSpecs = TransitionSpecs(7)
        val nullTransition: TransitionSpecs = TransitionSpecs(8)
        val offsetTransition: TransitionSpecs = TransitionSpecs(9)
        val sizeTransition: TransitionSpecs = TransitionSpecs(10)
        val colorTransition: TransitionSpecs = TransitionSpecs(11)
        val pivotTransition: TransitionSpecs = TransitionSpecs(12)
        val alignmentTransition: TransitionSpecs = TransitionSpecs(13)
        val spanTransition: TransitionSpecs = TransitionSpecs(14)
        val skipTransition: TransitionSpecs = TransitionSpecs(15)
        val rotationTransition: TransitionSpecs = TransitionSpecs(16)
        val visibilityTransition: TransitionSpecs = TransitionSpecs(17)
        val enabledTransition: TransitionSpecs = TransitionSpecs(18)
        val activeTransition: TransitionSpecs = TransitionSpecs(19)
        val vectorConverter: TransitionSpecs = TransitionSpecs(20)
        val colorVectorConverter: TransitionSpecs = TransitionSpecs(21)
        val pivotVectorConverter: TransitionSpecs = TransitionSpecs(22)
        val spanVectorConverter: TransitionSpecs = TransitionSpecs(23)
        val skipVectorConverter: TransitionSpecs = TransitionSpecs(24)
        val originVectorConverter: TransitionSpecs = TransitionSpecs(25)
        val originFromVectorConverter: TransitionSpecs = TransitionSpecs(26)
        val sizeVectorConverter: TransitionSpecs = TransitionSpecs(27)
        val offsetVectorConverter: TransitionSpecs = TransitionSpecs(28)
        val halfNegateConverter: TransitionSpecs = TransitionSpecs(29)
    }
}
