package com.zenveria.seven

import android.content.res.Resources
import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.model.data.dbmanager.ExerciseManager
import com.zenveria.seven.model.purchases.PurchaseEndpointHandler
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.repositories.achievements.AchievementsRepositoryImpl
import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.model.repositories.arena.ArenaRepositoryImpl
import com.zenveria.seven.model.repositories.notifications.NotificationsRepository
import com.zenveria.seven.model.repositories.notifications.NotificationsRepositoryImpl
import com.zenveria.seven.model.util.WorkoutStartHandler
import com.zenveria.seven.service.billing.BillingHelper
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadManagerImpl
import com.zenveria.seven.service.notifications.download.DownloadNotificationHandler
import com.zenveria.seven.ui.dialog.giftcard.GiftCardCantRedeemDialogViewModel
import com.zenveria.seven.ui.dialog.giftcard.GiftCardReceivedDialogViewModel
import com.zenveria.seven.ui.dialog.scheduleworkouts.ScheduleWorkoutsDialogViewModel
import com.zenveria.seven.ui.fragment.allWorkouts.AllWorkoutsViewModel
import com.zenveria.seven.ui.screens.arena.ArenaViewModel
import com.zenveria.seven.ui.screens.friends.FriendsViewModel
import com.zenveria.seven.ui.screens.friendsofothers.FriendsOfOthersViewModel
import com.zenveria.seven.ui.screens.friendsrequests.FriendsRequestsViewModel
import com.zenveria.seven.ui.screens.giftcard.received.GiftCardReceivedViewModel
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftCardRedeemViewModel
import com.zenveria.seven.ui.screens.onboarding.carousel.OnboardingCarouselViewModel
import com.zenveria.seven.ui.screens.onboarding.referral.OnboardingReferralViewModel
import com.zenveria.seven.ui.screens.onboarding.setupplan.OnboardingSetupPlanViewModel
import com.zenveria.seven.ui.screens.profiletab.AchievementInfoFactory
import com.zenveria.seven.ui.screens.profiletab.AndroidAchievementInfoFactory
import com.zenveria.seven.ui.screens.profiletab.AndroidWorkoutDisplayInfoFactory
import com.zenveria.seven.ui.screens.profiletab.FeedItemMapper
import com.zenveria.seven.ui.screens.profiletab.RealmFeedItemMapper
import com.zenveria.seven.ui.screens.profiletab.WorkoutDisplayInfoFactory
import com.zenveria.seven.usecases.CurrentPlanUseCase
import com.zenveria.seven.usecases.CurrentPlanUseCaseImpl
import com.zenveria.seven.usecases.UserStateUseCase
import com.zenveria.seven.usecases.UserStateUseCaseImpl
import com.zenveria.seven.usecases.WSConfigUseCase
import com.zenveria.seven.usecases.WSConfigUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

val appModule = module {
    registerAppDefinitions(this)
}

val secondaryAppModule = module {
    declareViewModels(this)
}

/**
 * Each provider has the shape Scope.(ParametersHolder) -> T, which is Koin's definition type, so
 * it can be passed straight in as a definition. None of them reads the holder, so any parameters
 * passed at injection time are ignored.
 */
fun Scope.provideWorkoutStartHandler(parameterHolder: ParametersHolder): WorkoutStartHandler {
    // androidContext() throws when Koin was started without an Android context. Every provider
    // that calls it therefore depends on that setup happening before resolution.
    return WorkoutStartHandler.newInstance(
        androidContext(),
        get()
    )
}

fun Scope.provideExerciseManager(parameterHolder: ParametersHolder): ExerciseManager {
    return ExerciseManager.newInstance(get())
}

fun Scope.providePurchaseEndpointHandler(parameterHolder: ParametersHolder): PurchaseEndpointHandler {
    return PurchaseEndpointHandler.newInstance(
        androidContext(),
        get()
    )
}

fun Scope.provideAchievementInfoFactory(parameterHolder: ParametersHolder): AchievementInfoFactory {
    return AndroidAchievementInfoFactory(
        androidContext()
    )
}

fun Scope.provideWorkoutDisplayInfoFactory(parameterHolder: ParametersHolder): WorkoutDisplayInfoFactory {
    return AndroidWorkoutDisplayInfoFactory(
        androidContext(),
    )
}

fun Scope.provideFeedItemMapper(parameterHolder: ParametersHolder): FeedItemMapper {
    // The CoroutineScope argument is looked up with the AppBackgroundScope type qualifier. A plain
    // get<CoroutineScope>() would look for an unqualified definition instead. The qualifier has to
    // match the one the scope was declared under.
    return RealmFeedItemMapper(
        get<CoroutineScope>(TypeQualifier(AppBackgroundScope::class)),
        get(),
        get(),
        get()
    )
}

