/*
 * Routes one-argument calls to one of many unrelated function bodies, with the byte tag chosen at
 * construction deciding which body runs. Each call casts its argument to the type its branch
 * expects, so the caller must pair each tag with a matching argument type or a ClassCastException
 * is thrown. The bodies cover no-op callbacks, converters between TransformState and
 * AnimationVector4D, predicates, a kotlinx.serialization Json setup, SupportSQLiteStatement
 * executors, and a large block that registers Koin definitions on a Module. There is no shared or
 * mutable state beyond the tag, so one instance can be reused. Any tag without its own branch
 * falls through to the dialog-semantics branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.animation.Animator
import android.content.res.Resources
import android.view.View
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.material3.BadgeKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.RulerScope
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.tooling.AnimationDebugMutableState
import androidx.compose.ui.tooling.data.Group
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import coil3.compose.AsyncImagePainter
import com.amazonaws.services.s3.AmazonS3Client
import com.google.gson.Gson
import com.zenveria.seven.app.AppModuleFactoryOf1
import com.zenveria.seven.app.AppModuleFactoryOf2
import com.zenveria.seven.app.AppModuleFactoryOf3
import com.zenveria.seven.app.AppModuleFactoryOf4
import com.zenveria.seven.app.AppModuleFactoryOf5
import com.zenveria.seven.app.AppModuleSingleOf1
import com.zenveria.seven.app.AppModuleSingleOf2
import com.zenveria.seven.app.AppModuleSingleOf3
import com.zenveria.seven.app.AppModuleSingleOf4
import com.zenveria.seven.app.AppModuleSingleOf5
import com.zenveria.seven.app.AppModuleSingleOf6
import com.zenveria.seven.app.AppModuleSingleOf7
import com.zenveria.seven.app.AppModuleSingleOf8
import com.zenveria.seven.app.AppModuleSingleOf9
import com.zenveria.seven.domain.service.progression.ProgressionParser
import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.annotations.IODispatcher
import com.zenveria.seven.legacy.model.achievement.AchievementController
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.legacy.model.instructor.AndroidInstructorSoundPlayer
import com.zenveria.seven.legacy.model.instructor.InstructorSoundPlayer
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.legacy.model.purchases.PurchaseEndpointHandler
import com.zenveria.seven.model.purchases.RealmMembershipStatusProvider
import com.zenveria.seven.model.util.AndroidWorkoutIconResolver
import com.zenveria.seven.model.util.ExerciseShuffler
import com.zenveria.seven.legacy.model.util.FreestylePayWallHandler
import com.zenveria.seven.model.util.WorkoutIconResolver
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.model.workoutsession.BlockingWSConfigPersistor
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderArenaLobbyEvents
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.service.download.AmazonS3AssetDownloader
import com.zenveria.seven.service.download.AndroidWakeLockHelper
import com.zenveria.seven.service.download.AssetDownloader
import com.zenveria.seven.service.download.WakeLockHelper
import com.zenveria.seven.service.notifications.download.DownloadNotificationHandler
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.activity.compose.NavigatorImpl
import com.zenveria.seven.ui.screens.plantab.ObserveSMSProgressionChanged
import com.zenveria.seven.ui.screens.profiletab.AchievementInfoFactory
import com.zenveria.seven.ui.screens.profiletab.FeedItemMapper
import com.zenveria.seven.ui.screens.profiletab.WorkoutDisplayInfoFactory
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import com.zenveria.seven.legacy.ui.screens.workouttab.LiveSessionCountdownTextFormatter
import com.zenveria.seven.legacy.ui.screens.workouttab.LiveSessionCountdownTextFormatterImpl
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.legacy.ui.viewutils.mapper.WorkoutUiMapper
import com.zenveria.seven.util.ActivityCounter
import com.zenveria.seven.util.AndroidExerciseAssetHelper
import com.zenveria.seven.util.AndroidVibrator
import com.zenveria.seven.util.AndroidWorkoutAssetHelper
import com.zenveria.seven.legacy.util.ExerciseAssetHelper
import com.zenveria.seven.legacy.util.Vibrator
import com.zenveria.seven.legacy.util.WorkoutAssetHelper
import kotlin.reflect.KClass
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind
import org.koin.dsl.binds

/**
 * Implements (Any?) -> Any? so that a single class can be passed wherever a one-argument lambda of
 * any shape is expected. The type field is the only state and never changes after construction.
 * Every byte value outside 0 to 28, negatives included, reaches the else branch.
 */
