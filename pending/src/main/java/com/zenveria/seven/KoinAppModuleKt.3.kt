package com.zenveria.seven

import com.zenveria.seven.model.data.dbmanager.OthersWorkoutManager
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.model.data.local.LocalFeedDataSource
import com.zenveria.seven.model.data.local.LocalFeedDataSourceImpl
import com.zenveria.seven.model.data.local.LocalGiftCardDataSource
import com.zenveria.seven.model.data.local.LocalGiftCardDataSourceImpl
import com.zenveria.seven.model.data.local.LocalProfileDataSource
import com.zenveria.seven.model.data.local.LocalProfileDataSourceImpl
import com.zenveria.seven.model.data.remote.RemoteFeedDataSource
import com.zenveria.seven.model.data.remote.RemoteFeedDataSourceImpl
import com.zenveria.seven.model.data.remote.RemoteProfileDataSource
import com.zenveria.seven.model.data.remote.RemoteProfileDataSourceImpl
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.model.repositories.notifications.NotificationsRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.ui.screens.achievements.AchievementsViewModel
import com.zenveria.seven.ui.screens.arenalost.ArenaLostViewModel
import com.zenveria.seven.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.ui.screens.arenawaiting.GetArenaDetailsUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.FeedActivityAddReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedActivityAddReactionUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.FeedActivityDeleteReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedActivityDeleteReactionUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCaseImpl
import com.zenveria.seven.ui.screens.library.LibraryViewModel
import com.zenveria.seven.ui.screens.notifications.NotificationsViewModel
import com.zenveria.seven.ui.screens.onboarding.freetrial.OnBoardingFreeTrialViewModel
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeViewModel
import com.zenveria.seven.ui.screens.settingsaboutseven.SettingsAboutSevenViewModel
import com.zenveria.seven.ui.screens.settingsaccountedit.SettingsAccountEditViewModel
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsViewModel
import com.zenveria.seven.ui.screens.settingsinterval.SettingsIntervalViewModel
import com.zenveria.seven.ui.screens.settingssounds.SettingsSoundsViewModel
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel
import com.zenveria.seven.ui.screens.workouttab.GetArenasSummaryUseCase
import com.zenveria.seven.ui.screens.workouttab.GetArenasSummaryUseCaseImpl
import com.zenveria.seven.usecases.CheckConnectivityUseCase

import io.realm.Realm
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin builds single definitions once per container, on first request, and shares that one object.
 * Factory definitions build a new object on every get(). viewModel definitions build one object
 * per ViewModelStoreOwner, and it is kept across configuration changes.
 */
