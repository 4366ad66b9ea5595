/*
 * Registers the app's objects with Koin, so that classes receive their dependencies by type
 * instead of building them. koinAppModule holds app-wide controllers, preferences, the clock, the
 * network clients, DataChangeManager and several use cases. viewModelModule holds screen view
 * models whose constructor arguments are each filled by get() from the same container. The Scope
 * extension functions below build further objects from whichever scope calls them, and they also
 * resolve their inputs with get(). Nothing is created at declaration: each definition runs on
 * first request (single) or on every request (factory, viewModel), so a type can be created only
 * if every type it asks for is also defined in a loaded module.
 */
package com.zenveria.seven

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.zenveria.seven.legacy.model.achievement.AchievementController
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.entity.isDownloaded
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.model.eventbus.DataChangeManagerImpl
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.workoutsession.BlockingWSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.backendv2.ApiService
import com.zenveria.seven.service.api.backendv2.RetrofitBuilder
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderArenaLobbyEvents
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateViewModel
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCaseImpl
import com.zenveria.seven.ui.screens.arenacompleted.ArenaCompletedViewModel
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyAddReactionUseCase
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyDeleteReactionUseCase
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyViewModel
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCase
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewModel
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetArenaContestantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetArenaContestantsUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersForCustomWorkoutUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersForCustomWorkoutUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowingProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowingProfilesUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCase
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCase
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.legacy.ui.screens.leagueslobby.GetProfilesSuggestionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.settingsnotifications.SettingsNotificationsViewModel
import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsPrivacyViewModel
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout.WorkoutCompleteRateWorkoutViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryViewModel
import com.zenveria.seven.ui.screens.workoutcompleteunlocked.WorkoutCompleteUnlockedViewModel
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import io.realm.Realm
import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.domain.usecase.ObserveProgressionEventsUseCase
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsViewModel

/**
 * A single definition builds one instance per Koin container on its first request and returns that
 * same object afterwards; a factory definition runs its lambda on every request and keeps nothing.
 */
val koinAppModule = module {
    // Controllers
    single<AchievementController> { AchievementController() }
    // As a factory, this calls getInstance() again on each request and Koin caches nothing;
    // whether callers share one controller depends only on what getInstance returns.
    factory<SevenMonthChallengeController> { SevenMonthChallengeController.getInstance() }
    // This resolves the same way as the controller above: getInstance() runs on each request, with
    // no caching by Koin.
    factory<AnalyticsController> { AnalyticsController.getInstance() }
    // androidContext() supplies the application context, which exists only when Koin was started
    // with one; without it, resolving this single throws.
    single { AssetDownloadModelManager.newInstance(androidContext()) }

    // Preferences
    single<AppPreferences> { AppPreferences.getInstance(androidContext()) }

    // Time
    single<Clock> { Clock.System }

    // Network
    single<ApiCoordinator> { ApiCoordinator.getInstance(androidContext()) }
    // ApiService is a separate single from ApiCoordinator; both are built from the application
    // context, and nothing here links the two objects.
    single<ApiService> { RetrofitBuilder.getApiService(androidContext()) }

    // Data Change Manager
    single<DataChangeManager> {
        // Every get below resolves by type across the loaded modules, including EventBus,
        // LegacyProgressionCalculator, ObserveProgressionEventsUseCase and the CoroutineScope
        // qualified by AppBackgroundScope; if any of these is not defined, creating
        // DataChangeManager throws. The also block stores the new object in
        // DataChangeManager.instance, so code that reads that static field sees it only after
        // something has first resolved DataChangeManager through Koin.
        DataChangeManagerImpl(
            achievementController = get<AchievementController>(),
            analyticsController = get<AnalyticsController>(),
            apiCoordinator = get<ApiCoordinator>(),
            appPreferences = get<AppPreferences>(),
            assetDownloadModelManager = get<AssetDownloadModelManager>(),
            eventBus = get<EventBus>(),
            legacyProgressionCalculator = get<LegacyProgressionCalculator>(),
            observeProgressionEvents = get<ObserveProgressionEventsUseCase>(),
            appScope = get<CoroutineScope>(named<AppBackgroundScope>())
        ).also { DataChangeManager.instance = it }
    }

    // Each request creates a new LoginHandler on the application context, with its second argument
    // passed as null.
    factory<LoginHandler> { LoginHandler(androidContext(), null) }

    // Use cases
    factory<GetProfilesSuggestionUseCase> { GetProfilesSuggestionUseCaseImpl(get()) }
    // These use cases are factories, so every injection point gets its own instance; the single
    // get() resolves whatever type the implementation's constructor parameter declares.
    factory<GetLiveSessionParticipantsUseCase> { GetLiveSessionParticipantsUseCaseImpl(get()) }
    factory<GetArenaContestantsUseCase> { GetArenaContestantsUseCaseImpl(get()) }
    factory<GetFollowersForCustomWorkoutUseCase> { GetFollowersForCustomWorkoutUseCaseImpl(get()) }
    factory<GetReactionsForActivityUseCase> { GetReactionsForActivityUseCaseImpl(get()) }
    factory<GetFollowingProfilesUseCase> { GetFollowingProfilesUseCaseImpl(get()) }
}