class DispatchingLambda5(val type: Byte) : (Any?) -> Any? {
    /**
     * Widens type to Int before the when, so each branch label is an Int. Each branch returns a
     * value of its own type: Unit for pure side effects, Boolean for predicates, or the converted
     * or queried value. Callers then cast the result back to what they expect.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type.toInt()) {
            // Accepts a Long and does nothing with it. The cast still runs, so passing a boxed Int
            // or a null throws rather than being silently ignored.
            0 -> {
                val p1 = p1 as Long
                Unit
            }

            // Schedules work on the holder's Handler instead of running it inline. The body
            // therefore runs on a later turn of that handler's looper, after the current call
            // returns. The holder's x value is wrapped in a HolderRunnable built with tag 5 before
            // posting.
            1 -> {
                val holder = p1 as AndroidViewHolder
                val handler = holder.handler
                val runnable = holder.x
                // Handler.post returns a Boolean that is not checked. If the looper is quitting,
                // the post can be dropped without any signal to the caller.
                handler.post(HolderRunnable(runnable, 5))
                Unit
            }

            // No-op semantics block. The cast still requires a SemanticsPropertyReceiver argument.
            2 -> {
                val p1 = p1 as SemanticsPropertyReceiver
                Unit
            }

            // No-op placement block. Nothing is placed, so any child measured alongside it stays
            // unplaced.
            3 -> {
                val p1 = p1 as Placeable.PlacementScope
                Unit
            }

            // Accepts a View and does nothing with it.
            4 -> {
                val view = p1 as View
                Unit
            }

            // Converts a TransformState into a four-component animation vector so that zoom, pan
            // and rotation can be animated together. The component order is v1 zoom, v2 offset x,
            // v3 offset y, v4 degrees.
            5 -> {
                val state = p1 as TransformState
                val zoom = state.zoom
                val offsetX = state.offset.x
                val offsetY = state.offset.y
                val degrees = state.degrees
                // Example: zoom 2, offset (10, -5) and 90 degrees give AnimationVector4D(2, 10,
                // -5, 90).
                AnimationVector4D(zoom, offsetX, offsetY, degrees)
            }

            // Converts an animation vector back into a TransformState, using the same component
            // order as tag 5. Keeping the two orders identical is what lets the pair act as a
            // lossless two-way converter.
            6 -> {
                val vector = p1 as AnimationVector4D
                val zoom = vector.v1
                val offsetX = vector.v2
                val offsetY = vector.v3
                val offset = Offset(offsetX, offsetY)
                val degrees = vector.v4
                // The TransformState constructor takes zoom, degrees and offset in that order,
                // which differs from the vector order. Here v4 must go second and the rebuilt
                // Offset third. Example: (2, 10, -5, 90) rebuilds zoom 2, degrees 90 and offset
                // (10, -5).
                TransformState(zoom, degrees, offset)
            }

            // Identity mapping for a value that is already an AnimationVector. It only checks the
            // type and returns the same object.
            7 -> p1 as AnimationVector

            // Predicate that accepts every Group. After the cast it always returns true.
            8 -> {
                val group = p1 as Group
                true
            }

            // Matches only modifier elements whose runtime class name equals the fully qualified
            // name given here. Because the test is by string rather than by type, a renamed or
            // relocated class makes this return false. Subclasses also return false, since their
            // names differ.
            9 -> {
                val element = p1 as Modifier.Element
                element::class.java.getName().equals("androidx.compose.animation.SizeAnimationModifierElement")
            }

            // Plain type test with no cast. A null or any other type returns false instead of
            // throwing.
            10 -> p1 is AnimationDebugMutableState

            // No-op Animator callback. It only checks the argument type.
            11 -> {
                val p1 = p1 as Animator
                Unit
            }

            // Second no-op Animator callback. It behaves the same as tag 11.
            12 -> {
                val p1 = p1 as Animator
                Unit
            }

            // Filter that keeps an annotation unless it is a ParagraphStyle. Every other
            // annotation, including span styles, yields true.
            13 -> {
                val iter = p1 as AnnotatedString.Annotation
                iter !is ParagraphStyle
            }

            // Configures a kotlinx.serialization Json builder for tolerant decoding. It mutates
            // the builder in place and returns Unit.
            14 -> {
                val builder = p1 as JsonBuilder
                // Unknown JSON keys are skipped instead of failing decoding.
                builder.ignoreUnknownKeys = true
                // A null given for a non-nullable property that has a default, or an unknown enum
                // value, is replaced by the property's default.
                builder.coerceInputValues = true
                // Null properties are left out when encoding. On decoding, a missing nullable
                // field with no default is read as null.
                builder.explicitNulls = false
                // Properties still equal to their defaults are written out anyway, so encoded
                // output is complete even when nothing was changed.
                builder.encodeDefaults = true
                Unit
            }

            // No-op semantics block.
            15 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                Unit
            }

            // Another no-op semantics block. It behaves the same as tags 2 and 15.
            16 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                Unit
            }

            // Rebuilds a ListItemCounts from a two-element list. Index 0 holds the total item
            // count and index 1 the visible item count. Each entry is read through Number, so both
            // Int and Long entries work. A list shorter than two elements throws
            // IndexOutOfBoundsException. Example: listOf(12, 5) gives total 12 and visible 5.
            17 -> {
                val list = p1 as List<*>
                val counts = ListItemCounts()
                counts.totalItemCount = (list[0] as Number).toInt()
                counts.visibleItemCount = (list[1] as Number).toInt()
                counts
            }

            18 -> {
                // Registers the application's Koin definitions on the given module
                val scope = p1 as Module

                // Factory definitions produce a new instance on every lookup. Each BeanDefinition
                // here uses the root scope qualifier, no named qualifier and no secondary types.
                // Only the target class, the provider object and the kind vary between entries.
                val observeProgressionFactory = KoinInstanceFactories.createFactory(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, ObserveSMSProgressionChanged::class, null,
                        ModuleDefinition(10), Kind.Factory, emptyList()
                    ), scope
                )
                KoinDefinition(scope, observeProgressionFactory)

                val loginHandlerFactory = KoinInstanceFactories.createFactory(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, LoginHandler::class, null,
                        KoinProviderLambda(24), Kind.Factory, emptyList()
                    ), scope
                )
                KoinDefinition(scope, loginHandlerFactory)

                val workoutStartFactory = KoinInstanceFactories.createFactory(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, WorkoutStartHandler::class, null,
                        ModuleDefinition(2), Kind.Factory, emptyList()
                    ), scope
                )
                KoinDefinition(scope, workoutStartFactory)

                val resourcesFactory = KoinInstanceFactories.createFactory(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, Resources::class, null,
                        ModuleDefinition(3), Kind.Factory, emptyList()
                    ), scope
                )
                KoinDefinition(scope, resourcesFactory)

                // Singleton definitions follow the same three steps: build the single, queue it
                // for eager creation when the module was declared createdAtStart, then register
                // it. Skipping the middle step would leave such a module's singletons lazy.
                val vibratorSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, AndroidVibrator::class, null,
                        AppModuleSingleOf1(), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(vibratorSingle)
                }
                // binds adds Vibrator as a secondary type. A lookup of Vibrator then resolves to
                // the same AndroidVibrator singleton as a lookup of the concrete class.
                KoinInstanceFactories.definitionFromSingle(scope, vibratorSingle, null)
                    .binds(arrayOf<KClass<*>>(Vibrator::class))

                val exerciseAssetSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, AndroidExerciseAssetHelper::class, null,
                        AppModuleSingleOf2(), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(exerciseAssetSingle)
                }
                // Registers AndroidExerciseAssetHelper and also exposes it as ExerciseAssetHelper,
                // so both lookups share one instance.
                KoinInstanceFactories.definitionFromSingle(scope, exerciseAssetSingle, null)
                    .binds(arrayOf<KClass<*>>(ExerciseAssetHelper::class))

                val workoutAssetSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, AndroidWorkoutAssetHelper::class, null,
                        AppModuleSingleOf3(), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(workoutAssetSingle)
                }
                // Registers AndroidWorkoutAssetHelper and also exposes it as WorkoutAssetHelper,
                // so both lookups share one instance.
                KoinInstanceFactories.definitionFromSingle(scope, workoutAssetSingle, null)
                    .binds(arrayOf<KClass<*>>(WorkoutAssetHelper::class))

                // ExerciseShuffler is a factory, so each consumer gets its own shuffler instance.
                val shufflerFactory = KoinInstanceFactories.createFactory(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, ExerciseShuffler::class, null,
                        AppModuleFactoryOf1(), Kind.Factory, emptyList()
                    ), scope
                )
                KoinDefinition(scope, shufflerFactory).onOptions(null)

                val payWallFactory = KoinInstanceFactories.createFactory(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, FreestylePayWallHandler::class, null,
                        AppModuleFactoryOf2(), Kind.Factory, emptyList()
                    ), scope
                )
                KoinDefinition(scope, payWallFactory).onOptions(null)

                // The three websocket event providers are separate singletons, each registered
                // only under its own concrete class.
                val leagueLobbySingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, WebSocketProviderLeagueLobbyEvents::class, null,
                        ModuleDefinition(4), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(leagueLobbySingle)
                }
                KoinDefinition(scope, leagueLobbySingle)

                val arenaLobbySingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, WebSocketProviderArenaLobbyEvents::class, null,
                        ModuleDefinition(5), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(arenaLobbySingle)
                }
                KoinDefinition(scope, arenaLobbySingle)

                val liveSessionsSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, WebSocketProviderLiveSessionsEvents::class, null,
                        ModuleDefinition(6), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(liveSessionsSingle)
                }
                KoinDefinition(scope, liveSessionsSingle)

                // Clock is registered as a singleton, so every consumer that asks for Clock
                // receives the same instance.
                val clockSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, Clock::class, null,
                        ModuleDefinition(7), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(clockSingle)
                }
                KoinDefinition(scope, clockSingle)

                val achievementSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, AchievementController::class, null,
                        ModuleDefinition(8), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(achievementSingle)
                }
                KoinDefinition(scope, achievementSingle)

                val reminderSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, ReminderScheduler::class, null,
                        ModuleDefinition(9), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(reminderSingle)
                }
                KoinDefinition(scope, reminderSingle)

                val analyticsSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, AnalyticsController::class, null,
                        ModuleDefinition(11), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(analyticsSingle)
                }
                KoinDefinition(scope, analyticsSingle)

                val activityCounterSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, ActivityCounter::class, null,
                        ModuleDefinition(12), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(activityCounterSingle)
                }
                KoinDefinition(scope, activityCounterSingle)

                val progressionCalculatorSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, LegacyProgressionCalculator::class, null,
                        ModuleDefinition(13), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(progressionCalculatorSingle)
                }
                KoinDefinition(scope, progressionCalculatorSingle)

                val progressionParserSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, ProgressionParser::class, null,
                        ModuleDefinition(14), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(progressionParserSingle)
                }
                KoinDefinition(scope, progressionParserSingle)

                // From here on, some providers are KoinProviderLambda instances rather than
                // ModuleDefinition ones. The registration steps stay the same whichever provider
                // is used.
                val eventBusSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, EventBus::class, null,
                        KoinProviderLambda(18), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(eventBusSingle)
                }
                KoinDefinition(scope, eventBusSingle)

                // Registered under the nested type IsWorkoutDownloaded. Lookups must name that
                // nested class, not its outer view model.
                val isWorkoutDownloadedFactory = KoinInstanceFactories.createFactory(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, WorkoutDetailsViewModelLegacy.IsWorkoutDownloaded::class, null,
                        KoinProviderLambda(19), Kind.Factory, emptyList()
                    ), scope
                )
                KoinDefinition(scope, isWorkoutDownloadedFactory)

                // The IODispatcher type qualifier separates this CoroutineDispatcher from any
                // other dispatcher definition. Consumers must request it with the same qualifier,
                // because an unqualified CoroutineDispatcher lookup does not match this entry.
                val qualifier = TypeQualifier(IODispatcher::class)
                val ioDispatcherSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, CoroutineDispatcher::class, qualifier,
                        KoinProviderLambda(20), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(ioDispatcherSingle)
                }
                KoinDefinition(scope, ioDispatcherSingle)

                // A single Gson instance is shared by everyone who asks for Gson.
                val gsonSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, Gson::class, null,
                        KoinProviderLambda(21), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(gsonSingle)
                }
                KoinDefinition(scope, gsonSingle)

                val configPersistorSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, WSConfigPersistor::class, null,
                        KoinProviderLambda(22), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(configPersistorSingle)
                }
                KoinDefinition(scope, configPersistorSingle)

                // BlockingWSConfigPersistor gets its own singleton definition, separate from the
                // WSConfigPersistor one above. Each lookup resolves only to its own definition.
                val blockingPersistorSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, BlockingWSConfigPersistor::class, null,
                        AppModuleSingleOf4(), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(blockingPersistorSingle)
                }
                KoinDefinition(scope, blockingPersistorSingle).onOptions(null)

                // The S3 client is a singleton, so every consumer shares one client instance.
                val s3ClientSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, AmazonS3Client::class, null,
                        KoinProviderLambda(23), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(s3ClientSingle)
                }
                KoinDefinition(scope, s3ClientSingle)

                val assetDownloaderSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, AmazonS3AssetDownloader::class, null,
                        AppModuleSingleOf5(), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(assetDownloaderSingle)
                }
                // Exposed as AssetDownloader too, so code that depends on the interface receives
                // this singleton.
                KoinInstanceFactories.definitionFromSingle(scope, assetDownloaderSingle, null)
                    .binds(arrayOf<KClass<*>>(AssetDownloader::class))

                val wakeLockSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, AndroidWakeLockHelper::class, null,
                        AppModuleSingleOf6(), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(wakeLockSingle)
                }
                // Exposed as WakeLockHelper too, so the Android implementation serves interface
                // lookups.
                KoinInstanceFactories.definitionFromSingle(scope, wakeLockSingle, null)
                    .binds(arrayOf<KClass<*>>(WakeLockHelper::class))

                // The AppBackgroundScope qualifier keys this CoroutineScope apart from other
                // scopes. Because it is a singleton, everything launched through it shares one
                // scope and its lifetime.
                val backgroundQualifier = TypeQualifier(AppBackgroundScope::class)
                val backgroundScopeSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, CoroutineScope::class, backgroundQualifier,
                        KoinProviderLambda(25), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(backgroundScopeSingle)
                }
                KoinDefinition(scope, backgroundScopeSingle)

                val downloadNotificationSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, DownloadNotificationHandler::class, null,
                        KoinProviderLambda(26), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(downloadNotificationSingle)
                }
                KoinDefinition(scope, downloadNotificationSingle)

                val achievementInfoSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, AchievementInfoFactory::class, null,
                        KoinProviderLambda(27), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(achievementInfoSingle)
                }
                KoinDefinition(scope, achievementInfoSingle)

                val workoutDisplayInfoSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, WorkoutDisplayInfoFactory::class, null,
                        KoinProviderLambda(28), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(workoutDisplayInfoSingle)
                }
                KoinDefinition(scope, workoutDisplayInfoSingle)

                // FeedItemMapper is a factory, so each lookup builds a fresh mapper.
                val feedItemMapperFactory = KoinInstanceFactories.createFactory(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, FeedItemMapper::class, null,
                        KoinProviderLambda(29), Kind.Factory, emptyList()
                    ), scope
                )
                KoinDefinition(scope, feedItemMapperFactory)

                // The factory is registered and bound in one expression. A lookup of
                // InstructorSoundPlayer therefore builds a new AndroidInstructorSoundPlayer each
                // time rather than reusing one.
                KoinInstanceFactories.definitionFromFactory(
                    scope,
                    KoinInstanceFactories.createFactory(
                        BeanDefinition(
                            ScopeRegistry.rootScopeQualifier, AndroidInstructorSoundPlayer::class, null,
                            AppModuleFactoryOf3(), Kind.Factory, emptyList()
                        ), scope
                    ),
                    null
                ).binds(arrayOf<KClass<*>>(InstructorSoundPlayer::class))

                val iconResolverSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, AndroidWorkoutIconResolver::class, null,
                        AppModuleSingleOf7(), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(iconResolverSingle)
                }
                // Exposed as WorkoutIconResolver too, so both lookups share one
                // AndroidWorkoutIconResolver.
                KoinInstanceFactories.definitionFromSingle(scope, iconResolverSingle, null)
                    .binds(arrayOf<KClass<*>>(WorkoutIconResolver::class))

                // The membership provider is a factory bound to MembershipStatusProvider. Each
                // lookup through the interface creates a new RealmMembershipStatusProvider.
                KoinInstanceFactories.definitionFromFactory(
                    scope,
                    KoinInstanceFactories.createFactory(
                        BeanDefinition(
                            ScopeRegistry.rootScopeQualifier, RealmMembershipStatusProvider::class, null,
                            AppModuleFactoryOf4(), Kind.Factory, emptyList()
                        ), scope
                    ),
                    null
                ).binds(arrayOf<KClass<*>>(MembershipStatusProvider::class))

                // The purchase endpoint and billing helpers are registered only under their
                // concrete classes, with no extra bindings.
                val purchaseEndpointSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, PurchaseEndpointHandler::class, null,
                        ModuleDefinition(0), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(purchaseEndpointSingle)
                }
                KoinDefinition(scope, purchaseEndpointSingle)

                val billingSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, BillingHelper::class, null,
                        ModuleDefinition(1), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(billingSingle)
                }
                KoinDefinition(scope, billingSingle)

                val countdownFormatterSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, LiveSessionCountdownTextFormatterImpl::class, null,
                        AppModuleSingleOf8(), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(countdownFormatterSingle)
                }
                // bind adds one secondary type, just as binds does with a one-element array.
                // Lookups of LiveSessionCountdownTextFormatter return this singleton.
                KoinInstanceFactories.definitionFromSingle(scope, countdownFormatterSingle, null)
                    .bind(LiveSessionCountdownTextFormatter::class)

                val navigatorSingle = KoinInstanceFactories.createSingle(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, NavigatorImpl::class, null,
                        AppModuleSingleOf9(), Kind.Singleton, emptyList()
                    ), scope
                )
                if (scope._createdAtStart) {
                    scope.prepareForCreationAtStart(navigatorSingle)
                }
                // Exposed as Navigator too, so code that depends on the interface shares the
                // single NavigatorImpl.
                KoinInstanceFactories.definitionFromSingle(scope, navigatorSingle, null)
                    .bind(Navigator::class)

                // WorkoutUiMapper is a factory. It is the last definition in the block, and the
                // branch then returns Unit.
                val workoutUiMapperFactory = KoinInstanceFactories.createFactory(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier, WorkoutUiMapper::class, null,
                        AppModuleFactoryOf5(), Kind.Factory, emptyList()
                    ), scope
                )
                KoinDefinition(scope, workoutUiMapperFactory).onOptions(null)
                Unit
            }

            // Identity mapping for an image painter state. It casts, then returns the same object
            // unchanged.
            19 -> {
                val p1 = p1 as AsyncImagePainter.State
                p1
            }

            // Accepts a database and always returns null, without touching the database.
            20 -> {
                val p1 = p1 as SupportSQLiteDatabase
                null
            }

            // Runs a statement expected to yield a single numeric value and returns it boxed as a
            // Long.
            21 -> {
                val p1 = p1 as SupportSQLiteStatement
                p1.simpleQueryForLong()
            }

            // Runs a statement expected to yield a single text value. The returned String may be
            // null when that value is SQL NULL.
            22 -> {
                val p1 = p1 as SupportSQLiteStatement
                p1.simpleQueryForString()
            }

            // Runs an UPDATE or DELETE and returns the number of affected rows as a boxed Int.
            // Example: a delete matching three rows returns 3.
            23 -> {
                val p1 = p1 as SupportSQLiteStatement
                p1.executeUpdateDelete()
            }

            // Runs an INSERT and returns the new row id as a boxed Long. The interface contract
            // reports -1 when no row was inserted.
            24 -> {
                val p1 = p1 as SupportSQLiteStatement
                p1.executeInsert()
            }

            // Runs a statement that produces no result, so the branch returns Unit.
            25 -> {
                val p1 = p1 as SupportSQLiteStatement
                p1.execute()
                Unit
            }

            // Calls an internal BackwardsCompatNode method, which compiles only because the file
            // suppresses the invisible-member checks. It tells the node that the values its draw
            // cache read have changed.
            26 -> {
                (p1 as BackwardsCompatNode).onDrawCacheReadsChanged()
                Unit
            }

            // Also internal to BackwardsCompatNode. It refreshes the node's modifier-local
            // consumer after the values it depends on change.
            27 -> {
                (p1 as BackwardsCompatNode).updateModifierLocalConsumer()
                Unit
            }

            // Sets two ruler values from the current layout. BadgeKt.f receives the coordinates'
            // width in pixels as a Float, and BadgeKt.e receives 0. Example: a 48-pixel-wide
            // layout provides 48f and 0f.
            28 -> {
                val p1 = p1 as RulerScope
                p1.provides(BadgeKt.f, p1.coordinates.size.width.toFloat())
                p1.provides(BadgeKt.e, 0f)
                Unit
            }

            else -> {
                // Fallback for every tag not listed above. It marks the node's semantics as a
                // dialog, so a tag meant for some other argument type throws ClassCastException
                // here.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.dialog()
                Unit
            }
        }
    }
}
