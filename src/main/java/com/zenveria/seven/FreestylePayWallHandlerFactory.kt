/*
 * Koin factory that constructs a FreestylePayWallHandler around the scope's Context. The
 * parameters holder is accepted only to fit the Function2 signature.
 */
package com.zenveria.seven

import android.content.Context
import com.zenveria.seven.legacy.model.util.FreestylePayWallHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FreestylePayWallHandlerFactory() : Function2<Scope, ParametersHolder, FreestylePayWallHandler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FreestylePayWallHandler =
        FreestylePayWallHandler(scope.get<Context>())
}
