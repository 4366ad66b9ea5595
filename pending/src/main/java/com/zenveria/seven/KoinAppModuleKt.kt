/*
 * Wires the app's object graph for Koin dependency injection: two modules plus many provider
 * functions that build data sources, repositories, use cases, managers and view models. Each
 * provider pulls its constructor arguments from a Koin Scope with get(), which resolves by the
 * expected type, or by type plus a TypeQualifier where one type has several definitions, so
 * creating one object builds its dependency chain on demand. koinAppModuleKt registers singles
 * (one cached instance per Koin application), factories (a new instance per request) and view
 * models, while secondaryAppModule adds constructor-referenced view models through
 * declareViewModels. The JvmName annotation makes Java callers see these top-level members on a
 * class named AppModuleKt instead of the default derived from the file name. Anything that calls
 * androidContext() needs Koin to have been started with an Android context, or resolution throws.
 */
@file:JvmName("AppModuleKt")

package com.zenveria.seven

import android.content.res.Resources
import com.amazonaws.services.s3.AmazonS3Client
import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.annotations.IODispatcher
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.local.LocalFeedDataSource
import com.zenveria.seven.model.data.local.LocalFeedDataSourceImpl
import com.zenveria.seven.model.data.local.LocalGiftCardDataSource
import com.zenveria.seven.model.data.local.LocalGiftCardDataSourceImpl
import com.zenveria.seven.model.data.local.LocalProfileDataSource
import com.zenveria.seven.model.data.local.LocalProfileDataSourceImpl
import com.zenveria.seven.model.data.remote.RemoteFeedDataSource
import com.zenveria.seven.legacy.core.network.source.RemoteFeedDataSourceImpl
import com.zenveria.seven.model.data.remote.RemoteGiftCardDataSource
import com.zenveria.seven.legacy.core.network.source.RemoteGiftCardDataSourceImpl
import com.zenveria.seven.model.data.remote.RemoteProfileDataSource
import com.zenveria.seven.model.data.remote.RemoteProfileDataSourceImpl
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.purchases.PurchaseEndpointHandler
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.repositories.achievements.AchievementsRepositoryImpl
import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemote
import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemoteImpl
import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.model.repositories.arena.ArenaRepositoryImpl
import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemote
import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemoteImp
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepositoryImpl
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepository
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepositoryImpl
import com.zenveria.seven.model.repositories.notifications.NotificationsRepository
import com.zenveria.seven.model.repositories.notifications.NotificationsRepositoryImpl
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.model.workoutsession.PreferenceWSConfigPersistor
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.FirebaseAnalyticsSender
import com.zenveria.seven.service.analytics.LoggingAnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderArenaLobbyEvents
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadManagerImpl
import com.zenveria.seven.service.notifications.download.DownloadNotificationHandler
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedViewModel
import com.zenveria.seven.ui.dialog.billingissue.BillingIssueDialogViewModel
import com.zenveria.seven.ui.dialog.feedbackReview.FeedbackReviewViewModel
import com.zenveria.seven.ui.dialog.giftcard.GiftCardCantRedeemDialogViewModel
import com.zenveria.seven.ui.dialog.giftcard.GiftCardReceivedDialogViewModel
import com.zenveria.seven.legacy.ui.dialog.retentionoffer.RetentionOfferViewModel
import com.zenveria.seven.ui.dialog.scheduleworkouts.ScheduleWorkoutsDialogViewModel
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsViewModel
import com.zenveria.seven.ui.screens.achievements.AchievementsViewModel
import com.zenveria.seven.legacy.ui.screens.addexercises.AddExercisesViewModel
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.AddExternalWorkoutListViewModel
import com.zenveria.seven.legacy.ui.screens.arena.ArenaViewModel
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyAddReactionUseCase
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyAddReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyDeleteReactionUseCase
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyDeleteReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostViewModel
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewModel
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.arenawaiting.JoinArenaUseCase
import com.zenveria.seven.legacy.ui.screens.arenawaiting.JoinArenaUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.customworkout.CustomWorkoutViewModel
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel
import com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy.ExerciseDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesListViewModel
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityAddReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityAddReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityDeleteReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityDeleteReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsViewModel
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase
import com.zenveria.seven.ui.screens.freetrial.FreeTrialViewModel
import com.zenveria.seven.legacy.ui.screens.friends.FriendsViewModel
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCase
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCase
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCaseImpl
import com.zenveria.seven.ui.screens.friendsofothers.FriendsOfOthersViewModel
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsViewModel
import com.zenveria.seven.ui.screens.giftcard.received.GiftCardReceivedViewModel
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftCardRedeemViewModel
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel
import com.zenveria.seven.ui.screens.instructors.InstructorsViewModel
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.OpenLeagueLeagueLobbyWebSocketUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.leagueslobby.OpenLeagueLobbyWebSocketUseCase
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import com.zenveria.seven.ui.screens.library.LibraryViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCaseImpl
import com.zenveria.seven.ui.screens.notifications.NotificationsViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.ui.screens.onboarding.carousel.OnboardingCarouselViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.freetrial.OnBoardingFreeTrialViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.OnboardingPlanReadyViewModel
import com.zenveria.seven.ui.screens.onboarding.referral.OnboardingReferralViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.OnboardingSelectDaysViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.selecttime.OnboardingSelectTimeViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.OnboardingSetupPlanViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoViewModel
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsViewModel
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCase
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCaseImpl
import com.zenveria.seven.ui.screens.plantab.ObserveSMSProgressionChanged
import com.zenveria.seven.ui.screens.plantab.ObserveSMSProgressionChangedImpl
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel
import com.zenveria.seven.ui.screens.profiletab.AchievementInfoFactory
import com.zenveria.seven.ui.screens.profiletab.AndroidAchievementInfoFactory
import com.zenveria.seven.ui.screens.profiletab.AndroidWorkoutDisplayInfoFactory
import com.zenveria.seven.ui.screens.profiletab.FeedItemMapper
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.ui.screens.profiletab.RealmFeedItemMapper
import com.zenveria.seven.ui.screens.profiletab.WorkoutDisplayInfoFactory
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanViewModel
import com.zenveria.seven.legacy.ui.screens.settings.SettingsViewModel
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeViewModel
import com.zenveria.seven.legacy.ui.screens.settingsaboutseven.SettingsAboutSevenViewModel
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditViewModel
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsViewModel
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalViewModel
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsViewModel
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel
import com.zenveria.seven.legacy.ui.screens.workout30daychallenges.Workout30DayChallengesViewModel
import com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails.Workout30DayChallengesWorkoutDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsViewModel
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps.WorkoutCompleteNextStepsViewModel
import com.zenveria.seven.ui.screens.workoutcompletestreaks.WorkoutCompleteStreaksViewModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.ui.screens.workouttab.GetArenasSummaryUseCase
import com.zenveria.seven.ui.screens.workouttab.GetArenasSummaryUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import com.zenveria.seven.usecases.CheckConnectivityUseCaseImpl
import com.zenveria.seven.usecases.CurrentPlanUseCase
import com.zenveria.seven.usecases.CurrentPlanUseCaseImpl
import com.zenveria.seven.usecases.UserStateUseCase
import com.zenveria.seven.usecases.UserStateUseCaseImpl
import com.zenveria.seven.usecases.WSConfigUseCase
import com.zenveria.seven.usecases.WSConfigUseCaseImpl
import com.zenveria.seven.util.ActivityCounter
import com.zenveria.seven.util.AwsUtils
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCaseImpl

