/*
 * Koin factory for AndroidWorkoutAssetHelper. It resolves a Context from the scope and passes it
 * to the constructor, leaving the parameters holder unused.
 */
package com.zenveria.seven

import android.content.Context
import com.zenveria.seven.util.AndroidWorkoutAssetHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AndroidWorkoutAssetHelperFactory : Function2<Scope, ParametersHolder, AndroidWorkoutAssetHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidWorkoutAssetHelper {
        return AndroidWorkoutAssetHelper(scope.get<Context>())
    }

}
