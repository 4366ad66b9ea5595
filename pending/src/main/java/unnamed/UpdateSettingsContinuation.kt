/*
 * Frame for SessionsSettings.updateSettings that keeps only the resume result and label, with no
 * locals carried across its suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.google.firebase.sessions.settings.SessionsSettings
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension frame of SessionsSettings.updateSettings; keeps the resume result and the label.
class UpdateSettingsContinuation(
    val settings: SessionsSettings,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        // The bound reference is called with this frame alone, and its result is returned
        // unchanged.
        return (settings::updateSettings as (Any?) -> Any?).invoke(this)
    }
}
