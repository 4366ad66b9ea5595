/*
 * Koin factory that builds an AndroidExerciseAssetHelper from the scope's Context alone. The
 * parameters holder is ignored, so every call resolves the same inputs.
 */
package com.zenveria.seven

import android.content.Context
import com.zenveria.seven.util.AndroidExerciseAssetHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AndroidExerciseAssetHelperFactory: Function2<Scope, ParametersHolder, AndroidExerciseAssetHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidExerciseAssetHelper {
        return AndroidExerciseAssetHelper(scope.get<Context>())
    }

}