/**
 * Holds only the view models that declareViewModels registers and none of their dependencies, so
 * it resolves only when loaded into the same Koin application as modules that define those
 * dependencies.
 */
val secondaryAppModule = module {
    // declareViewModels is an extension on Module, so calling it inside this module lambda adds
    // its definitions to secondaryAppModule itself rather than to a separate module.
    declareViewModels()
}

/**
 * A Scope receiver plus a ParametersHolder argument matches Koin's definition type,
 * Scope.(ParametersHolder) -> T, so this function can be handed to single or factory by reference;
 * get() and androidContext() then resolve against whichever scope Koin runs it in. The second
 * argument's type is inferred from the matching newInstance parameter.
 */
fun Scope.provideWorkoutStartHandler(parameterHolder: ParametersHolder): WorkoutStartHandler {
    return WorkoutStartHandler.newInstance(
        androidContext(),
        get()
    )
}

/**
 * The one dependency is resolved by the type newInstance declares. This provider does not cache
 * anything, so whether callers share one ExerciseManager depends on how the function is
 * registered.
 */
fun Scope.provideExerciseManager(parameterHolder: ParametersHolder): ExerciseManager {
    return ExerciseManager.newInstance(get())
}

/**
 * Passes the Koin Android context first and one more dependency resolved by its declared type, in
 * the order newInstance declares them.
 */
fun Scope.providePurchaseEndpointHandler(parameterHolder: ParametersHolder): PurchaseEndpointHandler {
    return PurchaseEndpointHandler.newInstance(
        androidContext(),
        get()
    )
}

/**
 * Binds the AchievementInfoFactory interface to its Android implementation, which needs only a
 * Context; consumers ask for the interface, so another module can register a different
 * implementation under the same type without changing them.
 */
fun Scope.provideAchievementInfoFactory(parameterHolder: ParametersHolder): AchievementInfoFactory {
    return AndroidAchievementInfoFactory(
        androidContext()
    )
}

/**
 * Same pattern as the achievement factory: the interface is bound to the Android implementation
 * built from the Koin context alone.
 */
fun Scope.provideWorkoutDisplayInfoFactory(parameterHolder: ParametersHolder): WorkoutDisplayInfoFactory {
    return AndroidWorkoutDisplayInfoFactory(
        androidContext(),
    )
}

fun Scope.provideFeedItemMapper(parameterHolder: ParametersHolder): FeedItemMapper {
    // The first argument asks for CoroutineScope under the AppBackgroundScope type qualifier, so
    // it receives that specific definition rather than any unqualified CoroutineScope; the other
    // three arguments are resolved by the types of the mapper's next three constructor parameters,
    // in order.
    return RealmFeedItemMapper(
        get<CoroutineScope>(TypeQualifier(AppBackgroundScope::class)),
        get(),
        get(),
        get()
    )
}

/**
 * SoundManager is obtained through its own getInstance accessor, given the Koin context and one
 * dependency resolved by the accessor's second parameter type.
 */
fun Scope.provideSoundManager(parameterHolder: ParametersHolder): SoundManager {
    return SoundManager.getInstance(androidContext(), get())
}

fun Scope.provideAllWorkoutsViewModel(parameterHolder: ParametersHolder): AllWorkoutsViewModel {
    // Ten bare get() calls: each infers its type from the constructor parameter in the same
    // position, so adding, removing or retyping a parameter changes what is requested, and two
    // parameters of one type receive the same definition. For example, if the third parameter were
    // AppPreferences, the third call would act as get<AppPreferences>().
    return AllWorkoutsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
}

fun Scope.provideScheduleWorkoutsDialogViewModel(parameterHolder: ParametersHolder): ScheduleWorkoutsDialogViewModel {
    // The single dependency is resolved from the constructor parameter's declared type.
    return ScheduleWorkoutsDialogViewModel(get())
}

fun Scope.provideAssetDownloadManager(parameterHolder: ParametersHolder): AssetDownloadManager {
    // Six positional arguments: the Koin context, four dependencies inferred from the
    // constructor's parameter types, and last the CoroutineScope registered under
    // AppBackgroundScope. The qualifier is spelled out because a bare get() in that position would
    // ask for the unqualified CoroutineScope definition instead.
    return AssetDownloadManagerImpl(
        androidContext(),
        get(),
        get(),
        get(),
        get(),
        get<CoroutineScope>(TypeQualifier(AppBackgroundScope::class))
    )
}

fun Scope.provideDownloadNotificationHandler(parameterHolder: ParametersHolder): DownloadNotificationHandler {
    // Built from the Koin context only; each call constructs a new handler.
    return DownloadNotificationHandler(androidContext())
}

fun Scope.provideResources(parameterHolder: ParametersHolder): Resources {
    // The Resources come from the Context handed to Koin at start, not from a screen's Activity,
    // so Activity-level configuration overrides are not reflected in them.
    return androidContext().resources
}

fun Scope.provideOnboardingReferralViewModel(parameterHolder: ParametersHolder): OnboardingReferralViewModel {
    // One dependency, inferred from the constructor's only parameter.
    return OnboardingReferralViewModel(
        get()
    )
}

