@file:JvmName("KoinAppModuleKt")

package com.zenveria.seven

import com.zenveria.seven.model.data.local.LocalFeedDataSource
import com.zenveria.seven.model.data.local.LocalGiftCardDataSource
import com.zenveria.seven.model.data.local.LocalProfileDataSource
import com.zenveria.seven.model.data.remote.RemoteFeedDataSource
import com.zenveria.seven.model.data.remote.RemoteGiftCardDataSource
import com.zenveria.seven.model.data.remote.RemoteGiftCardDataSourceImpl
import com.zenveria.seven.model.data.remote.RemoteProfileDataSource
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemote
import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemoteImpl
import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemote
import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemoteImp
import com.zenveria.seven.model.repositories.feed.FeedRepository
import com.zenveria.seven.model.repositories.feed.FeedRepositoryImpl
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepository
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepositoryImpl
import com.zenveria.seven.model.repositories.profile.ProfileRepository
import com.zenveria.seven.model.repositories.profile.ProfileRepositoryImpl
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderArenaLobbyEvents
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents
import com.zenveria.seven.ui.dialog.activitymoved.ActivityMovedViewModel
import com.zenveria.seven.ui.screens.addexercises.AddExercisesViewModel
import com.zenveria.seven.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsViewModel
import com.zenveria.seven.ui.screens.addexternalworkoutlist.AddExternalWorkoutListViewModel
import com.zenveria.seven.ui.screens.arenalobby.ArenaLobbyAddReactionUseCase
import com.zenveria.seven.ui.screens.arenalobby.ArenaLobbyAddReactionUseCaseImpl
import com.zenveria.seven.ui.screens.arenalobby.ArenaLobbyDeleteReactionUseCase
import com.zenveria.seven.ui.screens.arenalobby.ArenaLobbyDeleteReactionUseCaseImpl
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewModel
import com.zenveria.seven.ui.screens.arenawaiting.JoinArenaUseCase
import com.zenveria.seven.ui.screens.arenawaiting.JoinArenaUseCaseImpl
import com.zenveria.seven.ui.screens.customworkout.CustomWorkoutViewModel
import com.zenveria.seven.ui.screens.exercisedetails.ExerciseDetailsViewModel
import com.zenveria.seven.ui.screens.exerciseslist.ExercisesListViewModel
import com.zenveria.seven.ui.screens.feeddetails.FeedActivityAddReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedActivityDeleteReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase
import com.zenveria.seven.ui.screens.freetrial.FreeTrialViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase
import com.zenveria.seven.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.ui.screens.onboarding.planready.OnboardingPlanReadyViewModel
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCase
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCaseImpl
import com.zenveria.seven.ui.screens.plantab.ObserveSMSProgressionChanged
import com.zenveria.seven.ui.screens.plantab.ObserveSMSProgressionChangedImpl
import com.zenveria.seven.ui.screens.settings.SettingsViewModel
import com.zenveria.seven.ui.screens.workouttab.GetArenasSummaryUseCase
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every function here is an extension on a Koin Scope that takes a ParametersHolder, matching the
 * shape of a Koin definition lambda so it can be registered directly. None of them reads the
 * parameters, so values passed at injection time are ignored. Each get() resolves from the calling
 * scope and fails with a Koin resolution error if no definition for that type is registered. The
 * return type is the interface, so swapping the implementation only touches this line.
 */
fun Scope.createGiftCardRepository(it: ParametersHolder): GiftCardRepository = GiftCardRepositoryImpl(
    remoteDataSource = get<RemoteGiftCardDataSource>(),
    localDataSource = get<LocalGiftCardDataSource>(),
)

fun Scope.createOnboardingPlanReadyViewModel(it: ParametersHolder): OnboardingPlanReadyViewModel =
    OnboardingPlanReadyViewModel(appPreferences = get<AppPreferences>())

fun Scope.createActivityMovedViewModel(it: ParametersHolder): ActivityMovedViewModel =
    ActivityMovedViewModel(appPreferences = get<AppPreferences>())

