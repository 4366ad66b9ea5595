/*
 * Delivers a restore-credential result through the given executor and callback, picking the path
 * by mode. Modes 0 and 1 each post a RestoreCredentialResultRunnable carrying the callback, the
 * result reference and the same tag. Any other mode passes the executor, callback and result
 * reference to a CredentialProviderPlayServicesImpl helper.
 */
package unnamed

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

class RestoreCredentialCallbackTask(
    val executor: Executor,
    val callback: CredentialManagerCallback<*, *>,
    val resultRef: Ref.ObjectRef<*>,
    val mode: Byte
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (this.mode.toInt()) {
            0 -> {
                // read but unused
                CredentialProviderCreateRestoreCredentialController.d
                executor.execute(RestoreCredentialResultRunnable(callback, resultRef, 0))
                return Unit
            }
            1 -> {
                // read but unused
                CredentialProviderGetRestoreCredentialController.d
                executor.execute(RestoreCredentialResultRunnable(callback, resultRef, 1))
                return Unit
            }
            else -> return CredentialProviderPlayServicesImpl.`$r8$lambda$_y5WH3MEXM44F4UiflADvlnUoCA`(executor, callback, resultRef)
        }
    }
}
