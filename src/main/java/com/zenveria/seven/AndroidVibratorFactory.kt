/*
 * Koin factory returning an AndroidVibrator built from the scope's Context. The parameters holder
 * passed to invoke is not read.
 */
package com.zenveria.seven

import android.content.Context
import com.zenveria.seven.util.AndroidVibrator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AndroidVibratorFactory : Function2<Scope, ParametersHolder, AndroidVibrator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidVibrator {
        return AndroidVibrator(scope.get<Context>())
    }

}
