/*
 * One suspend function object whose five untyped slots and kind byte choose among five tasks:
 * running a text input session, bringing the selection end into view, a collect-while flow
 * transform, an image interceptor chain, and a press-gesture loop. The secondary constructors fill
 * the slots for kinds 1, 2 and 4, while kinds 0 and 3 are built through the primary constructor.
 * invoke casts the slots back to the types each kind expects, so a slot holding the wrong type
 * fails with ClassCastException. Only kinds 2 and 4 use the receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.bringSelectionEndIntoView
import androidx.compose.foundation.text.endInputSession
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import coil3.EventListener
import coil3.Image
import coil3.RealImageLoader
import coil3.intercept.RealInterceptorChain
import coil3.request.ImageRequest
import coil3.size.Size
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.`FlowKt__LimitKt$transformWhile$1$invokeSuspend$$inlined$collectWhile$1`
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.checkOwnership

/**
 * Suspend block shared by several call sites; [kind] selects which block runs
 * and how the captured values are read.
 */
class TextFieldSuspendLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Byte
) : suspend (Any?) -> Any? {

    /**
     * Argument order differs from slot order: state goes to first and requester to second,
     * matching how kind 1 reads them.
     */
    constructor(
        requester: BringIntoViewRequester,
        value: TextFieldValue,
        state: LegacyTextFieldState,
        proxy: TextLayoutResultProxy,
        mapping: OffsetMapping
    ) : this(state, requester, value, proxy, mapping, 1)

    /**
     * first stays null; kind 4 reads only second to fifth and takes its CoroutineScope from the
     * receiver.
     */
    constructor(
        scope: PointerInputScope,
        onPress: Function3<*, *, *, *>,
        onTap: Function1<*, *>,
        pressScope: PressGestureScopeImpl
    ) : this(null, scope, onPress, onTap, pressScope, 4)

    /**
     * Only fourth and fifth are set; the collector for kind 2 arrives later as the receiver.
     */
    constructor(flow: Flow<*>, transform: Function3<*, *, *, *>) : this(null, null, null, flow, transform, 2)

    override suspend fun invoke(receiver: Any?): Any? {
        // Any kind other than 0 to 3 falls to the press-gesture branch, not just 4.
        return when (kind.toInt()) {
            0 -> {
                val textFieldState = first as LegacyTextFieldState
                try {
                    snapshotFlow(SnapshotFlowBlock(second as State<*>, 5))
                        .collect(
                            TextInputCollector(
                                textFieldState,
                                third as TextInputService,
                                fourth as TextFieldSelectionManager,
                                fifth as ImeOptions,
                                1
                            )
                        )
                } finally {
                    // Runs even if collection throws or the coroutine is cancelled, so the input
                    // session is ended on every exit.
                    endInputSession(textFieldState)
                }
                Unit
            }
            1 -> {
                bringSelectionEndIntoView(
                    second as BringIntoViewRequester,
                    third as TextFieldValue,
                    (first as LegacyTextFieldState).textDelegate,
                    (fourth as TextLayoutResultProxy).value,
                    fifth as OffsetMapping
                )
                Unit
            }
            2 -> {
                val collector = receiver as FlowCollector<Any?>
                val whileCollector = `FlowKt__LimitKt$transformWhile$1$invokeSuspend$$inlined$collectWhile$1`(
                    fifth as Function3<Any?, Any?, Any?, Any?>,
                    collector
                )
                try {
                    (fourth as Flow<Any?>).collect(whileCollector)
                } catch (e: AbortFlowException) {
                    // Rethrows when the abort came from a different collector, so only this
                    // collector's own early stop is swallowed.
                    e.checkOwnership(whileCollector)
                    // After a swallowed abort, this still throws if the coroutine was cancelled in
                    // the meantime.
                    coroutineContext.ensureActive()
                }
                Unit
            }
            3 -> {
                val request = first as ImageRequest
                // The chain starts at interceptor index 0 with the request as both initial and
                // current request, and its last flag is true when fifth holds an image. The
                // proceed result is returned, while every other kind returns Unit.
                RealInterceptorChain(
                    request,
                    (second as RealImageLoader).components.interceptors,
                    0,
                    request,
                    third as Size,
                    fourth as EventListener,
                    (fifth as Image?) != null
                ).proceed()
            }
            else -> {
                (second as PointerInputScope).awaitEachGesture(
                    PressGestureBlock(
                        receiver as CoroutineScope,
                        third as Function3<Any?, Any?, Any?, Any?>,
                        fourth as Function1<Any?, Any?>,
                        fifth as PressGestureScopeImpl,
                        null
                    )
                )
                Unit
            }
        }
    }
}
