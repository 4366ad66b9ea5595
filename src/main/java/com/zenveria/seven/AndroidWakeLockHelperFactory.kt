/*
 * Supplies Koin with an AndroidWakeLockHelper constructed from the scope's Context. Invocation
 * parameters are ignored, so the result depends only on that Context.
 */
package com.zenveria.seven

import android.content.Context
import com.zenveria.seven.service.download.AndroidWakeLockHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AndroidWakeLockHelperFactory : Function2<Scope, ParametersHolder, AndroidWakeLockHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidWakeLockHelper {
        return AndroidWakeLockHelper(scope.get<Context>())
    }
}
