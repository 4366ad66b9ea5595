/*
 * Maps a fixed id from 18 to 29 to one definition of appModule and runs it with the caller's scope
 * and parameters. Any other id throws IllegalArgumentException. Each id stands for one type, found
 * by its primary type and, for two ids, also by a qualifier.
 */
package unnamed

import com.amazonaws.services.s3.AmazonS3Client
import com.google.gson.Gson
import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.annotations.IODispatcher
import com.zenveria.seven.appModule
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.notifications.download.DownloadNotificationHandler
import com.zenveria.seven.ui.screens.profiletab.AchievementInfoFactory
import com.zenveria.seven.ui.screens.profiletab.FeedItemMapper
import com.zenveria.seven.ui.screens.profiletab.WorkoutDisplayInfoFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Koin definitions of the app module, chosen by [id]: each runs the one registerAppDefinitions declares for its type. */
class KoinProviderLambda(private val id: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * The when only picks the definition; the chosen one is then invoked. Both the lookup and the
     * call happen on every invoke, and nothing is cached here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (id) {
        18 -> KoinFactories.definitionOf(appModule, EventBus::class)
        19 -> KoinFactories.definitionOf(appModule, WorkoutDetailsViewModelLegacy.IsWorkoutDownloaded::class)
        // The qualifier is compared by its value, so only the dispatcher declared under the
        // IODispatcher name matches; an unqualified CoroutineDispatcher would not.
        20 -> KoinFactories.definitionOf(appModule, CoroutineDispatcher::class, named<IODispatcher>())
        21 -> KoinFactories.definitionOf(appModule, Gson::class)
        22 -> KoinFactories.definitionOf(appModule, WSConfigPersistor::class)
        23 -> KoinFactories.definitionOf(appModule, AmazonS3Client::class)
        24 -> KoinFactories.definitionOf(appModule, LoginHandler::class)
        // Likewise, only the CoroutineScope declared under the AppBackgroundScope name matches
        // here.
        25 -> KoinFactories.definitionOf(appModule, CoroutineScope::class, named<AppBackgroundScope>())
        26 -> KoinFactories.definitionOf(appModule, DownloadNotificationHandler::class)
        27 -> KoinFactories.definitionOf(appModule, AchievementInfoFactory::class)
        28 -> KoinFactories.definitionOf(appModule, WorkoutDisplayInfoFactory::class)
        29 -> KoinFactories.definitionOf(appModule, FeedItemMapper::class)
        else -> throw IllegalArgumentException("No app definition $id")
    }.invoke(scope, params)
}