val koinAppModule: Module = module {
    //  Realm
    single<Realm> {
        // Resolved lazily and then cached, so the Realm is opened on the thread that first asks
        // for it. Realm instances are confined to the thread that opened them, so every consumer
        // of this shared object has to use it on that same thread.
        DatabaseConfig.getDefaultRealm()
    }
    single<ApiCoordinator> {
        // androidContext() is the Context given to Koin at startup, not the Context of the screen
        // that triggers resolution. Passing it here keeps the coordinator from holding on to an
        // Activity.
        ApiCoordinator.getInstance(androidContext())
    }

    single<CheckConnectivityUseCase> {
        return@single CheckConnectivityUseCaseImpl(androidContext())
    }

    // Managers
    single<UserManager> {
        // newInstance runs only once here because the single caches its result. Every class that
        // injects UserManager therefore sees the same manager and any state it keeps.
        UserManager.newInstance(get())
    }
    single<OthersWorkoutManager> {
        OthersWorkoutManager.newInstance(get())
    }
    single<PlanWeekDataManager>{
        PlanWeekDataManager.newInstance(androidContext())
    }

    // Common usecase
    single<CheckConnectivityUseCase> {
        return@single CheckConnectivityUseCaseImpl(androidContext())
    }

    //  Repositories
    factory <AboutYouRepository>{
        // Each bare get() takes its type from the constructor parameter in that position. If a
        // parameter is added, a matching get() must be added here. Any type requested must also be
        // registered in a loaded module, or Koin throws when the definition is first resolved, not
        // at startup.
        AboutYouRepositoryImpl(get())
    }

    factory <ChallengeRepository>{
        ChallengeRepositoryImpl(get())
    }

    factory <ArenaRepository>{
        ArenaRepositoryImpl(get())
    }

    factory <OnboardingRepository>{
        OnboardingRepositoryImpl(get(), get())
    }
    factory<NotificationsRepository> {
        NotificationsRepositoryImpl(get(), get())
    }
    factory<AchievementsRepository> {
        AchievementsRepositoryImpl(get())
    }
    factory<ProfileRepository> {
        ProfileRepositoryImpl(get(), get())
    }
    factory<FeedRepository> {
        // Kotlin lets positional arguments follow a named one only while the named one sits in its
        // own position. localFeedDataSource must stay the first parameter, or this call stops
        // compiling.
        FeedRepositoryImpl(localFeedDataSource = get(), get(), get())
    }
    factory<LobbyRepository> {
        LobbyRepositoryImpl(get())
    }

    // Local data sources
    factory<LocalFeedDataSource> {
        LocalFeedDataSourceImpl(get())
    }
    factory<LocalProfileDataSource> {
        LocalProfileDataSourceImpl(get())
    }
    factory<LocalGiftCardDataSource> {
        LocalGiftCardDataSourceImpl(get())
    }

    // Remote data sources
    factory<RemoteFeedDataSource> {
        RemoteFeedDataSourceImpl(get(), get())
    }
    factory <RemoteProfileDataSource>{
        RemoteProfileDataSourceImpl(get(), get())
    }

    // Use cases
    factory<GetArenaDetailsUseCase> {
        GetArenaDetailsUseCaseImpl(get(), get())
    }
    factory<GetArenasSummaryUseCase> {
        GetArenasSummaryUseCaseImpl(get(), get(), get())
    }
    factory<GetUserArenaParticipation> {
        GetUserArenaParticipationUseCaseImpl(get(), get(), get())
    }
    factory<GetUserChallengeUseCase> {
        GetUserChallengeUseCaseImpl(get(), get(), get())
    }
    factory<GetChallengeLeaderboardUseCase> {
        GetChallengeLeaderboardUseCaseImpl(get(), get(), get())
    }
    factory<GetFirstArenaInProgressOrToStartUseCase> {
        GetFirstArenaInProgressOrToStartUseCaseImpl(get(), get(), get())
    }
    factory<GetEverFinishedArenaByUserUseCase> {
        GetEverFinishedArenaByUserUseCaseImpl(get(), get(), get())
    }
    factory<GetActiveArenaNumberUseCase> {
        GetActiveArenaNumberUseCaseImpl(get(), get(), get())
    }
    factory<GetEverFinishedChallengesByUserUseCase> {
        GetEverFinishedChallengesByUserUseCaseImpl(get(), get(), get())
    }
    factory<GetRankingArenasUseCase> {
        GetRankingArenasUseCaseImpl(get(), get(), get())
    }
    factory<GetAllArenasAndChallengesUseCase> {
        GetAllArenasAndChallengesUseCaseImpl(get(), get(), get())
    }
    factory<UnsubscribeArenasUseCase> {
        UnsubscribeArenasUseCaseImpl(get(), get(), get(), get())
    }
    factory<UpdateUserGiftcardsUseCase> {
        UpdateUserGiftcardsUseCaseImpl(get(), get(), get())
    }

    factory<UnsubscribeFromChallengeUseCase> {
        UnsubscribeFromChallengeUseCaseImpl(get(), get(), get(), get())
    }
    factory<SubscribeToChallengeUseCase> {
        SubscribeToChallengeUseCaseImpl(get(), get(), get())
    }

    factory<FeedActivityAddReactionUseCase> {
        FeedActivityAddReactionUseCaseImpl(get(), get())
    }
    factory<FeedActivityDeleteReactionUseCase> {
        FeedActivityDeleteReactionUseCaseImpl(get(), get())
    }

    factory<GetFeedActivityUseCase> {
        GetFeedActivityUseCaseImpl(get(), get())
    }
    factory<GetReactionsForActivityUseCase> {
        GetReactionsForActivityUseCaseImpl(get(), get())
    }
    factory<GetReactionsForActivityCommentUseCase> {
        GetReactionsForActivityCommentUseCaseImpl(get())
    }
    factory<GetFeedCommentsUseCase> {
        GetFeedCommentsUseCaseImpl(get(), get())
    }
    factory<FeedSendCommentUseCase> {
        FeedSendCommentUseCaseImpl(get(), get())
    }
    factory<FeedDeleteCommentUseCase> {
        FeedDeleteCommentUseCaseImpl(get(), get())
    }
    factory<FeedEditCommentUseCase> {
        FeedEditCommentUseCaseImpl(get(), get())
    }
    factory<GetLiveSessionParticipantsUseCase> {
        GetLiveSessionParticipantsUseCaseImpl(get(), get())
    }
    factory<FeedAddCommentReactionUseCase> {
        FeedAddCommentReactionUseCaseImpl(get())
    }
    factory<FeedDeleteCommentReactionUseCase> {
        FeedDeleteCommentReactionUseCaseImpl(get())
    }

    factory<GetLobbyActivityUseCase> {
        GetLobbyActivityUseCaseImpl(get(), get())
    }
    factory<AddArenaToCurrentArenasUseCase> {
        AddArenaToCurrentArenasUseCaseImpl(get(), get(), get())
    }

    factory<LobbyAddReactionUseCase> {
        LobbyAddReactionUseCaseImpl(get())
    }
    factory<LobbyDeleteReactionUseCase> {
        LobbyDeleteReactionUseCaseImpl(get())
    }
    factory<GetReactionsForLobbyActivityUseCase> {
        GetReactionsForLobbyActivityUseCaseImpl(get())
    }
    factory<GetLobbyCommentsUseCase> {
        GetLobbyCommentsUseCaseImpl(get(), get())
    }
    factory<LobbySendCommentUseCase> {
        LobbySendCommentUseCaseImpl(get())
    }
    factory<LobbyEditCommentUseCase> {
        LobbyEditCommentUseCaseImpl(get())
    }
    factory<LobbyDeleteCommentUseCase> {
        LobbyDeleteCommentUseCaseImpl(get())
    }


    factory<GetTimeZoneListUseCase> {
        GetTimeZoneListUseCaseImpl(get(), get(), get())
    }
    factory<SendEmergencyUseCase> {
        SendEmergencyUseCaseImpl(get(), get())
    }

    factory<RefreshFeedUseCase> {
        RefreshFeedUseCaseImpl(get(), get(), get(), get())
    }

    factory<RefreshLobbyUseCase> {
        RefreshLobbyUseCaseImpl(get(), get(), get())
    }

    factory<ReportCommentUseCase> {
        ReportCommentUseCaseImpl(get())
    }

    factory<OnFCMTokenChangedUseCase> {
        OnFCMTokenChangedUseCaseImpl(get(), get(), get())
    }

    // View models
    viewModel<FeedDetailsViewModel> {
        FeedDetailsViewModel(
            getFeedActivityUseCase = get(),
            getFeedCommentsUseCase = get(),
            getReactionsForLobbyActivityUseCase = get(),
            submitCommentUseCase = get(),
            addReactionToActivityUseCase = get(),
            deleteReactionToActivityUseCase = get(),
            appPreferences = get(),
            deleteCommentUseCase = get(),
            editCommentUseCase = get(),
            addReactionToCommentUseCase = get(),
            deleteReactionToCommentUseCase = get(),
            getReactionsToCommentsUseCase = get(),
            reportCommentUseCase = get()
        )
    }
    viewModel<WorkoutTabViewModel> {
        WorkoutTabViewModel(
            planWeekDataManager = get(),
            getActiveArenaNumberUseCase = get(),
            getEverFinishedArenaByUserUseCase = get(),
            getUserArenaParticipationUseCase = get(),
            getEverFinishedChallengesByUserUseCase = get(),
            getUserChallengeUseCase = get(),
            unsubscribeFromChallengeUseCase = get(),
            getFirstArenaInProgressOrToStartUseCase = get(),
            unsubscribeArenasUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<FeedViewModel> {
        FeedViewModel(
            feedRepository = get(),
            getFeedActivityUseCase = get(),
            appPreferences = get(),
            refreshUseCase = get()
        )
    }
    viewModel<ProfileViewModel> {
        ProfileViewModel(
            feedRepository = get(),
            profileRepository = get(),
            appPreferences = get(),
            refreshUseCase = get()
        )
    }
    viewModel<LeaguesBetsViewModel> {
        LeaguesBetsViewModel(
            planWeekDataManager = get(),
            getActiveArenaNumberUseCase = get(),
            getEverFinishedArenaByUserUseCase = get(),
            getUserArenaParticipationUseCase = get(),
            getEverFinishedChallengesByUserUseCase = get(),
            getUserChallengeUseCase = get(),
            unsubscribeFromChallengeUseCase = get(),
            unsubscribeArenasUseCase = get(),
            appPreferences = get(),
            getAllArenasAndChallengesUseCase = get(),
            updateUserGiftcardsUseCase = get()
        )
    }
    viewModel<LeaguesBetsDetailsTabViewModel> {
        LeaguesBetsDetailsTabViewModel(
            getArenaDetailsUseCase = get(),
            subscribeToChallengeUseCase = get(),
            unsubscribeFromChallengeUseCase = get(),
            getUserArenaParticipation = get(),
            getActiveArenaNumberUseCase = get(),
            addArenaToCurrentArenasUseCase = get()
        )
    }
    viewModel<LeaguesBetsDetailsLeaderboardTabViewModel> {
        // The unnamed second argument is legal only because getArenaDetailsUseCase is named in its
        // own first position. Renaming or reordering the constructor parameters can break this
        // call.
        LeaguesBetsDetailsLeaderboardTabViewModel(
            getArenaDetailsUseCase = get(),
            get(),
            getRankingArenasUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<LeaguesBetsChallengeDetailsTabViewModel> {
        // Apart from the build flag, every argument is resolved from the container.
        LeaguesBetsChallengeDetailsTabViewModel(
            getUserChallengeUseCase = get(),
            subscribeToChallengeUseCase = get(),
            unsubscribeFromChallengeUseCase = get(),
            getArenaDetailsUseCase = get(),
            appPreferences = get(),
            unsubscribeArenasUseCase = get(),
            isPaidSubscriptionEnabled = BuildConfig.paid_subscription
        )
    }
    viewModel<LeaguesBetsLeaderboardTabViewModel> {
        // The second argument is resolved purely by its type, so the parameter order of
        // LeaguesBetsLeaderboardTabViewModel must keep the named arguments in their own positions.
        LeaguesBetsLeaderboardTabViewModel(
            getArenaDetailsUseCase = get(),
            get(),
            getRankingArenasUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<LeaguesBetsChallengeLeaderboardTabViewModel> {
        LeaguesBetsChallengeLeaderboardTabViewModel(
            getChallengeLeaderboardUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<LeaguesBetsActiveChallengeTabViewModel> {
        LeaguesBetsActiveChallengeTabViewModel(
            getActiveArenaNumberUseCase = get(),
            getUserChallengeUseCase = get(),
            getUserArenasSummaryUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<LeaguesBetsLobbyTabViewModel> {
        // This is the largest graph resolved in one step: thirteen dependencies, each built anew
        // except the singles. A missing registration for any one of them makes the whole view
        // model fail to resolve.
        LeaguesBetsLobbyTabViewModel(
            getArenaDetailsUseCase = get(),
            getLobbyActivityUseCase = get(),
            getLobbyCommentsUseCase = get(),
            lobbySendCommentUseCase = get(),
            lobbyEditCommentUseCase = get(),
            lobbyDeleteCommentUseCase = get(),
            repository = get(),
            lobbyAddReactionUseCase = get(),
            lobbyDeleteReactionUseCase = get(),
            getReactionsForLobbyActivityUseCase = get(),
            getReactionsForLobbyActivityCommentUseCase = get(),
            appPreferences = get(),
            refreshUseCase = get()
        )
    }

    viewModel<EmergencyTabViewModel> {
        EmergencyTabViewModel(
            getTimeZoneListUseCase = get(),
            sendEmergencyUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<BoosterPackViewModel> {
        BoosterPackViewModel(
            getArenaDetailsUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<BoosterOpenViewModel> {
        BoosterOpenViewModel(
            getArenaDetailsUseCase = get()
        )
    }
    // getPrefs is resolved by type like every other argument, so it receives whatever the
    // AppPreferences definition produces, whatever the parameter is called.
    viewModel<OnBoardingViewModel> {
        OnBoardingViewModel(
            onboardingRepository = get(),
            getArenaDetailsUseCase = get(),
            getPrefs = get()
        )
    }
    viewModel<ArenaLostViewModel> {
        ArenaLostViewModel(
            getArenaDetailsUseCase = get()
        )
    }
    viewModel<WorkoutCompleteViewModel> {
        WorkoutCompleteViewModel(
            getArenaDetailsUseCase = get()
        )
    }
    viewModel<OnBoardingChallengeViewModel> {
        OnBoardingChallengeViewModel(
            challengeRepository = get()
        )
    }
    viewModel<ProfileNameViewModel> {
        ProfileNameViewModel(appRepository = get())
    }
    viewModel<ProfileBirthdayViewModel> {
        ProfileBirthdayViewModel(appRepository = get())
    }
    viewModel<ProfileGenderViewModel> {
        ProfileGenderViewModel(
            appRepository = get(),
            getArenaDetailsUseCase = get()
        )
    }
    viewModel<ProfileHeightViewModel> {
        ProfileHeightViewModel(
            aboutYouRepository = get(),
            appRepository = get()
        )
    }
    viewModel<ProfileWeightViewModel> {
        ProfileWeightViewModel(
            aboutYouRepository = get(),
            appRepository = get()
        )
    }
    viewModel<ProfilePhotoViewModel> {
        ProfilePhotoViewModel(
            appRepository = get()
        )
    }
    viewModel<UserIntentionViewModel> {
        UserIntentionViewModel(
            aboutYouRepository = get()
        )
    }
    viewModel<AppTourViewModel> {
        AppTourViewModel(
            appRepository = get()
        )
    }
    viewModel<ChooseTemplateViewModel>{ ChooseTemplateViewModel(
        appRepository = get()
    ) }

    viewModel<AboutYouViewModel> {
        // This view model has no dependencies. It is still registered so screens obtain it through
        // Koin and get the usual owner scoping.
        AboutYouViewModel()
    }

    viewModel<ProfileHealthIntegrationViewModel> {
        ProfileHealthIntegrationViewModel(
            healthConnectIntegrator = get()
        )
    }
    viewModel<LibraryViewModel> {
        // The single argument is resolved by the type of LibraryViewModel's first constructor
        // parameter.
        LibraryViewModel(
            get()
        )
    }
    viewModel<NotificationsViewModel> {
        NotificationsViewModel(
            notificationsRepository = get(),
            preferences = get()
        )
    }
    viewModel<AchievementsViewModel> {
        AchievementsViewModel(
            appPreferences = get(),
            achievementsRepository = get()
        )
    }

    viewModel<SettingsAccountEditViewModel> {
        SettingsAccountEditViewModel(
            appPreferences = get()
        )
    }

    viewModel<SettingsIntervalViewModel> {
        SettingsIntervalViewModel(
            appPreferences = get()
        )
    }

    viewModel<SettingsSoundsViewModel> {
        SettingsSoundsViewModel(
            appPreferences = get()
        )
    }

    viewModel<SettingsBodyDetailsViewModel> {
        SettingsBodyDetailsViewModel(
            appPreferences = get()
        )
    }

    viewModel<SettingsAboutPerigeeViewModel> {
        SettingsAboutPerigeeViewModel(
        )
    }

    viewModel<SettingsAboutSevenViewModel> {
        SettingsAboutSevenViewModel(
            appPreferences = get()
        )
    }
    viewModel <WorkoutCompleteLiveSessionViewModel> {
        // The closing parenthesis sits on the last argument; adding a parameter means adding
        // another get() before it.
        WorkoutCompleteLiveSessionViewModel(
            getLiveSessionParticipantsUseCase = get(),
            getFeedActivityUseCase = get(),
            getFeedCommentsUseCase = get(),
            submitCommentUseCase = get(),
            deleteCommentUseCase = get(),
            addReactionToCommentUseCase = get(),
            deleteReactionToCommentUseCase = get(),
            reportCommentUseCase = get())
    }

    viewModel<OnBoardingFreeTrialViewModel> {
        OnBoardingFreeTrialViewModel(
            get()
        )
    }

    // Prefs
    factory<AppPreferences> { AppPreferences(androidContext().getSharedPreferences("PreferencesApp", android.content.Context.MODE_PRIVATE)) }

    // Analytics
    factory<AnalyticsController> { FirebaseAnalyticsController(androidContext()) }


    // This is the only definition supplying healthConnectIntegrator to
    // ProfileHealthIntegrationViewModel. As a factory, each view model gets its own integrator.
    factory <HealthConnectIntegrator>{ HealthConnectIntegratorImpl(get()) }

}
