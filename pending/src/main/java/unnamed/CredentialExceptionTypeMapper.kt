/*
 * Adapts the credential controller companion's type-to-exception lookup into a two-argument
 * function value, passing the type and optional message through and returning its possibly null
 * exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.CredentialProviderBaseController

class CredentialExceptionTypeMapper(
    private val receiver: CredentialProviderBaseController.Companion,
) : (String, String?) -> GetCredentialException? {
    override fun invoke(type: String, errorMessage: String?): GetCredentialException? {
        return receiver.getCredentialExceptionTypeToException(type, errorMessage)
    }
}
