/*
 * Runnable that reports a stored error to a credential manager callback.
 */
package unnamed

import androidx.credentials.CredentialManagerCallback
import kotlin.jvm.internal.Ref

/**
 * Every kind passes the stored error to the callback.
 */
class CredentialCallbackRunnable(val callback: CredentialManagerCallback<Any?, Any>, val errorRef: Ref.ObjectRef<Any>, val kind: Byte) :
    Runnable {
    /**
     * errorRef.element is read when run executes, not at construction, so a value set afterwards
     * is the one delivered.
     */
    override fun run(): Unit = when(kind.toInt()) {
        0 -> callback.onError(errorRef.element)
        1 -> callback.onError(errorRef.element)
        else -> callback.onError(errorRef.element)
    }
}
