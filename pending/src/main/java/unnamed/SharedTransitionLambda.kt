/*
 * Serves as two different three-argument function bodies, selected by mode. Mode 0 is composable
 * content, called with a LookaheadScope, a Composer and change flags. Any other mode is a measure
 * block, called with a MeasureScope, a Measurable and Constraints. The meaning of target follows
 * the mode. In mode 0 it is a four-argument function that receives the remembered
 * SharedTransitionScopeImpl, a root element wrapping it and the composer. In other modes it is an
 * OnLookaheadMeasured callback that is told the measured size during lookahead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.OnLookaheadMeasured
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

class SharedTransitionLambda(
    private val target: Any,
    private val mode: Byte
) : Lambda<Any>(3), Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        return when (mode) {
            // Composable content: remembers the scope objects and hands them to the wrapped content lambda
            0.toByte() -> {
                (p1 as LookaheadScope).let { lookaheadScope: LookaheadScope ->
                    (p2 as Composer).let { composer: Composer ->
                        (p3 as Number).toInt().let { changed: Int ->
                            if (isTraceInProgress()) {
                                // The trace section is opened only while tracing is active, and it
                                // is closed by the matching traceEventEnd after target returns.
                                traceEventStart(
                                    2062852661,
                                    changed,
                                    -1,
                                    "androidx.compose.animation.SharedTransitionScope.<anonymous> (SharedTransitionScope.kt:152)"
                                )
                            }
                            // The two rememberedValue reads take consecutive remembered slots.
                            // They must stay in this order on every recomposition, or the
                            // coroutine scope and the scope implementation would be read from each
                            // other's slots. Composer.Empty marks the first composition, when a
                            // slot has nothing stored yet.
                            var rememberedCoroutineScope = composer.rememberedValue()
                            if (rememberedCoroutineScope === Composer.Empty) {
                                // The coroutine scope is created from the composer only once and
                                // stored, so recompositions reuse the same scope instead of
                                // creating a new one each time.
                                rememberedCoroutineScope = createCompositionCoroutineScope(
                                    EmptyCoroutineContext,
                                    composer
                                )
                                composer.updateRememberedValue(rememberedCoroutineScope)
                            }
                            val coroutineScope = rememberedCoroutineScope as CoroutineScope
                            var result = composer.rememberedValue()
                            if (result === Composer.Empty) {
                                // Built from the lookahead scope seen on the first composition and
                                // stored. Later recompositions return this stored instance even if
                                // a different lookaheadScope is passed.
                                result = SharedTransitionScopeImpl(
                                    lookaheadScope,
                                    coroutineScope
                                )
                                composer.updateRememberedValue(result)
                            }
                            val scopeImpl = result as SharedTransitionScopeImpl
                            (target as Function4<Any, Any, Any, Any, Any>).invoke(
                                scopeImpl,
                                SharedTransitionScopeRootElement(scopeImpl),
                                composer,
                                6
                            )
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                            // Unit is the result of the Any-typed invoke for composable content.
                            Unit
                        }
                    }
                }
            }

            // Measure block: reports the lookahead size and places the measured content
            else -> {
                (p1 as MeasureScope).let { measureScope: MeasureScope ->
                    (p2 as Measurable).let { measurable: Measurable ->
                        (p3 as Constraints).let { constraints: Constraints ->
                            measurable.measure(constraints).let { placeable: Placeable ->
                                (target as OnLookaheadMeasured).let { block: OnLookaheadMeasured ->
                                    if (measureScope.isLookingAhead) {
                                        // The size is reported only in the lookahead pass. A
                                        // placeable measured at 200 by 100 there yields
                                        // IntSize(200, 100), and the callback is not invoked in
                                        // the later non-lookahead measure.
                                        block.invoke(
                                            IntSize(
                                                placeable.width, placeable.height
                                            )
                                        )
                                    }
                                    // The layout takes exactly the placeable's width and height,
                                    // so this node adds no space of its own; placement is left to
                                    // PlaceableLayoutBlock wrapping the placeable.
                                    PlaceableLayoutBlock(placeable).let { block2: PlaceableLayoutBlock ->
                                        measureScope.layout(
                                            placeable.width, placeable.height, placementBlock = block2
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