/**
 * Other modules
 */
val viewModelModule = module {

    // Session
    viewModel { ClassicSessionViewModel(get(), get()) }
    // A viewModel definition hands creation to Android's ViewModelProvider, so one instance lives
    // per owning activity or fragment and survives configuration changes. Each get() is matched to
    // its constructor parameter by type, so the number of get() calls must equal the constructor's
    // parameter count, or the module does not compile.
    viewModel { LiveSessionLobbyViewModel(get()) }

    // League
    viewModel { LeagueLobbyViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { LeagueViewModel(get(), get(), get()) }
    viewModel { MyRankingViewModel(get(), get(), get(), get()) }

    // Dashboard
    viewModel { ExploreWorkoutsViewModel(get(), get(), get(), get()) }
    viewModel { DashboardViewModel(get(), get(), get(), get()) }
    // CalendarUseCase is a plain factory, a new object per request; unlike the entries around it,
    // it is not held by a ViewModel owner.
    factory { CalendarUseCase(get()) }
    viewModel { HomeCalendarViewModel(get()) }

    // Feed
    viewModel { FeedViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // This resolves the legacy FeedDetailsViewModel named in the imports, with each of its six
    // arguments resolved by type.
    viewModel { FeedDetailsViewModel(get(), get(), get(), get(), get(), get()) }

    // Professional workouts
    viewModel { ProfessionalWorkoutsSuggestionsViewModel(get()) }

    // Settings
    viewModel { SettingsPrivacyViewModel() }
    // SettingsPrivacyViewModel above takes no arguments, so Koin controls only its lifetime; this
    // one and the goals view model draw their inputs from the container.
    viewModel { SettingsNotificationsViewModel(get()) }
    viewModel { SettingsGoalsViewModel(get(), get()) }

    // Loading splash
    viewModel { LoadingSplashViewModel(get(), get()) }

    // Workout complete
    viewModel { WorkoutCompleteProgressViewModel(get(), get()) }
    viewModel { WorkoutCompleteUnlockedViewModel(get()) }
    // This is built with no injected arguments, so Koin decides only where the instance lives.
    viewModel { WorkoutCompleteRateWorkoutViewModel() }
    viewModel { WorkoutCompleteSummaryViewModel(get()) }

    // Onboarding
    viewModel { SelectPairedDeviceViewModel(get(), get(), get()) }
    viewModel { PerformanceTestViewModel(get()) }

    // Challenge 7
    viewModel { Challenge7ViewModel(get()) }
    viewModel { Challenge7CompletedViewModel(get()) }

    // Coming from payment or login
    viewModel { HandleIntentDataViewModel(get(), get(), get()) }

    // User Profiles
    viewModel { ProfileViewModel(get()) }
    viewModel { ProfileInfoViewModel(get()) }

    // Arena lobby
    viewModel { ArenaLobbyViewModel(get(), get(), get(), get(), get(), get()) }

    // Nine constructor arguments are each resolved by type; adding or removing a constructor
    // parameter means changing the get() count here to match.
    viewModel { FriendsFollowingFollowersViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    viewModel { BadgeLobbyViewModel(get(), get()) }
}

// Koin module factory functions that build feed, arena, report, preference,
// and manager dependencies for the app.
fun Scope.createFeedItemActionUseCase(params: ParametersHolder): FeedItemActionUseCase = FeedItemActionUseCaseImpl(
    context = get<Context>(),
    achievementsRepository = get<AchievementsRepository>(),
    fragmentManager = get<FragmentManager>(),
    appPreferences = get<AppPreferences>(),
    workoutManager = get<WorkoutManager>(),
    workoutSessionSevenManager = get<WorkoutSessionSevenManager>(),
    workoutSessionExternalManager = get<WorkoutSessionExternalManager>(),
    baseActivity = get<BaseActivity>(),
    activityChangeManager = get<ActivityChangeManager>(),
    apiCoordinator = get<ApiCoordinator>(),
    workoutManagerSync = get<WorkoutManagerSync>(),
    soundManager = get<SoundManager>(),
    analyticsController = get<AnalyticsController>(),
    getProgression = get(),
    feedRepository = get()

)

/**
 * This is a helper callable from any Koin scope, not a definition. On each call it fetches
 * BlockingWSConfigPersistor, reads the config through blockingGetWSConfig, and passes that config
 * with the application context to the RealmWorkout isDownloaded extension, returning that
 * extension's result.
 */
fun Scope.isWorkoutDownloaded(workout: RealmWorkout): Boolean {
    return workout.isDownloaded(androidContext(), get<BlockingWSConfigPersistor>().blockingGetWSConfig())
}

/**
 * Arena details come through GetArenaDetailsUseCase, resolved from the calling scope alongside the
 * shared AppPreferences.
 */
fun Scope.createArenaCompletedViewModel(params: ParametersHolder): ArenaCompletedViewModel = ArenaCompletedViewModel(
    getArenaDetailsUseCase = get<GetArenaDetailsUseCase>(),
    appPreferences = get<AppPreferences>()
)

/**
 * The comment-report and profile-report use cases below are built from the same two dependencies,
 * ApiCoordinator and CheckConnectivityUseCase.
 */
fun Scope.createReportCommentUseCase(params: ParametersHolder): ReportCommentUseCase = ReportCommentUseCaseImpl(
    apiCoordinator = get<ApiCoordinator>(),
    checkConnectivityUseCase = get<CheckConnectivityUseCase>()
)

/**
 * Realm.getDefaultInstance uses the default configuration, which must already be set up through
 * Realm initialisation. Each call returns a reference-counted instance confined to the calling
 * thread, and that instance must be closed on the same thread when no longer needed.
 */
fun Scope.provideRealm(params: ParametersHolder): Realm {
    return Realm.getDefaultInstance()
}

/**
 * This returns the default preferences file for the context's package; Android caches
 * SharedPreferences per file name, so repeated calls yield the same object and see each other's
 * writes.
 */
fun Scope.provideSharedPreferences(params: ParametersHolder): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(androidContext())
}

/**
 * Both arguments use untyped get(), so each type is inferred from the named constructor parameter
 * it fills.
 */
fun Scope.createUpgradeToAnnualViewModel(params: ParametersHolder): UpgradeToAnnualViewModel = UpgradeToAnnualViewModel(
    appPreferences = get(),
    observePurchaseEventsUseCase = get()
)

fun Scope.createReportProfileUseCase(params: ParametersHolder): ReportProfileUseCase = ReportProfileUseCaseImpl(
    apiCoordinator = get<ApiCoordinator>(),
    checkConnectivityUseCase = get<CheckConnectivityUseCase>()
)

/**
 * CurrentPlanManager is handed whichever Realm the container resolves, so Realm's thread
 * confinement applies to this manager as well.
 */
fun Scope.createCurrentPlanManager(params: ParametersHolder): CurrentPlanManager = CurrentPlanManager(
    get<Realm>()
)

/**
 * Dispatchers.IO is a shared pool for blocking work; every consumer that receives a
 * CoroutineDispatcher through this function runs on that same pool.
 */
fun Scope.provideIoDispatcher(params: ParametersHolder): CoroutineDispatcher = Dispatchers.IO

/**
 * application = get() resolves the Application type, which Koin registers when androidContext was
 * given an Application at start.
 */
fun Scope.createCustomAvatarViewModel(params: ParametersHolder): CustomAvatarViewModel = CustomAvatarViewModel(
    application = get(),
    appPreferences = get()
)

/**
 * The use case is built from ApiCoordinator and the arena lobby WebSocket provider, both resolved
 * by their explicit types.
 */
fun Scope.createOpenArenaLobbyWebSocketUseCase(params: ParametersHolder): OpenArenaLobbyWebSocketUseCase = OpenArenaLobbyWebSocketUseCaseImpl(
    apiCoordinator = get<ApiCoordinator>(),
    webSocketProviderArenaLobbyEvents = get<WebSocketProviderArenaLobbyEvents>()
)

/**
 * The Context is resolved from the scope and passed to InstructorManager.getInstance; whether
 * repeated calls return one object is decided by getInstance, not by Koin.
 */
fun Scope.provideInstructorManager(params: ParametersHolder): InstructorManager {
    return InstructorManager.getInstance(get<Context>())
}

/**
 * This returns a Gson with default settings, newly built on each call; Gson instances are
 * thread-safe, so one can be shared between callers.
 */
fun Scope.provideGson(params: ParametersHolder): Gson {
    return Gson()
}

/**
 * Only AppPreferences is injected, with its type inferred from the named constructor parameter.
 */
fun Scope.createAccountCreateViewModel(params: ParametersHolder): AccountCreateViewModel = AccountCreateViewModel(
    appPreferences = get()
)
