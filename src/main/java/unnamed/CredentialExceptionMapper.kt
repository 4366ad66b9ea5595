/*
 * A two-argument function object bound to the credential controller's companion. Invoking it
 * forwards both strings to createCredentialExceptionTypeToException and returns whatever that call
 * builds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.credentials.playservices.controllers.CredentialProviderBaseController
import kotlin.jvm.internal.FunctionReferenceImpl

class CredentialExceptionMapper(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<String, String, Any?> {
    override fun invoke(p1: String, p2: String): Any? {
        // The bound receiver must be that companion, or this cast throws.
        return (receiver as CredentialProviderBaseController.Companion)
            .createCredentialExceptionTypeToException(p1, p2)
    }
}
