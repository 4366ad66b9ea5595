/*
 * Passes the exception to the controller's callback onError when run, so delivery can be posted to
 * a thread or executor.
 */
package unnamed

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController

class CreatePasswordErrorRunnable(val controller: CredentialProviderCreatePasswordController, val exception: CreateCredentialException, val kind: Byte) : Runnable {
    override fun run() {
        controller.callback.onError(exception)
    }
}
