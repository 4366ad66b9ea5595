/*
 * Delegates every WSConfigPersistor member to the wrapped instance and adds blocking variants that
 * run each suspend call inside runBlocking.
 */
package com.zenveria.seven.model.workoutsession

import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import kotlinx.coroutines.runBlocking

/**
 * It provides the same interface to access WSConfig settings as [WSConfigPersistor], but is blocking.
 */
@Deprecated("This class is only intended to be used by legacy Java code that cannot use Kotlin coroutines easily")
class BlockingWSConfigPersistor(private val wsConfigPersistor: WSConfigPersistor) : WSConfigPersistor by wsConfigPersistor {

    fun blockingSaveWSConfig(wsConfig: WSConfig) {
        // runBlocking holds the calling thread until the suspend call completes, so Java callers
        // get an ordinary synchronous method.
        runBlocking {
            saveWSConfig(wsConfig)
        }
    }

    fun blockingGetWSConfig(): WSConfig {
        return runBlocking {
            getWSConfig()
        }
    }

    fun blockingClearWSConfig() {
        runBlocking {
            clearWSConfig()
        }
    }

}
