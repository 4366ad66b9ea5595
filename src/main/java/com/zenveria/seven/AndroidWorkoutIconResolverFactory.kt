/*
 * Creates an AndroidWorkoutIconResolver for Koin by resolving a Context from the scope. Invoke
 * ignores its parameters, so each call depends only on that Context.
 */
package com.zenveria.seven

import android.content.Context
import com.zenveria.seven.model.util.AndroidWorkoutIconResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AndroidWorkoutIconResolverFactory : Function2<Scope, ParametersHolder, AndroidWorkoutIconResolver> {
    override fun invoke(

        scope: Scope,
        parameters: ParametersHolder
    ): AndroidWorkoutIconResolver = AndroidWorkoutIconResolver(scope.get<Context>())


}