fun Scope.provideOnboardingCarouselViewModel(parameterHolder: ParametersHolder): OnboardingCarouselViewModel {
    // Same single-dependency shape as the referral onboarding view model.
    return OnboardingCarouselViewModel(
        get()
    )
}

fun Scope.provideFriendsViewModel(parameterHolder: ParametersHolder): FriendsViewModel {
    // The three friends view models each take one dependency resolved by its declared type;
    // whether they share one instance of it depends on how that dependency is registered.
    return FriendsViewModel(get())
}

fun Scope.provideFriendsRequestsViewModel(parameterHolder: ParametersHolder): FriendsRequestsViewModel {
    return FriendsRequestsViewModel(get())
}

fun Scope.provideFriendsOfOthersViewModel(parameterHolder: ParametersHolder): FriendsOfOthersViewModel {
    return FriendsOfOthersViewModel(get())
}

fun Scope.provideGiftCardRedeemViewModel(parameterHolder: ParametersHolder): GiftCardRedeemViewModel {
    // Two positional dependencies, typed by the constructor's first and second parameters.
    return GiftCardRedeemViewModel(
        get(),
        get()
    )
}

fun Scope.provideUserStateUseCase(parameterHolder: ParametersHolder): UserStateUseCase {
    // Binds UserStateUseCase to its implementation so consumers depend only on the interface.
    return UserStateUseCaseImpl(
        get()
    )
}

fun Scope.provideGiftCardReceivedViewModel(parameterHolder: ParametersHolder): GiftCardReceivedViewModel {
    return GiftCardReceivedViewModel(
        get()
    )
}