/**
 * The instance comes from getInstance rather than a constructor, so SoundManager decides whether a
 * new object is created. The Koin definition only supplies the arguments.
 */
fun Scope.provideSoundManager(parameterHolder: ParametersHolder): SoundManager {
    return SoundManager.getInstance(androidContext(), get())
}

fun Scope.provideAllWorkoutsViewModel(parameterHolder: ParametersHolder): AllWorkoutsViewModel {
    // This view model takes no dependencies, so resolving it never reaches into the container.
    return AllWorkoutsViewModel()
}

fun Scope.provideScheduleWorkoutsDialogViewModel(parameterHolder: ParametersHolder): ScheduleWorkoutsDialogViewModel {
    return ScheduleWorkoutsDialogViewModel(get())
}

fun Scope.provideAssetDownloadManager(parameterHolder: ParametersHolder): AssetDownloadManager {
    // Each bare get() is resolved from the type of the constructor parameter it fills, not from
    // its position. If two parameters share a type, both receive the same definition's result. The
    // background scope is the one argument that needs an explicit qualifier.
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
    return DownloadNotificationHandler(androidContext())
}

fun Scope.provideResources(parameterHolder: ParametersHolder): Resources {
    // These Resources come from the context handed to androidContext(), so they carry that
    // context's configuration at the time of resolution.
    return androidContext().resources
}

fun Scope.provideOnboardingReferralViewModel(parameterHolder: ParametersHolder): OnboardingReferralViewModel {
    return OnboardingReferralViewModel(
        get()
    )
}

fun Scope.provideOnboardingCarouselViewModel(parameterHolder: ParametersHolder): OnboardingCarouselViewModel {
    return OnboardingCarouselViewModel(
        get()
    )
}

fun Scope.provideFriendsViewModel(parameterHolder: ParametersHolder): FriendsViewModel {
    return FriendsViewModel(get())
}

fun Scope.provideFriendsRequestsViewModel(parameterHolder: ParametersHolder): FriendsRequestsViewModel {
    return FriendsRequestsViewModel(get())
}

fun Scope.provideFriendsOfOthersViewModel(parameterHolder: ParametersHolder): FriendsOfOthersViewModel {
    return FriendsOfOthersViewModel(get())
}

fun Scope.provideGiftCardRedeemViewModel(parameterHolder: ParametersHolder): GiftCardRedeemViewModel {
    return GiftCardRedeemViewModel(
        get(),
        get()
    )
}

fun Scope.provideUserStateUseCase(parameterHolder: ParametersHolder): UserStateUseCase {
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
    // This uses the same qualified background scope as the feed mapper and the asset download
    // manager, so work launched here is tied to that one scope's lifetime.
    return BillingHelper(
        androidContext(),
        get(),
        get(),
        get(),
        get<CoroutineScope>(TypeQualifier(AppBackgroundScope::class))
    )
}

fun Scope.provideOnboardingSetupPlanViewModel(parameterHolder: ParametersHolder): OnboardingSetupPlanViewModel {
    return OnboardingSetupPlanViewModel(
        get()
    )
}

fun Scope.provideCurrentPlanUseCase(parameterHolder: ParametersHolder): CurrentPlanUseCase {
    return CurrentPlanUseCaseImpl(
        get(),
        get()
    )
}

fun Scope.provideGiftCardReceivedDialogViewModel(parameterHolder: ParametersHolder): GiftCardReceivedDialogViewModel {
    return GiftCardReceivedDialogViewModel(
        get()
    )
}

fun Scope.provideArenaViewModel(parameterHolder: ParametersHolder): ArenaViewModel {
    return ArenaViewModel(
        get(),
        get(),
        get(),
        get()
    )
}

fun Scope.provideGiftCardCantRedeemDialogViewModel(parameterHolder: ParametersHolder): GiftCardCantRedeemDialogViewModel {
    return GiftCardCantRedeemDialogViewModel()
}

fun Scope.provideArenaRepository(parameterHolder: ParametersHolder): ArenaRepository {
    return ArenaRepositoryImpl(
        get(),
        get(),
        get()
    )
}

fun Scope.provideWSConfigUseCase(parameterHolder: ParametersHolder): WSConfigUseCase {
    return WSConfigUseCaseImpl(
        get()
    )
}

fun Scope.provideAchievementsRepository(parameterHolder: ParametersHolder): AchievementsRepository {
    return AchievementsRepositoryImpl(
        get()
    )
}

fun Scope.provideNotificationsRepository(parameterHolder: ParametersHolder): NotificationsRepository {
    return NotificationsRepositoryImpl(
        get(),
        get()
    )
}