fun Scope.createProfileRepository(it: ParametersHolder): ProfileRepository = ProfileRepositoryImpl(
    remoteDataSource = get<RemoteProfileDataSource>(),
    localDataSource = get<LocalProfileDataSource>(),
)

fun Scope.createExercisesListViewModel(it: ParametersHolder): ExercisesListViewModel =
    ExercisesListViewModel(preferences = get<AppPreferences>())

fun Scope.createObserveSMSProgressionChanged(it: ParametersHolder): ObserveSMSProgressionChanged =
    ObserveSMSProgressionChangedImpl(dataChangeManager = get<DataChangeManager>())

/**
 * Besides both data sources, the repository receives CheckConnectivityUseCase, so it can check
 * connectivity before reaching the remote source.
 */
fun Scope.createFeedRepository(it: ParametersHolder): FeedRepository {
    return FeedRepositoryImpl(
        remoteDataSource = get<RemoteFeedDataSource>(),
        localDataSource = get<LocalFeedDataSource>(),
        checkConnectivityUseCase = get<CheckConnectivityUseCase>()
    )
}

/**
 * Built with no dependencies, so nothing is resolved from the scope.
 */
fun Scope.createOnboardingViewModel(it: ParametersHolder): OnboardingViewModel = OnboardingViewModel()

fun Scope.createObserveAssetDownloadUseCase(it: ParametersHolder): ObserveAssetDownloadUseCase =
    ObserveAssetDownloadUseCaseImpl(dataChangeManager = get<DataChangeManager>())

/**
 * Takes no dependencies, so each call builds a new provider. Whether callers share one instance
 * depends on how the definition is registered, not on this function.
 */
fun Scope.createWebSocketProviderLeagueLobbyEvents(it: ParametersHolder): WebSocketProviderLeagueLobbyEvents =
    WebSocketProviderLeagueLobbyEvents()

fun Scope.createAddExternalWorkoutDetailsViewModel(it: ParametersHolder): AddExternalWorkoutDetailsViewModel =
    AddExternalWorkoutDetailsViewModel(preferences = get<AppPreferences>())

fun Scope.createGetReactionsForArenaLobbyActivityUseCase(it: ParametersHolder): GetReactionsForArenaLobbyActivityUseCase =
    GetReactionsForArenaLobbyActivityUseCaseImpl(api = get<ApiCoordinator>())

/**
 * Like the league lobby provider, each call constructs a fresh instance with no injected
 * dependencies.
 */
fun Scope.createWebSocketProviderArenaLobbyEvents(it: ParametersHolder): WebSocketProviderArenaLobbyEvents =
    WebSocketProviderArenaLobbyEvents()

/**
 * Built with no dependencies, so nothing is resolved from the scope.
 */
fun Scope.createAddExternalWorkoutListViewModel(it: ParametersHolder): AddExternalWorkoutListViewModel =
    AddExternalWorkoutListViewModel()

/**
 * JoinArenaUseCase comes from createJoinArenaUseCase, which itself needs an ArenaRepository, so
 * building this view model resolves that chain as well.
 */
fun Scope.createArenaWaitingViewModel(it: ParametersHolder): ArenaWaitingViewModel =
    ArenaWaitingViewModel(
        preferences = get<AppPreferences>(),
        getArenasSummaryUseCase = get<GetArenasSummaryUseCase>(),
        joinArenaUseCase = get<JoinArenaUseCase>()
    )

/**
 * Each call constructs a fresh instance with no injected dependencies.
 */
fun Scope.createWebSocketProviderLiveSessionsEvents(it: ParametersHolder): WebSocketProviderLiveSessionsEvents =
    WebSocketProviderLiveSessionsEvents()

/**
 * Resolves twelve dependencies at construction, so a missing definition for any one of them makes
 * the whole view model fail to build. All arguments are named, so their order here does not have
 * to follow the constructor.
 */
