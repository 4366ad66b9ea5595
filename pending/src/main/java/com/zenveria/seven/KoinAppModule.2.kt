package com.zenveria.seven

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.data.core.isDownloaded
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager
import com.zenveria.seven.model.data.dbmanager.CurrentPlanManager
import com.zenveria.seven.model.data.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutManagerSync
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.workoutsession.BlockingWSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderArenaLobbyEvents
import com.zenveria.seven.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateViewModel
import com.zenveria.seven.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.ui.screens.activitytab.FeedItemActionUseCaseImpl
import com.zenveria.seven.ui.screens.arenacompleted.ArenaCompletedViewModel
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCase
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCaseImpl
import com.zenveria.seven.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.ui.screens.customavatar.CustomAvatarViewModel
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCaseImpl
import com.zenveria.seven.ui.screens.upgradetoannual.UpgradeToAnnualViewModel
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import io.realm.Realm
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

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
    analyticsController = get<AnalyticsController>()

)

fun Scope.isWorkoutDownloaded(workout: Workout): Boolean {
    // androidContext() throws if no Android context was registered with Koin, and the persistor is
    // resolved again on every call.
    return workout.isDownloaded(androidContext(), get<BlockingWSConfigPersistor>().blockingGetWSConfig())
}

/**
 * The params holder is never read, and every dependency comes from the scope, so a missing binding
 * fails when this is resolved.
 */
fun Scope.createArenaCompletedViewModel(params: ParametersHolder): ArenaCompletedViewModel = ArenaCompletedViewModel(
    getArenaDetailsUseCase = get<GetArenaDetailsUseCase>(),
    appPreferences = get<AppPreferences>()
)

fun Scope.createReportCommentUseCase(params: ParametersHolder): ReportCommentUseCase = ReportCommentUseCaseImpl(
    apiCoordinator = get<ApiCoordinator>(),
    checkConnectivityUseCase = get<CheckConnectivityUseCase>()
)

fun Scope.provideRealm(params: ParametersHolder): Realm {
    // Each call opens a Realm instance tied to the calling thread that must be closed by whoever
    // holds it, so the Koin definition decides how many are opened.
    return Realm.getDefaultInstance()
}

fun Scope.provideSharedPreferences(params: ParametersHolder): SharedPreferences {
    // This reads the app's default preferences file, so keys here share one namespace with every
    // other reader of that file.
    return PreferenceManager.getDefaultSharedPreferences(androidContext())
}

/**
 * The type that get() resolves is inferred from the constructor parameter.
 */
fun Scope.createUpgradeToAnnualViewModel(params: ParametersHolder): UpgradeToAnnualViewModel = UpgradeToAnnualViewModel(
    appPreferences = get()
)

fun Scope.createReportProfileUseCase(params: ParametersHolder): ReportProfileUseCase = ReportProfileUseCaseImpl(
    apiCoordinator = get<ApiCoordinator>(),
    checkConnectivityUseCase = get<CheckConnectivityUseCase>()
)

/**
 * The manager uses whichever Realm the scope resolves, so it is limited to the thread that opened
 * that instance.
 */
fun Scope.createCurrentPlanManager(params: ParametersHolder): CurrentPlanManager = CurrentPlanManager(
    get<Realm>()
)

/**
 * Dispatchers.IO is bound here so that consumers can receive a different dispatcher through the
 * graph.
 */
fun Scope.provideIoDispatcher(params: ParametersHolder): CoroutineDispatcher = Dispatchers.IO

fun Scope.createCustomAvatarViewModel(params: ParametersHolder): CustomAvatarViewModel = CustomAvatarViewModel(
    appPreferences = get()
)

fun Scope.createOpenArenaLobbyWebSocketUseCase(params: ParametersHolder): OpenArenaLobbyWebSocketUseCase = OpenArenaLobbyWebSocketUseCaseImpl(
    apiCoordinator = get<ApiCoordinator>(),
    arenaLobbyEventsWebSocketProvider = get<WebSocketProviderArenaLobbyEvents>()
)

/**
 * getInstance controls this object's lifetime, so the Koin definition does not create or release
 * it.
 */
fun Scope.provideInstructorManager(params: ParametersHolder): InstructorManager {
    return InstructorManager.getInstance(get<Context>())
}

/**
 * A plain Gson with default settings and no custom type adapters is built on each call.
 */
fun Scope.provideGson(params: ParametersHolder): Gson {
    return Gson()
}

fun Scope.createAccountCreateViewModel(params: ParametersHolder): AccountCreateViewModel = AccountCreateViewModel(
    appPreferences = get()
)
