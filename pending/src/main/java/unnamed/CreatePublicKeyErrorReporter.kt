/*
 * Delivers a failure to the controller's callback. Kind 0 sends an unknown create credential
 * error, and any other kind sends a public key DOM error with an unknown DOM error. Both carry the
 * failure's message, which may be null.
 */
package unnamed

import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.exceptions.domerrors.UnknownError
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController

// Reports a failure to the controller's callback as a create credential error.
class CreatePublicKeyErrorReporter(
    val controller: CredentialProviderCreatePublicKeyCredentialController,
    val error: Throwable,
    val kind: Byte
) : Runnable {
    override fun run() {
        // The callback is read from the controller when run executes, not when the reporter is
        // built.
        val callback = controller.callback
        when(kind) {
            (0).toByte() -> {
                val callback = callback
                val e: Throwable = error
                callback.onError(
                    CreateCredentialUnknownException(
                        e.message
                    )
                )
            }
            else -> {
                val callback2 = callback
                val e: Throwable = error
                callback2.onError(
                    CreatePublicKeyCredentialDomException(
                        UnknownError(),
                        e.message
                    )
                )
            }
        }


    }
}
