/*
 * Picks one Koin definition by a numeric id and runs it. The when expression only chooses the
 * definition function for a type from one of four legacy modules. That function then receives this
 * call's scope and parameters unchanged, so the id alone decides what is built. Ids are grouped by
 * module: 0-7 manager, 8-19 network, 20-21 preferences and 22-29 use cases.
 */
package unnamed

import android.content.SharedPreferences
import com.zenveria.seven.SoundManager
import com.zenveria.seven.data.di.NetworkQualifier
import com.zenveria.seven.legacy.core.data.repository.account.AccountRepository
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.network.di.legacyNetworkModule
import com.zenveria.seven.legacy.core.preferences.di.legacyPreferencesModule
import com.zenveria.seven.legacy.di.legacyManagerModule
import com.zenveria.seven.legacy.di.legacyUseCaseModule
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.service.api.backendv2.SessionManager
import com.zenveria.seven.legacy.service.api.backendv2.api.AchievementsApi
import com.zenveria.seven.legacy.service.api.backendv2.api.NotificationsApi
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.UserFeedFlowManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepository
import com.zenveria.seven.model.repositories.notifications.NotificationsRepository
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersForCustomWorkoutUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowingProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCase
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definitions of the legacy manager, network, preferences and use case modules, chosen by [id] (0-29):
 * each runs the one its module declares for the type.
 */
class ServiceFactoryLambda(private val id: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * The when evaluates to a definition, not an instance, and the trailing invoke runs it with
     * scope and params. An id outside 0-29, such as 30, throws IllegalArgumentException before any
     * definition runs. Reordering or renumbering the cases changes what an existing id builds.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (id) {
        // Manager module: ids 0-7 each name the type whose declared definition is fetched by class
        // from legacyManagerModule.
        0 -> KoinFactories.definitionOf(legacyManagerModule, DataChangeManager::class)
        1 -> KoinFactories.definitionOf(legacyManagerModule, AssetDownloadModelManager::class)
        2 -> KoinFactories.definitionOf(legacyManagerModule, AssetDownloadManager::class)
        3 -> KoinFactories.definitionOf(legacyManagerModule, SoundManager::class)
        4 -> KoinFactories.definitionOf(legacyManagerModule, SessionManager::class)
        5 -> KoinFactories.definitionOf(legacyManagerModule, UserFeedFlowManager::class)
        6 -> KoinFactories.definitionOf(legacyManagerModule, InstructorManager::class)
        7 -> KoinFactories.definitionOf(legacyManagerModule, PlanManager::class)
        // The network module starts here. Repositories, API interfaces and the HTTP client all
        // come from legacyNetworkModule through id 19.
        8 -> KoinFactories.definitionOf(legacyNetworkModule, NotificationsRepository::class)
        9 -> KoinFactories.definitionOf(legacyNetworkModule, GiftCardRepository::class)
        10 -> KoinFactories.definitionOf(legacyNetworkModule, ProfileRepository::class)
        11 -> KoinFactories.definitionOf(legacyNetworkModule, ApiCoordinator::class)
        12 -> KoinFactories.definitionOf(legacyNetworkModule, FeedRepository::class)
        13 -> KoinFactories.definitionOf(legacyNetworkModule, AccountRepository::class)
        14 -> KoinFactories.definitionOf(legacyNetworkModule, OkHttpClient::class)
        // This is the only lookup here that passes a qualifier. It fetches the Retrofit definition
        // declared under named(NetworkQualifier.GSON) rather than by type alone.
        15 -> KoinFactories.definitionOf(legacyNetworkModule, Retrofit::class, named(NetworkQualifier.GSON))
        // Ids 16 and 17 fetch API interface definitions, which are distinct from the
        // NotificationsRepository (8) and AchievementsRepository (19) definitions.
        16 -> KoinFactories.definitionOf(legacyNetworkModule, NotificationsApi::class)
        17 -> KoinFactories.definitionOf(legacyNetworkModule, AchievementsApi::class)
        18 -> KoinFactories.definitionOf(legacyNetworkModule, ArenaRepository::class)
        19 -> KoinFactories.definitionOf(legacyNetworkModule, AchievementsRepository::class)
        // Preferences module: id 20 yields the SharedPreferences definition and id 21 the
        // AppPreferences one.
        20 -> KoinFactories.definitionOf(legacyPreferencesModule, SharedPreferences::class)
        21 -> KoinFactories.definitionOf(legacyPreferencesModule, AppPreferences::class)
        // Use case module ids run from 22 here to 29, the last id accepted before the else branch
        // throws.
        22 -> KoinFactories.definitionOf(legacyUseCaseModule, GetFollowersForCustomWorkoutUseCase::class)
        23 -> KoinFactories.definitionOf(legacyUseCaseModule, GetReactionsForActivityUseCase::class)
        // Reactions for an arena lobby activity have their own definition, separate from the
        // activity reactions at id 23.
        24 -> KoinFactories.definitionOf(legacyUseCaseModule, GetReactionsForArenaLobbyActivityUseCase::class)
        25 -> KoinFactories.definitionOf(legacyUseCaseModule, GetFollowingProfilesUseCase::class)
        26 -> KoinFactories.definitionOf(legacyUseCaseModule, GetFollowersProfilesUseCase::class)
        27 -> KoinFactories.definitionOf(legacyUseCaseModule, FeedDeleteCommentReactionUseCase::class)
        28 -> KoinFactories.definitionOf(legacyUseCaseModule, FeedAddCommentReactionUseCase::class)
        // This is the highest valid id. A new definition needs its own case and number, because
        // any id above 29 falls to the throw.
        29 -> KoinFactories.definitionOf(legacyUseCaseModule, FeedSendCommentUseCase::class)
        else -> throw IllegalArgumentException("No service definition $id")
    }.invoke(scope, params)
}
