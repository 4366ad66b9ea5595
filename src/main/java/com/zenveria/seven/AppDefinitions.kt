/*
 * Builds the Koin module appModule by registering the app's dependency definitions. A single entry
 * is created on its first lookup and then reused, while a factory entry builds a new object on
 * every lookup. Most definitions fill their constructor parameters with get(), so each requested
 * type needs a definition in a loaded module, or resolution fails when the lookup happens, not at
 * startup. The IO dispatcher and the background scope are registered under named qualifiers and
 * shared by several consumers that request them by those names.
 */
package com.zenveria.seven

import android.content.res.Resources
import com.amazonaws.services.s3.AmazonS3Client
import com.google.gson.Gson
import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.annotations.IODispatcher
import com.zenveria.seven.domain.service.progression.ProgressionParser
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.entity.isDownloaded
import com.zenveria.seven.legacy.model.achievement.AchievementController
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator
import com.zenveria.seven.legacy.model.instructor.InstructorSoundPlayer
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.legacy.model.purchases.PurchaseEndpointHandler
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderArenaLobbyEvents
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.activity.compose.NavigatorImpl
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import com.zenveria.seven.legacy.ui.screens.workouttab.LiveSessionCountdownTextFormatter
import com.zenveria.seven.legacy.ui.screens.workouttab.LiveSessionCountdownTextFormatterImpl
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.legacy.ui.viewutils.mapper.WorkoutUiMapper
import com.zenveria.seven.legacy.util.ExerciseAssetHelper
import com.zenveria.seven.legacy.util.Vibrator
import com.zenveria.seven.legacy.util.WorkoutAssetHelper
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.util.WorkoutIconResolver
import com.zenveria.seven.model.workoutsession.BlockingWSConfigPersistor
import com.zenveria.seven.model.workoutsession.PreferenceWSConfigPersistor
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.FirebaseAnalyticsSender
import com.zenveria.seven.service.analytics.LoggingAnalyticsController
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents
import com.zenveria.seven.service.download.AssetDownloader
import com.zenveria.seven.service.download.WakeLockHelper
import com.zenveria.seven.service.notifications.download.DownloadNotificationHandler
import com.zenveria.seven.ui.screens.plantab.ObserveSMSProgressionChanged
import com.zenveria.seven.ui.screens.plantab.ObserveSMSProgressionChangedImpl
import com.zenveria.seven.ui.screens.profiletab.AchievementInfoFactory
import com.zenveria.seven.ui.screens.profiletab.AndroidAchievementInfoFactory
import com.zenveria.seven.ui.screens.profiletab.AndroidWorkoutDisplayInfoFactory
import com.zenveria.seven.ui.screens.profiletab.FeedItemMapper
import com.zenveria.seven.ui.screens.profiletab.RealmFeedItemMapper
import com.zenveria.seven.ui.screens.profiletab.WorkoutDisplayInfoFactory
import com.zenveria.seven.util.ActivityCounter
import com.zenveria.seven.util.AwsUtils
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Registration is delegated to registerAppDefinitions, so a definition added there is available
 * wherever appModule is loaded.
 */
val appModule = module {
    registerAppDefinitions(this)
}

/**
 * The app's own definitions, registered on appModule. Definitions that call androidContext()
 * resolve only after startKoin registered the context.
 */
