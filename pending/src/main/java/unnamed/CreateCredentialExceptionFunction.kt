/*
 * Adapts a bound function reference into a two-argument function: invoke casts both arguments to
 * nullable strings and forwards them to createCredentialExceptionTypeToException on the companion
 * receiver.
 */
package unnamed

import androidx.credentials.playservices.controllers.CredentialProviderBaseController
import kotlin.jvm.internal.FunctionReferenceImpl

class CreateCredentialExceptionFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (receiver as CredentialProviderBaseController.Companion).createCredentialExceptionTypeToException(p1 as String?, p2 as String?)
}
