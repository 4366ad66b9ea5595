/*
 * Builds an ExerciseShuffler for Koin from app preferences, Android Resources and a Realm
 * instance, all resolved from the scope. The Realm it receives is whatever the scope's definition
 * supplies.
 */
package com.zenveria.seven

import android.content.res.Resources
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.util.ExerciseShuffler
import io.realm.Realm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExerciseShufflerFactory : Function2<Scope, ParametersHolder,ExerciseShuffler> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ExerciseShuffler = ExerciseShuffler(scope.get<AppPreferences>(), scope.get<Resources>(), scope.get<Realm>())
}
