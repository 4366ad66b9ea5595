/*
 * Dispatches on a byte `kind` to one of many two-argument behaviours behind a single function
 * type. These include Koin factories that build profile, achievement and workout-detail view
 * models from a Scope and a ParametersHolder, and providers for a Retrofit instance and
 * PurchaseApi. Others are Compose transition builders, intrinsic-size passthroughs, pane expansion
 * state savers and equality checks on LinkedValue entries. Each instance is bound to one kind for
 * its lifetime. Each branch casts p1 and p2 to the types it expects, so a caller must pass exactly
 * those types or get a ClassCastException.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleOut
import androidx.compose.material3.adaptive.layout.PaneExpansionAnchor
import androidx.compose.material3.adaptive.layout.PaneExpansionStateData
import androidx.compose.material3.adaptive.layout.PaneExpansionStateKey
import androidx.compose.material3.adaptive.layout.TwoPaneExpansionStateKeyImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.LookaheadScopeImpl
import androidx.compose.ui.node.LayoutNode
import androidx.datastore.core.okio.createSingleProcessCoordinator
import androidx.navigation.NavHostController

import com.zenveria.seven.data.di.NetworkQualifier
import com.zenveria.seven.data.network.purchase.PurchaseApi
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.core.resources.util.AppResources
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.backendv2.RetrofitBuilder
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.activity.compose.enterTransition
import com.zenveria.seven.legacy.ui.activity.compose.exitTransition
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.FriendsCompareAchievementsViewModel
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.UserFeedFlowManager
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsData
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsUseCases
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.usecases.CheckConnectivityUseCase

import kotlinx.collections.immutable.implementations.persistentOrderedMap.LinkedValue

import okhttp3.OkHttpClient
import okio.Path

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit

import kotlin.time.Clock

/**
 * The single `kind` field picks the branch on every call, so the same instance always performs the
 * same behaviour. Kinds 0 through 28 have their own branches, and every other byte value,
 * including negatives, falls into the final else.
 */
