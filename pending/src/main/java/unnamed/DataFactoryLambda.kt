/*
 * Maps a fixed integer id to one Koin definition from the legacy data, database or manager module
 * and runs it with the caller's scope and parameters. The class is itself a function of (Scope,
 * ParametersHolder), so an instance can stand wherever such a factory function is expected. The id
 * given at construction decides, on every call, which module is searched and for which type. The
 * lookup goes through KoinFactories.definitionOf, and its result is invoked at once, so nothing is
 * cached here.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.di.legacyDataModule
import com.zenveria.seven.legacy.core.data.source.local.ExerciseLocalDataSource
import com.zenveria.seven.legacy.core.data.source.local.WorkoutLocalDataSource
import com.zenveria.seven.legacy.core.data.source.remote.RemoteFeedDataSource
import com.zenveria.seven.legacy.core.data.source.remote.RemoteGiftCardDataSource
import com.zenveria.seven.legacy.core.data.usecase.DownloadWorkoutUseCase
import com.zenveria.seven.legacy.core.database.di.legacyDatabaseModule
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommonWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.di.legacyManagerModule
import com.zenveria.seven.legacy.service.progression.LegacyAchievementControllerWrapper
import com.zenveria.seven.legacy.service.progression.LegacyProfilePersistenceWrapper
import com.zenveria.seven.model.data.local.LocalFeedDataSource
import com.zenveria.seven.model.data.local.LocalGiftCardDataSource
import com.zenveria.seven.model.data.local.LocalProfileDataSource
import com.zenveria.seven.model.data.remote.RemoteProfileDataSource
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemote
import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemote
import io.realm.Realm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the legacy data, database and manager modules, chosen by [id] (8-29): each
 * runs the one its module declares for the type.
 */
class DataFactoryLambda(private val id: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * The when only selects a definition, and the trailing invoke applies it to the same scope and
     * params. An id outside 8-29 reaches the else branch and throws IllegalArgumentException
     * before any definition runs; for example, id 7 gives the message "No data definition 7".
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (id) {
        // Ids 8 to 15 read from legacyDataModule. Each line names its module explicitly, so a
        // type's line must name the module that declares it.
        8 -> KoinFactories.definitionOf(legacyDataModule, LegacyAchievementControllerWrapper::class)
        9 -> KoinFactories.definitionOf(legacyDataModule, LegacyProfilePersistenceWrapper::class)
        10 -> KoinFactories.definitionOf(legacyDataModule, DownloadWorkoutUseCase::class)
        11 -> KoinFactories.definitionOf(legacyDataModule, ArenaDetailsRemote::class)
        12 -> KoinFactories.definitionOf(legacyDataModule, ArenasSummaryRemote::class)
        13 -> KoinFactories.definitionOf(legacyDataModule, RemoteGiftCardDataSource::class)
        14 -> KoinFactories.definitionOf(legacyDataModule, RemoteProfileDataSource::class)
        15 -> KoinFactories.definitionOf(legacyDataModule, RemoteFeedDataSource::class)
        // Ids 16 to 21 read from legacyDatabaseModule; id 16 yields whatever the Realm definition
        // there returns for this scope and params.
        16 -> KoinFactories.definitionOf(legacyDatabaseModule, Realm::class)
        17 -> KoinFactories.definitionOf(legacyDatabaseModule, LocalGiftCardDataSource::class)
        18 -> KoinFactories.definitionOf(legacyDatabaseModule, LocalProfileDataSource::class)
        19 -> KoinFactories.definitionOf(legacyDatabaseModule, LocalFeedDataSource::class)
        20 -> KoinFactories.definitionOf(legacyDatabaseModule, WorkoutLocalDataSource::class)
        21 -> KoinFactories.definitionOf(legacyDatabaseModule, ExerciseLocalDataSource::class)
        // Ids 22 to 29 read from legacyManagerModule, including PlanWeekDataManager, whose package
        // lies outside the legacy manager packages.
        22 -> KoinFactories.definitionOf(legacyManagerModule, WorkoutManager::class)
        23 -> KoinFactories.definitionOf(legacyManagerModule, CommonWorkoutManager::class)
        24 -> KoinFactories.definitionOf(legacyManagerModule, WorkoutSessionSevenManager::class)
        25 -> KoinFactories.definitionOf(legacyManagerModule, ExerciseManager::class)
        26 -> KoinFactories.definitionOf(legacyManagerModule, OthersWorkoutManager::class)
        27 -> KoinFactories.definitionOf(legacyManagerModule, PlanWeekDataManager::class)
        28 -> KoinFactories.definitionOf(legacyManagerModule, UserManager::class)
        // 29 is the highest id handled; the next id would fall to the else branch.
        29 -> KoinFactories.definitionOf(legacyManagerModule, CurrentPlanManager::class)
        else -> throw IllegalArgumentException("No data definition $id")
    }.invoke(scope, params)
}
