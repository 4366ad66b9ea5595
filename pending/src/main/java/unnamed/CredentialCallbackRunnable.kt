package unnamed

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import kotlin.jvm.internal.Ref

/**
 * Kinds 0, 1 and anything above 2 pass the stored error to the callback. Only kind 2 delegates
 * elsewhere.
 */
class CredentialCallbackRunnable(val callback: CredentialManagerCallback<Any?, Any>, val errorRef: Ref.ObjectRef<Any>, val kind: Byte) :
    Runnable {
    override fun run(): Unit = when(kind.toInt()) {
        // The error is read when the runnable runs, so an assignment made after construction is
        // still seen.
        0 -> callback.onError(errorRef.element)
        1 -> callback.onError(errorRef.element)
        2 -> CredentialProviderPlayServicesImpl.`$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o`(callback, errorRef)
        else -> callback.onError(errorRef.element)
    }
}