fun Scope.createLiveSessionWaitingRoomViewModel(it: ParametersHolder): LiveSessionWaitingRoomViewModel =
    LiveSessionWaitingRoomViewModel(
        preferences = get<AppPreferences>(),
        feedAddCommentReactionUseCase = get<FeedAddCommentReactionUseCase>(),
        feedDeleteCommentReactionUseCase = get<FeedDeleteCommentReactionUseCase>(),
        feedSendCommentUseCase = get<FeedSendCommentUseCase>(),
        feedDeleteCommentUseCase = get<FeedDeleteCommentUseCase>(),
        getFeedActivityUseCase = get<GetFeedActivityUseCase>(),
        getFeedCommentsUseCase = get<GetFeedCommentsUseCase>(),
        feedActivityAddReactionUseCase = get<FeedActivityAddReactionUseCase>(),
        feedActivityDeleteReactionUseCase = get<FeedActivityDeleteReactionUseCase>(),
        openLiveSessionWebSocketUseCase = get<OpenLiveSessionWebSocketUseCase>(),
        getProfilesSuggestionUseCase = get<GetProfilesSuggestionUseCase>(),
        reportProfileUseCase = get<ReportProfileUseCase>()
    )

/**
 * Passes the ApiCoordinator by position, so it binds to the first constructor parameter.
 * Reordering that constructor changes what this argument fills.
 */
fun Scope.createArenaLobbyDeleteReactionUseCase(it: ParametersHolder): ArenaLobbyDeleteReactionUseCase =
    ArenaLobbyDeleteReactionUseCaseImpl(get<ApiCoordinator>())

fun Scope.createArenaDetailsRemote(it: ParametersHolder): ArenaDetailsRemote =
    ArenaDetailsRemoteImpl(
        api = get<ApiCoordinator>(),
        checkConnectivityUseCase = get<CheckConnectivityUseCase>(),
    )

fun Scope.createAddExercisesViewModel(it: ParametersHolder): AddExercisesViewModel =
    AddExercisesViewModel(preferences = get<AppPreferences>())

/**
 * Passes the ApiCoordinator by position, so it binds to the first constructor parameter.
 */
fun Scope.createArenaLobbyAddReactionUseCase(it: ParametersHolder): ArenaLobbyAddReactionUseCase =
    ArenaLobbyAddReactionUseCaseImpl(get<ApiCoordinator>())

/**
 * Passes AppPreferences by position, unlike the other view models, so it binds to the first
 * constructor parameter.
 */
fun Scope.createFreeTrialViewModel(it: ParametersHolder): FreeTrialViewModel =
    FreeTrialViewModel(get<AppPreferences>())

fun Scope.createCustomWorkoutViewModel(it: ParametersHolder): CustomWorkoutViewModel =
    CustomWorkoutViewModel(preferences = get<AppPreferences>())

/**
 * Passes the ApiCoordinator by position, so it binds to the first constructor parameter.
 */
fun Scope.createArenaLobbySendCommentUseCase(it: ParametersHolder): ArenaLobbySendCommentUseCase =
    ArenaLobbySendCommentUseCaseImpl(get<ApiCoordinator>())

/**
 * Returns the ArenasSummaryRemote interface backed by ArenasSummaryRemoteImp; the implementation
 * name lacks the final "l" used elsewhere.
 */
fun Scope.createArenasSummaryRemote(it: ParametersHolder): ArenasSummaryRemote =
    ArenasSummaryRemoteImp(
        appPreferences = get<AppPreferences>(),
        api = get<ApiCoordinator>(),
        checkConnectivityUseCase = get<CheckConnectivityUseCase>(),
    )

fun Scope.createExerciseDetailsViewModel(it: ParametersHolder): ExerciseDetailsViewModel =
    ExerciseDetailsViewModel(preferences = get<AppPreferences>())

fun Scope.createJoinArenaUseCase(it: ParametersHolder): JoinArenaUseCase =
    JoinArenaUseCaseImpl(arenaRepository = get<ArenaRepository>())

fun Scope.createRemoteGiftCardDataSource(it: ParametersHolder): RemoteGiftCardDataSource =
    RemoteGiftCardDataSourceImpl(
        api = get<ApiCoordinator>(),
        checkConnectivityUseCase = get<CheckConnectivityUseCase>(),
    )

fun Scope.createSettingsViewModel(it: ParametersHolder): SettingsViewModel =
    SettingsViewModel(appPreferences = get<AppPreferences>())
