/*
 * Builds an AndroidInstructorSoundPlayer for Koin from the scope's Context, WSConfigPersistor and
 * SoundManager. SoundManager is used without an import, so it comes from this same package.
 */
package com.zenveria.seven

import android.content.Context
import com.zenveria.seven.legacy.model.instructor.AndroidInstructorSoundPlayer
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AndroidInstructorSoundPlayerFactory() : Function2<Scope, ParametersHolder, AndroidInstructorSoundPlayer> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidInstructorSoundPlayer =
        AndroidInstructorSoundPlayer(scope.get<Context>(), scope.get<WSConfigPersistor>(), scope.get<SoundManager>())
}
