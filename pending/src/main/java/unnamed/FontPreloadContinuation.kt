/*
 * Acts as the hand-written state-machine continuation for the resolver's suspend preload function.
 * On each resume it stores the incoming result, marks the label, and calls preload again with
 * itself. The fields hold the state that preload reads back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamily
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of FontFamilyResolverImpl.preload; the sign bit set on label marks a resumption.
internal class FontPreloadContinuation(
    @JvmField val resolver: FontFamilyResolverImpl,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField var fontFamily: FontListFontFamily? = null
    @JvmField var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The suspend reference is cast to a plain two-argument function so this continuation can
        // be passed directly as the trailing parameter. The family argument is null on every
        // resumption.
        val preload = resolver::preload as (FontFamily?, Continuation<Any?>) -> Any?
        return preload(null, this)
    }
}
