/*
 * Saves a suspended toImageBitmap call on a graphics layer; on resume it stores the outcome in
 * result and calls toImageBitmap again with itself, which continues from the step kept in label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.graphics.layer.GraphicsLayer

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GraphicsLayerImageBitmapContinuation(
    val layer: GraphicsLayer,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    // Re-enters toImageBitmap() so that it resumes its own state machine
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`.value
        // Setting the sign bit marks the call as a resumption, not a fresh entry.
        label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (layer::toImageBitmap as (Continuation<Any?>) -> Any?)(this)
    }
}
