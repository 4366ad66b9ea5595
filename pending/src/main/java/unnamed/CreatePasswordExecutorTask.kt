/*
 * Hands a CreatePasswordRunnable for the controller to the controller's own executor, tagging it 0
 * when mode is 0 and 1 for every other mode byte, then returns Unit.
 */
package unnamed

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController

class CreatePasswordExecutorTask(
    val controller: CreatePasswordCredentialController,
    val mode: Byte
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (this.mode.toInt()) {
            0 -> {
                controller.executor.execute(CreatePasswordRunnable(controller, 0))
                Unit
            }
            else -> {
                controller.executor.execute(CreatePasswordRunnable(controller, 1))
                Unit
            }
        }
    }
}
