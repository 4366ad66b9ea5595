/*
 * Looks up an AchievementsRepository only when invoked, using the Koin scope of the given
 * component and the optional qualifier and parameters.
 */
package com.zenveria.seven.ui.screens.customworkout

import android.content.ComponentCallbacks
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AchievementsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AchievementsRepository {
    /**
     * Each call repeats the lookup, and the Koin definition decides whether instances are shared.
     */
    override operator fun invoke(): AchievementsRepository =
        callbacks.getKoinScope().get(AchievementsRepository::class, qualifier, parameters)
}