fun registerAppDefinitions(module: Module) {
    with(module) {
        factory<ObserveSMSProgressionChanged> { ObserveSMSProgressionChangedImpl(get()) }
        factory<LoginHandler> { LoginHandler(androidContext(), null) }
        factory<WorkoutStartHandler> { WorkoutStartHandler.newInstance(androidContext(), get()) }
        // This is a factory, so each lookup reads resources from the application context again
        // instead of keeping one instance.
        factory<Resources> { androidContext().resources }
        // binds adds Vibrator as a second lookup type for the same singleton, so a lookup by
        // Vibrator and a lookup by the definition's own return type get one shared instance.
        single(definition = AndroidVibratorFactory()) binds arrayOf(Vibrator::class)
        single(definition = AndroidExerciseAssetHelperFactory()) binds arrayOf(ExerciseAssetHelper::class)
        single(definition = AndroidWorkoutAssetHelperFactory()) binds arrayOf(WorkoutAssetHelper::class)
        factory(definition = ExerciseShufflerFactory())
        factory(definition = FreestylePayWallHandlerFactory())
        single<WebSocketProviderLeagueLobbyEvents> { WebSocketProviderLeagueLobbyEvents() }
        single<WebSocketProviderArenaLobbyEvents> { WebSocketProviderArenaLobbyEvents() }
        single<WebSocketProviderLiveSessionsEvents> { WebSocketProviderLiveSessionsEvents() }
        single<Clock> { Clock.System }
        single<AchievementController> { AchievementController() }
        single<ReminderScheduler> { ReminderScheduler.getInstance(androidContext(), get()) }
        // This single is created lazily, so AnalyticsController.instance is assigned here only
        // when Koin first resolves AnalyticsController.
        single<AnalyticsController> {
            // Callers reading AnalyticsController.instance and injected callers share this controller.
            LoggingAnalyticsController(FirebaseAnalyticsSender(androidContext())).also { AnalyticsController.instance = it }
        }
        single<ActivityCounter> { ActivityCounter() }
        // The last argument must be requested with named<AppBackgroundScope>(). The scope is
        // registered only under that qualifier, so an unqualified get() for CoroutineScope would
        // not find it.
        single<LegacyProgressionCalculator> { LegacyProgressionCalculator(get(), get(), get(), get(named<AppBackgroundScope>())) }
        single<ProgressionParser> { ProgressionParser() }
        single<EventBus> { EventBus() }
        factory<WorkoutDetailsViewModelLegacy.IsWorkoutDownloaded> {
            // Checked each time the view model asks, against the download state at that moment.
            object : WorkoutDetailsViewModelLegacy.IsWorkoutDownloaded {
                /**
                 * androidContext() and get() run inside this method on every call, so the
                 * BlockingWSConfigPersistor singleton is resolved when a check happens, not when
                 * the factory builds this object.
                 */
                override fun isWorkoutDownloaded(workout: RealmWorkout): Boolean =
                    workout.isDownloaded(androidContext(), get<BlockingWSConfigPersistor>().blockingGetWSConfig())
            }
        }
        // The IODispatcher qualifier keeps this binding apart from any unqualified
        // CoroutineDispatcher, and consumers must ask for it by that name, as the persistor below
        // does.
        single<CoroutineDispatcher>(named<IODispatcher>()) { Dispatchers.IO }
        single<Gson> { Gson() }
        single<WSConfigPersistor> {
            // The three unqualified get() calls are matched by parameter type, and the last two
            // arguments are the qualified dispatcher and scope, so their order must follow the
            // PreferenceWSConfigPersistor constructor.
            PreferenceWSConfigPersistor(get(), get(), get(), get(named<IODispatcher>()), get(named<AppBackgroundScope>()))
        }
        // No binds follows here, so this singleton can be looked up only by the definition's own
        // return type.
        single(definition = BlockingWSConfigPersistorFactory())
        // This is a single, so every lookup of AmazonS3Client gets the one client built from the
        // application context.
        single<AmazonS3Client> { AwsUtils.getAwsFileDownloadClient(androidContext()) }
        single(definition = AmazonS3AssetDownloaderFactory()) binds arrayOf(AssetDownloader::class)
        single(definition = AndroidWakeLockHelperFactory()) binds arrayOf(WakeLockHelper::class)
        // One failing child coroutine does not cancel the scope or its other jobs.
        single<CoroutineScope>(named<AppBackgroundScope>()) { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
        single<DownloadNotificationHandler> { DownloadNotificationHandler(androidContext()) }
        single<AchievementInfoFactory> { AndroidAchievementInfoFactory(androidContext()) }
        single<WorkoutDisplayInfoFactory> { AndroidWorkoutDisplayInfoFactory(androidContext()) }
        // Each new mapper is built on every lookup, but it receives the same app-wide background
        // scope instead of a scope of its own.
        factory<FeedItemMapper> { RealmFeedItemMapper(get(named<AppBackgroundScope>()), get(), get(), get()) }
        // This is a factory with binds, so a lookup by either type creates a new sound player.
        factory(definition = AndroidInstructorSoundPlayerFactory()) binds arrayOf(InstructorSoundPlayer::class)
        single(definition = AndroidWorkoutIconResolverFactory()) binds arrayOf(WorkoutIconResolver::class)
        // The provider is rebuilt on each lookup, including lookups made through
        // MembershipStatusProvider.
        factory(definition = RealmMembershipStatusProviderFactory()) binds arrayOf(MembershipStatusProvider::class)
        single<PurchaseEndpointHandler> { PurchaseEndpointHandler.newInstance(androidContext(), get()) }
        single<BillingHelper> {
            // The nine arguments are resolved by type in constructor order. Only the fourth is
            // qualified, so it must stay in the position of the constructor's background-scope
            // parameter.
            BillingHelper(androidContext(), get(), get(), get(named<AppBackgroundScope>()), get(), get(), get(), get(), get())
        }
        // singleOf resolves the constructor's parameters from the container by type. bind makes
        // the same instance available through the LiveSessionCountdownTextFormatter interface.
        singleOf(::LiveSessionCountdownTextFormatterImpl) bind LiveSessionCountdownTextFormatter::class
        // Navigator lookups and NavigatorImpl lookups share this one instance.
        singleOf(::NavigatorImpl) bind Navigator::class
        // factoryOf builds a new WorkoutUiMapper on each lookup and resolves its constructor
        // arguments by type.
        factoryOf(::WorkoutUiMapper)
    }
}