class DependencyFactoryFunction(private val kind: Byte) : (Any?, Any?) -> Any? {
    /**
     * The meaning of p1 and p2 depends entirely on kind. For the factory kinds they are the Koin
     * Scope and the ParametersHolder, for the UI kinds they are scope or measurable objects, and
     * for the equality kinds they are the two values being compared.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            (0).toByte() -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Parameters are read by position, with index 0 as the id string and index 1 as
                // the JSON string, so the caller must supply them in that order and with those
                // types.
                val paramId = params.elementAt<String>(0, kotlin.String::class)
                val paramJson = params.elementAt<String>(1, kotlin.String::class)
                // A null qualifier and null parameters resolve the default binding for the type,
                // and Koin throws if no definition is registered.
                val profileRepository = scope.get<ProfileRepository>(
                    ProfileRepository::class,
                    null,
                    null
                )
                val feedRepository = scope.get<FeedRepository>(
                    FeedRepository::class,
                    null,
                    null
                )
                val userFeedFlowManager = scope.get<UserFeedFlowManager>(
                    UserFeedFlowManager::class,
                    null,
                    null
                )
                val achievementsRepository = scope.get<AchievementsRepository>(
                    AchievementsRepository::class,
                    null,
                    null
                )
                val connectivityUseCase = scope.get<CheckConnectivityUseCase>(CheckConnectivityUseCase::class, null, null)
                // The clock is taken directly as Clock.System rather than resolved from the scope,
                // so this branch offers no scope binding for substituting it.
                val clock = Clock.System
                val analyticsController = scope.get<AnalyticsController>(
                    AnalyticsController::class,
                    null,
                    null
                )
                val preferences = scope.get<AppPreferences>(
                    AppPreferences::class,
                    null,
                    null
                )
                // Constructor order differs from resolution order. The two parameters go after
                // preferences, and userFeedFlowManager is passed last even though it was resolved
                // third.
                return OthersProfileViewModel(
                    profileRepository,
                    feedRepository,
                    achievementsRepository,
                    connectivityUseCase,
                    clock,
                    analyticsController,
                    preferences,
                    paramId,
                    paramJson,
                    userFeedFlowManager
                )
            }

            (1).toByte() -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val paramId = params.elementAt<String>(0, kotlin.String::class)
                // The friend id list is read as List<*>, so its element type is not checked here.
                val paramFriendsIds = params.elementAt<List<*>>(1, kotlin.collections.List::class)
                // The friends list is passed before the id, which is the reverse of the order in
                // which they were read from the parameters.
                return FriendsCompareAchievementsViewModel(
                    scope.get<AchievementsRepository>(
                        AchievementsRepository::class,
                        null,
                        null
                    ),
                    scope.get<AnalyticsController>(
                        AnalyticsController::class,
                        null,
                        null
                    ),
                    paramFriendsIds,
                    paramId
                )
            }

            (2).toByte() -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Index 0 must be the Int local workout id and index 1 the Referrer. Both are
                // packed into WorkoutDetailsData before any dependency is resolved.
                val workoutLocalId = params.elementAt<Int>(0, kotlin.Int::class)
                val referrer = params.elementAt<Referrer>(
                    1,
                    Referrer::class
                )
                val data = WorkoutDetailsData(workoutLocalId, referrer)
                val profilePreferences = scope.get<AppPreferences>(
                    AppPreferences::class,
                    null,
                    null
                )
                val appResources = scope.get<AppResources>(
                    AppResources::class,
                    null,
                    null
                )
                val useCases = scope.get<WorkoutDetailsUseCases>(
                    WorkoutDetailsUseCases::class, null, null
                )
                val workoutRepository = scope.get<WorkoutRepository>(
                    WorkoutRepository::class,
                    null,
                    null
                )
                val wsConfigPersistor = scope.get<WSConfigPersistor>(
                    WSConfigPersistor::class,
                    null,
                    null
                )
                val appNavigator = scope.get<Navigator>(Navigator::class, null, null)
                // Arguments go in the constructor's order, not the resolution order. Data and use
                // cases come first, and the navigator comes before preferences and resources.
                return WorkoutDetailsViewModel(
                    data,
                    useCases,
                    workoutRepository,
                    appNavigator,
                    profilePreferences,
                    appResources,
                    wsConfigPersistor
                )
            }

            (3).toByte() -> {
                // Both arguments are only type-checked as Float and then discarded. The branch
                // throws if either is not a Float and otherwise returns Unit.
                p1 as Float
                p2 as Float
                return Unit
            }

            (4).toByte() -> {
                // Ignores both arguments and always answers false.
                return false
            }

            (5).toByte() -> {
                // Replaces the lookahead scope's scopeCoordinates with a
                // LookaheadCoordinatesSetter of kind 1 that wraps this layout node.
                val node = p1 as LayoutNode
                (p2 as LookaheadScopeImpl).scopeCoordinates =
                    LookaheadCoordinatesSetter(node, (1).toByte())
                return Unit
            }

            (6).toByte() -> {
                // The cast only checks the argument's type, and the transition ignores it. New
                // content fades in on a spring of stiffness 1600f while old content scales out to
                // 70% of its size.
                p1 as AnimatedContentTransitionScope<*>
                return ContentTransform(
                    targetContentEnter = fadeIn(
                        animationSpec = spring<Float>(
                            stiffness = 1600f
                        )
                    ),
                    initialContentExit = scaleOut(targetScale = 0.7f)
                )
            }

            (7).toByte() -> {
                // p1 is ignored, and the result is the navigation state saved from the controller
                // passed as p2.
                return (p2 as NavHostController).saveState()
            }

            (8).toByte() -> {
                // Forwards the transition scope and the Int argument to enterTransition. Kind 9
                // does the same with exitTransition.
                return enterTransition(p1 as AnimatedContentTransitionScope<*>, p2 as Int)
            }

            (9).toByte() -> {
                return exitTransition(p1 as AnimatedContentTransitionScope<*>, p2 as Int)
            }

            (10).toByte() -> {
                val scope = p1 as Scope
                // Builds the serialization Retrofit from the OkHttpClient and AppPreferences bound
                // in the scope.
                return RetrofitBuilder.buildSerializationRetrofit(
                    scope.get<OkHttpClient>(
                        OkHttpClient::class, null, null
                    ), scope.get<AppPreferences>(AppPreferences::class, null, null)
                )
            }

            (11).toByte() -> {
                val scope = p1 as Scope
                // Requires a Retrofit bound under named(NetworkQualifier.SERIALIZATION), and
                // resolution fails if that qualified binding is absent.
                return scope.get<Retrofit>(
                    Retrofit::class,
                    named(NetworkQualifier.SERIALIZATION),
                    null
                ).create(
                    PurchaseApi::class.java
                ) as PurchaseApi
            }

            (12).toByte() -> {
                // Builds a single-process coordinator for the given Path. p2 is ignored.
                return createSingleProcessCoordinator(p1 as Path)
            }

            (13).toByte() -> {
                // Kinds 13 to 16 each forward to one intrinsic query: 13 is min height, 14 is max
                // width, 15 is max height and 16 is min width. The kind must therefore match the
                // dimension wanted.
                return (p1 as IntrinsicMeasurable).minIntrinsicHeight(p2 as Int)
            }

            (14).toByte() -> {
                return (p1 as IntrinsicMeasurable).maxIntrinsicWidth(p2 as Int)
            }

            (15).toByte() -> {
                return (p1 as IntrinsicMeasurable).maxIntrinsicHeight(p2 as Int)
            }

            (16).toByte() -> {
                return (p1 as IntrinsicMeasurable).minIntrinsicWidth(p2 as Int)
            }

            (17).toByte() -> {
                // Flattens pane expansion state into a list for saving, and p1 is ignored.
                val data = p2 as PaneExpansionStateData
                val currentAnchorState = data.currentAnchorState
                // When there is no current anchor, its type is saved as 0.
                val draggableAnchorType: Int = currentAnchorState?.type ?: 0
                val firstPaneWidth = data.firstPaneWidthState
                val firstPaneProportion = data.firstPaneProportionState
                val currentDraggingOffset = data.currentDraggingOffsetState
                // Reads the same currentAnchorState property a second time, this time to extract
                // the anchor position.
                val anchorState = data.currentAnchorState
                // Proportion anchors store their fraction, offset anchors their raw dp value.
                val anchorPositionState: Any? =
                    if (anchorState is PaneExpansionAnchor.Proportion) {
                        anchorState.proportion
                    } else if (anchorState is PaneExpansionAnchor.Offset) {
                        anchorState.offset.value
                    } else null
                // Whatever restores this list must read it in the same order: width, proportion,
                // dragging offset, anchor type, anchor position. For example, a Proportion anchor
                // at 0.5f ends the list with its type and then 0.5f.
                return listOf(firstPaneWidth, firstPaneProportion, currentDraggingOffset, draggableAnchorType, anchorPositionState)
            }

            (18).toByte() -> {
                val scope = p1 as SaverScope
                val key = p2 as PaneExpansionStateKey
                // Tag 1 marks a TwoPaneExpansionStateKeyImpl and 0 marks any other key. For
                // example, a two-pane key saves as [1, savedKey], while any other key saves as [0,
                // null].
                val value = if (key is TwoPaneExpansionStateKeyImpl) 1 else 0
                return listOf(
                    value,
                    if (value != 0) {
                        // Uses that class's own saver inside the supplied SaverScope, so only the
                        // two-pane key type carries a payload.
                        with(TwoPaneExpansionStateKeyImpl.saver()) {
                            scope.save(key as TwoPaneExpansionStateKeyImpl)
                        }
                    } else null
                )
            }

            (19).toByte() -> {
                // Checks whether p1 equals the value held in the LinkedValue entry p2. Kinds 20,
                // 25 and 26 repeat this check.
                return p1 == (p2 as LinkedValue<*>).value
            }

            (20).toByte() -> {
                return p1 == (p2 as LinkedValue<*>).value
            }

            (21).toByte() -> {
                // Plain equality of the two arguments. Kinds 22 to 24 are identical.
                return p1 == p2
            }

            (22).toByte() -> {
                return p1 == p2
            }

            (23).toByte() -> {
                return p1 == p2
            }

            (24).toByte() -> {
                return p1 == p2
            }

            (25).toByte() -> {
                return p1 == (p2 as LinkedValue<*>).value
            }

            (26).toByte() -> {
                return p1 == (p2 as LinkedValue<*>).value
            }

            (27).toByte() -> {
                // Compares the values stored in two LinkedValue entries rather than the entries
                // themselves. Kind 28 is identical.
                val entry = p1 as LinkedValue<*>
                return entry.value == (p2 as LinkedValue<*>).value
            }

            (28).toByte() -> {
                val entry = p1 as LinkedValue<*>
                return entry.value == (p2 as LinkedValue<*>).value
            }

            else -> {
                // This is the reverse of kind 19: here p1 must be the LinkedValue, and its value
                // is compared with p2.
                val entry = p1 as LinkedValue<*>
                return entry.value == p2
            }

        }
    }
}