fun Scope.provideBillingHelper(parameterHolder: ParametersHolder): BillingHelper {
    // Nine positional arguments in the BillingHelper constructor's order: the Koin context, two
    // dependencies by type, the AppBackgroundScope-qualified CoroutineScope in fourth place, then
    // five more by type. The explicit get<CoroutineScope> has to stay at the position of the
    // constructor's CoroutineScope parameter, since its type is fixed rather than inferred.
    return BillingHelper(
        androidContext(),
        get(),
        get(),
        get<CoroutineScope>(TypeQualifier(AppBackgroundScope::class)),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}

fun Scope.provideOnboardingSetupPlanViewModel(parameterHolder: ParametersHolder): OnboardingSetupPlanViewModel {
    // One dependency, inferred from the constructor parameter.
    return OnboardingSetupPlanViewModel(
        get()
    )
}

fun Scope.provideCurrentPlanUseCase(parameterHolder: ParametersHolder): CurrentPlanUseCase {
    // Two dependencies resolved by the constructor's parameter types; returning the interface
    // keeps the implementation out of callers' signatures.
    return CurrentPlanUseCaseImpl(
        get(),
        get()
    )
}

fun Scope.provideGiftCardReceivedDialogViewModel(parameterHolder: ParametersHolder): GiftCardReceivedDialogViewModel {
    // One dependency, resolved by its declared type.
    return GiftCardReceivedDialogViewModel(
        get()
    )
}

fun Scope.provideArenaViewModel(parameterHolder: ParametersHolder): ArenaViewModel {
    // Four positional dependencies, each typed by the ArenaViewModel constructor parameter at that
    // position.
    return ArenaViewModel(
        get(),
        get(),
        get(),
        get()
    )
}

fun Scope.provideGiftCardCantRedeemDialogViewModel(parameterHolder: ParametersHolder): GiftCardCantRedeemDialogViewModel {
    // Takes no dependencies, so creating it cannot fail on a missing Koin definition.
    return GiftCardCantRedeemDialogViewModel()
}

fun Scope.provideArenaRepository(parameterHolder: ParametersHolder): ArenaRepository {
    // Builds the repository from three dependencies inferred by position and returns it as the
    // ArenaRepository interface.
    return ArenaRepositoryImpl(
        get(),
        get(),
        get()
    )
}

fun Scope.provideWSConfigUseCase(parameterHolder: ParametersHolder): WSConfigUseCase {
    // Wraps one dependency in the WSConfigUseCase interface.
    return WSConfigUseCaseImpl(
        get()
    )
}

fun Scope.provideAchievementsRepository(parameterHolder: ParametersHolder): AchievementsRepository {
    // The achievements repository needs a single dependency, resolved by type.
    return AchievementsRepositoryImpl(
        get()
    )
}

fun Scope.provideNotificationsRepository(parameterHolder: ParametersHolder): NotificationsRepository {
    // Two dependencies, resolved in the order of the implementation's constructor.
    return NotificationsRepositoryImpl(
        get(),
        get()
    )
}

/**
 * Named arguments bind to the constructor's parameter names, so renaming remoteDataSource or
 * localDataSource in GiftCardRepositoryImpl breaks this call at compile time, while the explicit
 * type arguments pin which Koin definitions are requested even where a parameter's declared type
 * is a supertype.
 */
fun Scope.createGiftCardRepository(it: ParametersHolder): GiftCardRepository = GiftCardRepositoryImpl(
    remoteDataSource = get<RemoteGiftCardDataSource>(),
    localDataSource = get<LocalGiftCardDataSource>(),
)

fun Scope.createOnboardingPlanReadyViewModel(it: ParametersHolder): OnboardingPlanReadyViewModel =
    OnboardingPlanReadyViewModel(appPreferences = get<AppPreferences>())

fun Scope.createActivityMovedViewModel(it: ParametersHolder): ActivityMovedViewModel =
    ActivityMovedViewModel(prefs = get<AppPreferences>())

/**
 * Combines a remote and a local profile source; when these come from koinAppModuleKt, where both
 * sources are factories, each repository built here holds its own source instances.
 */
fun Scope.createProfileRepository(it: ParametersHolder): ProfileRepository = ProfileRepositoryImpl(
    remoteSource = get<RemoteProfileDataSource>(),
    localSource = get<LocalProfileDataSource>(),
)

fun Scope.createExercisesListViewModel(it: ParametersHolder): ExercisesListViewModel =
    ExercisesListViewModel(appPreferences = get<AppPreferences>())

fun Scope.createObserveSMSProgressionChanged(it: ParametersHolder): ObserveSMSProgressionChanged =
    ObserveSMSProgressionChangedImpl(dataChangeManager = get<DataChangeManager>())

/**
 * Besides its remote and local sources, the feed repository also receives
 * CheckConnectivityUseCase, all bound by parameter name.
 */
fun Scope.createFeedRepository(it: ParametersHolder): FeedRepository {
    return FeedRepositoryImpl(
        remoteDataSource = get<RemoteFeedDataSource>(),
        localDataSource = get<LocalFeedDataSource>(),
        checkConnectivityUseCase = get<CheckConnectivityUseCase>()
    )
}

/**
 * Has no dependencies.
 */
fun Scope.createOnboardingViewModel(it: ParametersHolder): OnboardingViewModel = OnboardingViewModel()

fun Scope.createObserveAssetDownloadUseCase(it: ParametersHolder): ObserveAssetDownloadUseCase =
    ObserveAssetDownloadUseCaseImpl(dataChangeManager = get<DataChangeManager>())

fun Scope.createWebSocketProviderLeagueLobbyEvents(it: ParametersHolder): WebSocketProviderLeagueLobbyEvents =
    WebSocketProviderLeagueLobbyEvents()

fun Scope.createAddExternalWorkoutDetailsViewModel(it: ParametersHolder): AddExternalWorkoutDetailsViewModel =
    AddExternalWorkoutDetailsViewModel(appPreferences = get<AppPreferences>())

fun Scope.createGetReactionsForArenaLobbyActivityUseCase(it: ParametersHolder): GetReactionsForArenaLobbyActivityUseCase =
    GetReactionsForArenaLobbyActivityUseCaseImpl(apiCoordinator = get<ApiCoordinator>())

fun Scope.createWebSocketProviderArenaLobbyEvents(it: ParametersHolder): WebSocketProviderArenaLobbyEvents =
    WebSocketProviderArenaLobbyEvents()

fun Scope.createAddExternalWorkoutListViewModel(it: ParametersHolder): AddExternalWorkoutListViewModel =
    AddExternalWorkoutListViewModel()

fun Scope.createArenaWaitingViewModel(it: ParametersHolder): ArenaWaitingViewModel =
    ArenaWaitingViewModel(
        preferences = get<AppPreferences>(),
        getArenasSummaryUseCase = get<GetArenasSummaryUseCase>(),
        joinArenaUseCase = get()
    )

fun Scope.createWebSocketProviderLiveSessionsEvents(it: ParametersHolder): WebSocketProviderLiveSessionsEvents =
    WebSocketProviderLiveSessionsEvents()

fun Scope.createLiveSessionWaitingRoomViewModel(it: ParametersHolder): LiveSessionWaitingRoomViewModel =
    LiveSessionWaitingRoomViewModel(
        appPreferences = get<AppPreferences>(),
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

fun Scope.createArenaLobbyDeleteReactionUseCase(it: ParametersHolder): ArenaLobbyDeleteReactionUseCase =
    ArenaLobbyDeleteReactionUseCaseImpl(get<ApiCoordinator>())

fun Scope.createArenaDetailsRemote(it: ParametersHolder): ArenaDetailsRemote =
    ArenaDetailsRemoteImpl(
        apiCoordinator = get<ApiCoordinator>(),
        checkConnectivityUseCase = get<CheckConnectivityUseCase>(),
    )

fun Scope.createAddExercisesViewModel(it: ParametersHolder): AddExercisesViewModel =
    AddExercisesViewModel(preferences = get<AppPreferences>())

fun Scope.createArenaLobbyAddReactionUseCase(it: ParametersHolder): ArenaLobbyAddReactionUseCase =
    ArenaLobbyAddReactionUseCaseImpl(get<ApiCoordinator>())

fun Scope.createFreeTrialViewModel(it: ParametersHolder): FreeTrialViewModel =
    FreeTrialViewModel(get<AppPreferences>())

fun Scope.createCustomWorkoutViewModel(it: ParametersHolder): CustomWorkoutViewModel =
    CustomWorkoutViewModel(appPreferences = get<AppPreferences>())

fun Scope.createArenaLobbySendCommentUseCase(it: ParametersHolder): ArenaLobbySendCommentUseCase =
    ArenaLobbySendCommentUseCaseImpl(get<ApiCoordinator>())

fun Scope.createArenasSummaryRemote(it: ParametersHolder): ArenasSummaryRemote =
    ArenasSummaryRemoteImp(
        appPreferences = get<AppPreferences>(),
        apiCoordinator = get<ApiCoordinator>(),
        checkConnectivityUseCase = get<CheckConnectivityUseCase>(),
    )

fun Scope.createExerciseDetailsViewModel(it: ParametersHolder): ExerciseDetailsViewModel =
    ExerciseDetailsViewModel(appPreferences = get<AppPreferences>())

fun Scope.createJoinArenaUseCase(it: ParametersHolder): JoinArenaUseCase =
    JoinArenaUseCaseImpl(arenaRepository = get<ArenaRepository>())

fun Scope.createRemoteGiftCardDataSource(it: ParametersHolder): RemoteGiftCardDataSource =
    RemoteGiftCardDataSourceImpl(
        apiCoordinator = get<ApiCoordinator>(),
        checkConnectivityUseCase = get<CheckConnectivityUseCase>(),
    )

fun Scope.createSettingsViewModel(it: ParametersHolder): SettingsViewModel =
    SettingsViewModel(appPreferences = get<AppPreferences>())

/**
 * Definitions are resolved lazily when first requested, not in declaration order, so a definition
 * may rely on one declared further down or in another loaded module. single keeps one instance for
 * the Koin application, factory builds a new one per request, and viewModel ties the instance to
 * the requesting ViewModelStoreOwner.
 */
val koinAppModuleKt: Module = module {
    //  Realm
    single<Realm> {
        // As a single, the default Realm is opened once, on the thread that first resolves it;
        // Realm instances are confined to the thread that opened them, so consumers must use this
        // one on that thread.
        DatabaseConfig.getDefaultRealm()
    }
    single<ApiCoordinator> {
        // ApiCoordinator comes from its own getInstance accessor; being a single, Koin calls it
        // once and reuses the result for every later request.
        ApiCoordinator.getInstance(androidContext())
    }

    single<CheckConnectivityUseCase> {
        // return@single returns the lambda's value explicitly; it behaves the same as ending the
        // lambda with the expression, as the other definitions do.
        return@single CheckConnectivityUseCaseImpl(androidContext())
    }

    // Managers
    single<UserManager> {
        // Managers are singles: the first request builds one instance and later requests in this
        // Koin application receive it, so any state held inside is shared by all consumers.
        UserManager.newInstance(get())
    }
    single<OthersWorkoutManager> {
        // Same single pattern as UserManager, built by newInstance from one resolved dependency.
        OthersWorkoutManager.newInstance(get())
    }
    single<PlanWeekDataManager>{
        // Built from the Koin context and cached as a single, so plan week data is shared by every
        // view model that injects it.
        PlanWeekDataManager.newInstance(androidContext())
    }

    // Common usecase
    single<CheckConnectivityUseCase> {
        return@single CheckConnectivityUseCaseImpl(androidContext())
    }

    //  Repositories
    factory <AboutYouRepository>{
        // Repositories are factories: each injection builds a new instance, so any state a
        // repository keeps lives only as long as the consumer holding it.
        AboutYouRepositoryImpl(get())
    }

    factory <ChallengeRepository>{
        // One dependency, resolved by the constructor's parameter type.
        ChallengeRepositoryImpl(get())
    }

    factory <ArenaRepository>{
        ArenaRepositoryImpl(get())
    }

    factory <OnboardingRepository>{
        // Two positional dependencies, typed by the constructor's parameters.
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
        // own position. remoteDataSource must stay the first parameter, or this call stops
        // compiling.
        FeedRepositoryImpl(remoteDataSource = get(), get(), get())
    }
    factory<LobbyRepository> {
        // The lobby repository is also a factory, built from one dependency.
        LobbyRepositoryImpl(get())
    }

    // Local data sources
    factory<LocalFeedDataSource> {
        // Local data sources are factories, each built from a single dependency resolved by type.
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
        // The remote feed and profile sources each take two dependencies, resolved by position.
        RemoteFeedDataSourceImpl(get(), get())
    }
    factory <RemoteProfileDataSource>{
        RemoteProfileDataSourceImpl(get(), get())
    }

    // Use cases
    factory<GetArenaDetailsUseCase> {
        // Use cases are factories; a view model injecting several of them gets separate instances,
        // which share state only through dependencies registered as singles.
        GetArenaDetailsUseCaseImpl(get(), get())
    }
    factory<GetArenasSummaryUseCase> {
        GetArenasSummaryUseCaseImpl(get(), get(), get())
    }
    factory<GetUserArenaParticipation> {
        // Registered under the type GetUserArenaParticipation, without a UseCase suffix, while the
        // implementation is GetUserArenaParticipationUseCaseImpl; consumers have to request
        // exactly that registered type.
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
        // Unsubscribing from arenas needs four dependencies, resolved in constructor order.
        UnsubscribeArenasUseCaseImpl(get(), get(), get(), get())
    }
    factory<UpdateUserGiftcardsUseCase> {
        // Gift card updates need three dependencies, resolved by position.
        UpdateUserGiftcardsUseCaseImpl(get(), get(), get())
    }

    factory<UnsubscribeFromChallengeUseCase> {
        // Like the arena unsubscribe use case, this one needs four dependencies.
        UnsubscribeFromChallengeUseCaseImpl(get(), get(), get(), get())
    }
    factory<SubscribeToChallengeUseCase> {
        SubscribeToChallengeUseCaseImpl(get(), get(), get())
    }

    factory<FeedActivityAddReactionUseCase> {
        // Activity reactions on feed items, added and deleted through two dependencies each.
        FeedActivityAddReactionUseCaseImpl(get(), get())
    }
    factory<FeedActivityDeleteReactionUseCase> {
        FeedActivityDeleteReactionUseCaseImpl(get(), get())
    }

    factory<GetFeedActivityUseCase> {
        // Each feed activity request builds a fresh use case from two dependencies.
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
        // Comment editing uses the same two-dependency shape as sending and deleting.
        FeedEditCommentUseCaseImpl(get(), get())
    }
    factory<GetLiveSessionParticipantsUseCase> {
        GetLiveSessionParticipantsUseCaseImpl(get(), get())
    }
    factory<FeedAddCommentReactionUseCase> {
        // Comment reactions take a single dependency each.
        FeedAddCommentReactionUseCaseImpl(get())
    }
    factory<FeedDeleteCommentReactionUseCase> {
        FeedDeleteCommentReactionUseCaseImpl(get())
    }

    factory<GetLobbyActivityUseCase> {
        // Lobby activity lookup, built from two dependencies.
        GetLobbyActivityUseCaseImpl(get(), get())
    }
    factory<AddArenaToCurrentArenasUseCase> {
        // Adding an arena to the current list needs three dependencies.
        AddArenaToCurrentArenasUseCaseImpl(get(), get(), get())
    }

    factory<LobbyAddReactionUseCase> {
        // The lobby reaction and comment use cases below each take one dependency, except comment
        // retrieval, which takes two.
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
        // Time zone list retrieval needs three dependencies.
        GetTimeZoneListUseCaseImpl(get(), get(), get())
    }
    factory<SendEmergencyUseCase> {
        // Emergency sending needs two dependencies.
        SendEmergencyUseCaseImpl(get(), get())
    }

    factory<RefreshFeedUseCase> {
        // Feed refresh is built from four dependencies, the most among these refresh use cases.
        RefreshFeedUseCaseImpl(get(), get(), get(), get())
    }

    factory<RefreshLobbyUseCase> {
        // Lobby refresh needs three dependencies.
        RefreshLobbyUseCaseImpl(get(), get(), get())
    }

    factory<ReportCommentUseCase> {
        // Comment reporting wraps a single dependency.
        ReportCommentUseCaseImpl(get())
    }

    factory<OnFCMTokenChangedUseCase> {
        // Token-change handling needs three dependencies, resolved by position.
        OnFCMTokenChangedUseCaseImpl(get(), get(), get())
    }

    // View models
    viewModel<FeedDetailsViewModel> {
        // The lambda runs when a screen first asks for this view model, and the result is kept for
        // that owner until it is cleared. Named arguments let the parameters be listed in any
        // order; each get() still infers its type from the parameter it is bound to.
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
        // Ten named dependencies; with the use cases registered as factories, this view model
        // holds its own instance of each.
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
        // FeedViewModel and ProfileViewModel both inject FeedRepository; since that is a factory
        // here, each holds a separate repository instance.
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
        // Shares most dependencies with WorkoutTabViewModel and adds the all-arenas-and-challenges
        // and gift card update use cases.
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
        // Six named use cases; getUserArenaParticipation resolves the definition registered under
        // GetUserArenaParticipation.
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
        // The unnamed second argument fills the constructor's second parameter, its type inferred
        // from that position, and getArenaDetailsUseCase must stay first for it to compile.
        LeaguesBetsDetailsLeaderboardTabViewModel(
            getArenaDetailsUseCase = get(),
            get(),
            getRankingArenasUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<LeaguesBetsChallengeDetailsTabViewModel> {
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
        // Same shape as the arena leaderboard tab: the second argument is positional and typed by
        // the constructor's second parameter.
        LeaguesBetsLeaderboardTabViewModel(
            getArenaDetailsUseCase = get(),
            get(),
            getRankingArenasUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<LeaguesBetsChallengeLeaderboardTabViewModel> {
        // Needs only the challenge leaderboard use case and preferences.
        LeaguesBetsChallengeLeaderboardTabViewModel(
            getChallengeLeaderboardUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<LeaguesBetsActiveChallengeTabViewModel> {
        // getUserArenasSummaryUseCase receives whatever type that constructor parameter declares,
        // resolved by Koin.
        LeaguesBetsActiveChallengeTabViewModel(
            getActiveArenaNumberUseCase = get(),
            getUserChallengeUseCase = get(),
            getUserArenasSummaryUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<LeaguesBetsLobbyTabViewModel> {
        // Thirteen named dependencies covering lobby activity, comments, reactions and refresh;
        // repository = get() takes its type from the parameter named repository.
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
        // Emergency tab: time zones, sending and preferences.
        EmergencyTabViewModel(
            getTimeZoneListUseCase = get(),
            sendEmergencyUseCase = get(),
            appPreferences = get()
        )
    }
    viewModel<BoosterPackViewModel> {
        // Booster views depend on arena details; the pack view also reads preferences.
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
    viewModel<OnBoardingViewModel> {
        // getPrefs = get() supplies whatever type the constructor declares for its getPrefs
        // parameter.
        OnBoardingViewModel(
            onboardingRepository = get(),
            getArenaDetailsUseCase = get(),
            getPrefs = get()
        )
    }
    viewModel<ArenaLostViewModel> {
        // Built from the arena details use case alone.
        ArenaLostViewModel(
            getArenaDetailsUseCase = get()
        )
    }
    viewModel<WorkoutCompleteViewModel> {
        // Also built from the arena details use case alone.
        WorkoutCompleteViewModel(
            getArenaDetailsUseCase = get()
        )
    }
    viewModel<OnBoardingChallengeViewModel> {
        // Needs only the challenge repository.
        OnBoardingChallengeViewModel(
            challengeRepository = get()
        )
    }
    viewModel<ProfileNameViewModel> {
        // Profile name and birthday view models each take a single dependency named appRepository.
        ProfileNameViewModel(appRepository = get())
    }
    viewModel<ProfileBirthdayViewModel> {
        ProfileBirthdayViewModel(appRepository = get())
    }
    viewModel<ProfileGenderViewModel> {
        // Gender selection adds the arena details use case to the appRepository dependency.
        ProfileGenderViewModel(
            appRepository = get(),
            getArenaDetailsUseCase = get()
        )
    }
    viewModel<ProfileHeightViewModel> {
        // Height and weight view models both combine AboutYouRepository with appRepository.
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
        // Profile photo needs only appRepository.
        ProfilePhotoViewModel(
            appRepository = get()
        )
    }
    viewModel<UserIntentionViewModel> {
        // Built from AboutYouRepository alone.
        UserIntentionViewModel(
            aboutYouRepository = get()
        )
    }
    viewModel<AppTourViewModel> {
        // App tour needs only appRepository.
        AppTourViewModel(
            appRepository = get()
        )
    }
    // Template choice needs only appRepository.
    viewModel<ChooseTemplateViewModel>{ ChooseTemplateViewModel(
        appRepository = get()
    ) }

    viewModel<AboutYouViewModel> {
        // Has no dependencies.
        AboutYouViewModel()
    }

    viewModel<ProfileHealthIntegrationViewModel> {
        // healthConnectIntegrator is resolved from the HealthConnectIntegrator factory declared
        // later in this module, which works because lookups happen at creation time.
        ProfileHealthIntegrationViewModel(
            healthConnectIntegrator = get()
        )
    }
    viewModel<LibraryViewModel> {
        // One positional dependency, typed by the constructor's first parameter.
        LibraryViewModel(
            get()
        )
    }
    viewModel<NotificationsViewModel> {
        // Notifications need their repository and preferences, bound by name.
        NotificationsViewModel(
            notificationsRepository = get(),
            preferences = get()
        )
    }
    viewModel<AchievementsViewModel> {
        // Achievements need preferences and the achievements repository.
        AchievementsViewModel(
            appPreferences = get(),
            achievementsRepository = get()
        )
    }

    viewModel<SettingsAccountEditViewModel> {
        // The settings view models here each read AppPreferences and nothing else.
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
        // Constructed with no arguments.
        SettingsAboutPerigeeViewModel(
        )
    }

    viewModel<SettingsAboutSevenViewModel> {
        SettingsAboutSevenViewModel(
            appPreferences = get()
        )
    }
    viewModel <WorkoutCompleteLiveSessionViewModel> {
        // Eight named use cases for live-session participants, the feed activity, its comments and
        // comment reactions, and reporting.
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
        // One positional dependency.
        OnBoardingFreeTrialViewModel(
            get()
        )
    }

    // Prefs
    factory<AppPreferences> { AppPreferences(androidContext().getSharedPreferences("PreferencesApp", android.content.Context.MODE_PRIVATE)) }

    // Analytics
    factory<AnalyticsController> { FirebaseAnalyticsController(androidContext()) }


    // Each request builds a new integrator from one dependency resolved by type.
    factory <HealthConnectIntegrator>{ HealthConnectIntegratorImpl(get()) }

}

/**
 * Takes the scope as an explicit first parameter; Kotlin treats (Scope, ParametersHolder) -> T and
 * Scope.(ParametersHolder) -> T as interchangeable function types, so a reference to this function
 * still fits a Koin definition.
 */
fun provideGetFeedActivityUseCase(scope: Scope, parameters: ParametersHolder): GetFeedActivityUseCase {
	return GetFeedActivityUseCaseImpl(scope.get<ApiCoordinator>())
}

fun provideGetFeedCommentsUseCase(scope: Scope, parameters: ParametersHolder): GetFeedCommentsUseCase {
	// Built from ApiCoordinator only.
	return GetFeedCommentsUseCaseImpl(scope.get<ApiCoordinator>())
}

fun provideFeedSendCommentUseCase(scope: Scope, parameters: ParametersHolder): FeedSendCommentUseCase {
	// Also built from ApiCoordinator only.
	return FeedSendCommentUseCaseImpl(scope.get<ApiCoordinator>())
}

fun provideFeedAddCommentReactionUseCase(scope: Scope, parameters: ParametersHolder): FeedAddCommentReactionUseCase {
	// Comment reaction use cases get the connectivity check as their second dependency.
	return FeedAddCommentReactionUseCaseImpl(scope.get<ApiCoordinator>(), scope.get<CheckConnectivityUseCase>())
}

fun provideFeedDeleteCommentReactionUseCase(scope: Scope, parameters: ParametersHolder): FeedDeleteCommentReactionUseCase {
	// Same two dependencies as adding a comment reaction.
	return FeedDeleteCommentReactionUseCaseImpl(scope.get<ApiCoordinator>(), scope.get<CheckConnectivityUseCase>())
}

fun provideFeedDeleteCommentUseCase(scope: Scope, parameters: ParametersHolder): FeedDeleteCommentUseCase {
	// Deleting a comment needs only ApiCoordinator.
	return FeedDeleteCommentUseCaseImpl(scope.get<ApiCoordinator>())
}

fun provideGetFollowersProfilesUseCase(scope: Scope, parameters: ParametersHolder): GetFollowersProfilesUseCase {
	// Follower profiles are fetched through ApiCoordinator.
	return GetFollowersProfilesUseCaseImpl(scope.get<ApiCoordinator>())
}

fun provideReminderScheduler(scope: Scope, parameters: ParametersHolder): ReminderScheduler {
	// The scheduler comes from its own getInstance accessor with the Koin context.
	return ReminderScheduler.getInstance(scope.androidContext())
}

// The created controller is also registered as the globally shared instance.
fun provideAnalyticsController(scope: Scope, parameters: ParametersHolder): AnalyticsController {
	// LoggingAnalyticsController wraps a FirebaseAnalyticsSender; the also block stores the
	// controller before it is returned, so code reading AnalyticsController.instance outside Koin
	// sees the same object, and each call replaces the stored one, so the most recently created
	// controller is the one held there.
	return LoggingAnalyticsController(FirebaseAnalyticsSender(scope.androidContext())).also {
		AnalyticsController.instance = it
	}
}

fun provideCheckConnectivityUseCase(scope: Scope, parameters: ParametersHolder): CheckConnectivityUseCase {
	// The connectivity check needs only the Koin context.
	return CheckConnectivityUseCaseImpl(scope.androidContext())
}

fun provideEventBus(scope: Scope, parameters: ParametersHolder): EventBus {
	// Each call returns a new bus, and publishers and subscribers only reach each other when they
	// resolve the same instance.
	return EventBus()
}

fun provideActivityCounter(scope: Scope, parameters: ParametersHolder): ActivityCounter {
	// Each call returns a new counter, so a count is only meaningful among callers that share one
	// instance.
	return ActivityCounter()
}

fun provideOpenLiveSessionWebSocketUseCase(scope: Scope, parameters: ParametersHolder): OpenLiveSessionWebSocketUseCase {
	// The live-session socket use case pairs ApiCoordinator with the live-session events provider
	// resolved from the scope.
	return OpenLiveSessionWebSocketUseCaseImpl(scope.get<ApiCoordinator>(), scope.get<WebSocketProviderLiveSessionsEvents>())
}

fun provideOpenLeagueLobbyWebSocketUseCase(scope: Scope, parameters: ParametersHolder): OpenLeagueLobbyWebSocketUseCase {
	// The implementation class is OpenLeagueLeagueLobbyWebSocketUseCaseImpl as written; it pairs
	// ApiCoordinator with the league lobby events provider.
	return OpenLeagueLeagueLobbyWebSocketUseCaseImpl(scope.get<ApiCoordinator>(), scope.get<WebSocketProviderLeagueLobbyEvents>())
}

fun provideSevenMonthChallengeController(scope: Scope, parameters: ParametersHolder): SevenMonthChallengeController {
	// The controller comes from its own getInstance accessor, with no Koin dependencies.
	return SevenMonthChallengeController.getInstance()
}

fun provideWorkoutCompleteNextStepsViewModel(scope: Scope, parameters: ParametersHolder): WorkoutCompleteNextStepsViewModel {
	// Needs only AppPreferences.
	return WorkoutCompleteNextStepsViewModel(scope.get<AppPreferences>())
}

fun provideWorkoutCompleteStreaksViewModel(scope: Scope, parameters: ParametersHolder): WorkoutCompleteStreaksViewModel {
	// Has no dependencies.
	return WorkoutCompleteStreaksViewModel()
}

fun provideOnboardingSelectTimeViewModel(scope: Scope, parameters: ParametersHolder): OnboardingSelectTimeViewModel {
	// Needs only AppPreferences.
	return OnboardingSelectTimeViewModel(scope.get<AppPreferences>())
}

fun provideOnboardingSevenClubInfoViewModel(scope: Scope, parameters: ParametersHolder): OnboardingSevenClubInfoViewModel {
	// AppPreferences is typed explicitly, then three more dependencies are resolved from the
	// constructor's second to fourth parameters; SevenClubInfoViewModel below has the same shape.
	return OnboardingSevenClubInfoViewModel(scope.get<AppPreferences>(), scope.get(), scope.get(), scope.get())
}

fun provideSevenClubInfoViewModel(scope: Scope, parameters: ParametersHolder): SevenClubInfoViewModel {
	return SevenClubInfoViewModel(scope.get<AppPreferences>(), scope.get(), scope.get(), scope.get())
}

// Checks a workout's download state against the providing scope.
fun provideIsWorkoutDownloaded(scope: Scope, parameters: ParametersHolder): WorkoutDetailsViewModelLegacy.IsWorkoutDownloaded {
	// The anonymous object adapts the isWorkoutDownloaded extension on Scope to the interface; the
	// check runs only when the view model calls it, so the answer reflects the download state at
	// that moment rather than when the object was provided.
	return object : WorkoutDetailsViewModelLegacy.IsWorkoutDownloaded {
		// The object captures scope, so it keeps that scope reachable for as long as the view
		// model holds it.
		override fun isWorkoutDownloaded(workout: RealmWorkout): Boolean = scope.isWorkoutDownloaded(workout)
	}
}

fun provideFriendsCompareStatsViewModel(scope: Scope, parameters: ParametersHolder): FriendsCompareStatsViewModel {
	// Needs only the achievements repository.
	return FriendsCompareStatsViewModel(scope.get<AchievementsRepository>())
}

fun providePlanSettingsViewModel(scope: Scope, parameters: ParametersHolder): PlanSettingsViewModel {
	// Four typed dependencies plus a fifth inferred from the constructor's last parameter.
	return PlanSettingsViewModel(scope.get<AppPreferences>(), scope.get<PlanWeekDataManager>(), scope.get<CurrentPlanUseCase>(), scope.get<AnalyticsController>(), scope.get())
}

fun provideSelectPlanViewModel(scope: Scope, parameters: ParametersHolder): SelectPlanViewModel {
	// Plan selection needs the current-plan use case and analytics.
	return SelectPlanViewModel(scope.get<CurrentPlanUseCase>(), scope.get<AnalyticsController>())
}

fun provideWorkout30DayChallengesViewModel(scope: Scope, parameters: ParametersHolder): Workout30DayChallengesViewModel {
	// AchievementsRepository and AppPreferences are typed, then one more dependency is inferred
	// from the third parameter.
	return Workout30DayChallengesViewModel(scope.get<AchievementsRepository>(), scope.get<AppPreferences>(), scope.get())
}

fun provideWorkout30DayChallengesWorkoutDetailsViewModel(scope: Scope, parameters: ParametersHolder): Workout30DayChallengesWorkoutDetailsViewModel {
	// AppPreferences plus one dependency inferred from the second parameter.
	return Workout30DayChallengesWorkoutDetailsViewModel(scope.get<AppPreferences>(), scope.get())
}

fun provideFeedDetailsViewModel(scope: Scope, parameters: ParametersHolder): FeedDetailsViewModel {
	// Nine positional arguments with explicit type arguments; each explicit type must match the
	// constructor parameter at that position or the call fails to compile, so the types also fix
	// the expected order.
	return FeedDetailsViewModel(scope.get<GetFeedActivityUseCase>(), scope.get<GetFeedCommentsUseCase>(), scope.get<FeedSendCommentUseCase>(), scope.get<FeedDeleteCommentUseCase>(), scope.get<FeedAddCommentReactionUseCase>(), scope.get<FeedDeleteCommentReactionUseCase>(), scope.get<GetProfilesSuggestionUseCase>(), scope.get<ReportCommentUseCase>(), scope.get<FeedRepository>())
}

// Registers the screen view models as factories in the root scope.
fun Module.declareViewModels() {
    // viewModelOf resolves each constructor parameter of the referenced class with get() by its
    // type, so a new constructor parameter needs a matching definition, or creation throws when
    // the screen requests the view model rather than when the module loads.
    viewModelOf(::CustomWorkoutsViewModel)
    viewModelOf(::InstructorDetailsViewModel)
    viewModelOf(::InstructorsViewModel)
    viewModelOf(::LeaguesViewModel)
    viewModelOf(::OthersProfileViewModel)
    viewModelOf(::PlanTabViewModel)
    viewModelOf(::ProfileTabViewModel)
    viewModelOf(::SettingsCircuitsViewModel)
    viewModelOf(::SettingsInstructorGenderViewModel)
    viewModelOf(::WorkoutCategoryDetailsViewModel)
    viewModelOf(::WorkoutDetailsViewModel)
}

/**
 * The plan manager is built by newInstance from one dependency resolved by type.
 */
fun createPlanManager(scope: Scope, parameters: ParametersHolder): PlanManager = PlanManager.newInstance(scope.get())

fun createWSConfigPersistor(scope: Scope, parameters: ParametersHolder): WSConfigPersistor =
    PreferenceWSConfigPersistor(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(qualifier = TypeQualifier(IODispatcher::class)),
        scope.get(qualifier = TypeQualifier(AppBackgroundScope::class)),
    )

fun createFeedbackReviewViewModel(scope: Scope, parameters: ParametersHolder): FeedbackReviewViewModel =
    FeedbackReviewViewModel(scope.get())

fun createWorkoutManager(scope: Scope, parameters: ParametersHolder): WorkoutManager = WorkoutManager.newInstance(
    scope.get(),
)

fun createAwsFileDownloadClient(scope: Scope, parameters: ParametersHolder): AmazonS3Client =
    AwsUtils.getAwsFileDownloadClient(scope.androidContext())

fun createWorkoutTabViewModel(scope: Scope, parameters: ParametersHolder): WorkoutTabViewModel =
    WorkoutTabViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )

fun createWorkoutSessionSevenManager(scope: Scope, parameters: ParametersHolder): WorkoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(
    scope.get()
)

fun createOnboardingSelectDaysViewModel(scope: Scope, parameters: ParametersHolder): OnboardingSelectDaysViewModel =
    OnboardingSelectDaysViewModel(scope.get())

fun createRetentionOfferViewModel(scope: Scope, parameters: ParametersHolder): RetentionOfferViewModel =
    RetentionOfferViewModel(scope.get())

fun createLeaguesLobbyViewModel(scope: Scope, parameters: ParametersHolder): LeaguesLobbyViewModel =
    LeaguesLobbyViewModel(
        openWebSocketUseCase = scope.get(),
        getProfilesSuggestionUseCase = scope.get(),
        sendCommentUseCase = scope.get(),
        addReactionUseCase = scope.get(),
        deleteReactionUseCase = scope.get(),
        reportCommentUseCase = scope.get()
    )

fun createBackgroundCoroutineScope(scope: Scope, parameters: ParametersHolder): CoroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.Default)

fun createBillingIssueDialogViewModel(scope: Scope, parameters: ParametersHolder): BillingIssueDialogViewModel =
    BillingIssueDialogViewModel()
