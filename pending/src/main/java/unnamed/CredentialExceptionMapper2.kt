/*
 * Forwards an exception type and message to the controller companion's mapping method and returns
 * its result unchanged.
 */
package unnamed

import androidx.credentials.playservices.controllers.CredentialProviderBaseController

internal fun mapCredentialException(self: CredentialProviderBaseController.Companion, exceptionType: String?, message: String?) =
    self.getCredentialExceptionTypeToException(exceptionType, message)
