/*
 * Runs one of many small coroutine jobs through a single suspend lambda class, chosen by a byte
 * selector and applied to an untyped target object. The jobs include dismissing tooltips and
 * views, scrolling chats, reading Realm data into domain models, and tidying a disk cache under
 * its lock. invoke builds a fresh instance through create, which copies the target and selector,
 * then runs invokeSuspend once with a successful Unit result. Each branch casts the target to the
 * type it needs and returns either Unit or the value it computed. The file-level suppression lets
 * the code reach members that other modules mark internal and make unchecked casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.view.textclassifier.TextClassifier

import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.TextClassifierHelperMethods
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.paging.SuspendingPagingSourceFactory
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorkerKt

import coil3.disk.DiskLruCache
import coil3.request.ViewTargetRequestManager

import com.google.firebase.sessions.settings.SessionConfigs
import com.zenveria.seven.data.mapper.toDto
import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.legacy.core.data.model.SortOrder
import com.zenveria.seven.legacy.core.data.model.WorkoutResultQuery
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.mapper.toDomainModel
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionFloatingAvatarView
import com.zenveria.seven.legacy.ui.dialog.retentionoffer.RetentionOfferViewModel
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyViewModel
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewModel
import com.zenveria.seven.legacy.ui.screens.inappnotifications.RetentionOfferNotificationView
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.OnboardingPlanReadyViewModel
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileState
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import com.zenveria.seven.legacy.usecases.GetRecentWorkoutsUseCase
import com.zenveria.seven.util.AndroidUtils

import io.realm.Realm
import io.realm.Sort

import java.io.IOException

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okio.blackholeSink
import okio.buffer

/**
 * Shared suspend lambda; [kind] selects which block runs against [target].
 */
class SuspendTaskLambda(
    val target: Any?,
    completion: Continuation<Any?>?,
    val kind: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Ignores value, so the copy carries only this target and kind. Any kind outside 0..25 is
     * stored as 26, which selects the else branch; for example, kind 30 becomes 26 and clears a
     * ViewTargetRequestManager request.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendTaskLambda(
            target = this.target,
            completion = completion as Continuation<Any?>,
            kind = if (this.kind in 0..25) this.kind else 26
        ) as Continuation<Unit>
    }

    /**
     * p1 is dropped by create, and p2 must be a Continuation or the cast throws. The work runs on
     * the new copy, so this instance is only a template and keeps no run state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(
            value = p1,
            completion = p2 as Continuation<*>
        ) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Dispatches on kind. The target's runtime type must match the cast in the chosen branch, or a
     * ClassCastException is thrown before any work is done.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.kind.toInt()) {
            0 -> {
                // Rethrows a failed incoming result before any side effect; every branch starts
                // this way.
                result.getOrThrow()
                (this.target as ArenaLobbyViewModel).scrollToLatestMessage.invoke()
                return Unit
            }

            1 -> {
                result.getOrThrow()
                (this.target as TooltipState).dismiss()
                return Unit
            }

            2 -> {
                result.getOrThrow()
                (this.target as BasicTooltipState).dismiss()
                return Unit
            }

            3 -> {
                result.getOrThrow()
                (this.target as MutableState<Boolean>).value = true
                return Unit
            }

            4 -> {
                result.getOrThrow()
                val tag: String = ConstraintTrackingWorkerKt.a
                val workSpec = this.target as WorkSpec
                // The message embeds the work spec's toString, and it is logged under the tag read
                // from the worker file.
                Logger.get().debug(tag, "Constraints changed for $workSpec")
                return Unit
            }

            5 -> {
                result.getOrThrow()
                // Passes null as the second argument and returns the helper's result as this
                // lambda's result.
                return AndroidUtils.getBitmapFromImageCaptureIntent(
                    (this.target as CustomAvatarViewModel).application,
                    null
                )
            }

            6 -> {
                result.getOrThrow()
                return (this.target as ProgressionResult).toDto()
            }

            7 -> {
                result.getOrThrow()
                val defaultRealmRefreshed: Realm = DatabaseConfig.getDefaultRealmRefreshed()
                val block = this.target as Function1<Realm, Any?>
                // use closes the refreshed realm after the block, even if the block throws, and
                // returns the block's value.
                return defaultRealmRefreshed.use { realm ->
                    block.invoke(realm)
                }
            }

            8 -> {
                result.getOrThrow()
                // The lock object is read from the same cache as the target, and the checks and
                // both steps below run while holding its monitor.
                val lock: Any = (this.target as DiskLruCache).p
                val cache = this.target as DiskLruCache
                synchronized(lock) {
                    // Nothing to clean up before initialization or after close
                    if (!cache.u || cache.v) {
                        return Unit
                    }
                    try {
                        // A failure here only sets a flag, so the journal step below is still
                        // attempted.
                        cache.g()
                    } catch (e: IOException) {
                        cache.w = true
                    }
                    try {
                        // The journal is rewritten only when the cache reports that a rewrite is
                        // required.
                        if (cache.journalRewriteRequired()) {
                            cache.i()
                        }
                    } catch (e: IOException) {
                        cache.x = true
                        // A buffered blackhole sink discards everything written to it, so later
                        // writes through this field fail silently rather than throwing.
                        cache.s = blackholeSink().buffer()
                    }
                }
                return Unit
            }

            9 -> {
                result.getOrThrow()
                val useCase = this.target as GetRecentWorkoutsUseCase
                // Fetches at most 15 recent workouts and keeps, in the original order, only those
                // for which workoutChecker returns non-null, so the list can be shorter than 15.
                val recentWorkouts: ArrayList<CommonWorkout> =
                    useCase.commonWorkoutManager.getRecentWorkouts(15, 0)
                return recentWorkouts.filter { workout ->
                    useCase.workoutChecker(workout) != null
                }
            }

            10 -> {
                // The held state's current value must already be a ComposeInputMethodManager, or
                // the cast fails.
                result.getOrThrow()
                ((this.target as StylusInputHolder).lazyState.value as ComposeInputMethodManager)
                    .acceptStylusHandwritingDelegation()
                return Unit
            }

            11 -> {
                result.getOrThrow()
                (this.target as LeaguesLobbyViewModel).scrollToLatestMessage.invoke()
                return Unit
            }

            12 -> {
                result.getOrThrow()
                (this.target as LiveSessionFloatingAvatarView).hideMessage()
                return Unit
            }

            13 -> {
                result.getOrThrow()
                (this.target as LiveSessionWaitingRoomViewModel).scrollToLatestMessage.invoke()
                return Unit
            }

            14 -> {
                result.getOrThrow()
                // Returns the plan manager's workout count for the current week with the flag set
                // to true.
                return (this.target as OnboardingPlanReadyViewModel).planWeekDataManager
                    .getNumWorkoutsOnCurrentWeek(true)
            }

            15 -> {
                result.getOrThrow()
                val viewModel = this.target as OthersProfileViewModel
                // The state is checked before anything is launched. Job 0 starts only while
                // loading, and job 1 always starts. Both run in viewModelScope, so they end when
                // the view model is cleared.
                if (viewModel.state.value is OthersProfileState.Loading) {
                    viewModel.viewModelScope.launch(
                        block = LaunchBlockLambda(viewModel, null, 0) as suspend CoroutineScope.() -> Unit
                    )
                }
                viewModel.viewModelScope.launch(
                    block = LaunchBlockLambda(viewModel, null, 1) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }

            16 -> {
                result.getOrThrow()
                val behaviors = this.target as PlatformSelectionBehaviorsImpl
                val classifier: TextClassifier =
                    TextClassifierHelperMethods.createTextClassificationSession(behaviors.b, behaviors.c)
                // The new session is kept on the behaviors object and also returned, so both hold
                // the same instance.
                behaviors.f = classifier
                return classifier
            }

            17 -> {
                result.getOrThrow()
                val ids = this.target as List<Int>
                // Returns early without opening a realm, which also avoids running an in-query
                // with no values.
                if (ids.isEmpty()) {
                    return emptyList<Exercise>()
                }
                return DatabaseConfig.getDefaultRealm().use { realm ->
                    val exercises = realm.copyFromRealm(
                        realm.where(RealmExercise::class.java)
                            .`in`("id", ids.toTypedArray())
                            .findAll()
                    ).map { exercise -> exercise.toDomainModel() }
                    // Rebuilds the list in the order of the ids. For example, ids [5, 2, 9] with
                    // no exercise 9 give [exercise 5, exercise 2], and a repeated id yields a
                    // repeated entry.
                    val exercisesById = exercises.associateBy { exercise -> exercise.id }
                    // Keep the order of the requested ids, skipping unknown ones
                    ids.mapNotNull { id -> exercisesById[id] }
                }
            }

            18 -> {
                result.getOrThrow()
                val sortOrder = this.target as SortOrder
                // Selects favourite workouts that are not pending remote deletion and sorts them
                // by id or favourite date as the SortOrder asks.
                return DatabaseConfig.getDefaultRealm().use { realm ->
                    val query = realm.where(RealmWorkout::class.java)
                        .equalTo("favourite", true)
                        .equalTo("syncable.pendingForRemoteDelete", false)
                    val sortedQuery = when (sortOrder) {
                        SortOrder.ID_ASCENDING -> query.sort("id", Sort.ASCENDING)
                        SortOrder.ID_DESCENDING -> query.sort("id", Sort.DESCENDING)
                        SortOrder.DATE_ASCENDING -> query.sort("favouriteDate", Sort.ASCENDING)
                        SortOrder.DATE_DESCENDING -> query.sort("favouriteDate", Sort.DESCENDING)
                    }
                    // copyFromRealm detaches the results, so the mapped models stay usable after
                    // use closes the realm.
                    realm.copyFromRealm(sortedQuery.findAll()).map { workout -> workout.toDomainModel() }
                }
            }

            19 -> {
                result.getOrThrow()
                val workoutQuery = this.target as WorkoutResultQuery
                // Each enabled flag adds one more condition, and all conditions must hold. For
                // example, excludeFreestyle with excludeCustom drops id 0 and any id of 10000 or
                // more, so ids 0, 3 and 12000 leave only 3.
                return DatabaseConfig.getDefaultRealm().use { realm ->
                    var query = realm.where(RealmWorkout::class.java)
                    if (workoutQuery.excludeDefault) {
                        query.notEqualTo("id", 1)
                    }
                    if (workoutQuery.excludeFreestyle) {
                        query = query.notEqualTo("id", 0)
                    }
                    if (workoutQuery.excludeCustom) {
                        query = query.lessThan("id", 10000)
                    }
                    if (workoutQuery.excludeLocked) {
                        query = query.notEqualTo("accessType", ROAccessType.Locked.nativeValue)
                    }
                    // The rows are always sorted by ascending id and copied out before the realm
                    // closes.
                    realm.copyFromRealm(query.sort("id", Sort.ASCENDING).findAll())
                        .map { workout -> workout.toDomainModel() }
                }
            }

            20 -> {
                result.getOrThrow()
                (this.target as RetentionOfferNotificationView).dismiss()
                return Unit
            }

            21 -> {
                result.getOrThrow()
                (this.target as RetentionOfferViewModel).dismiss.value = true
                return Unit
            }

            22 -> {
                result.getOrThrow()
                // Returns the target unchanged as the lambda's result.
                return this.target as SessionConfigs
            }

            23 -> {
                result.getOrThrow()
                (this.target as SettingsInstructorGenderViewModel).resume()
                return Unit
            }

            24 -> {
                result.getOrThrow()
                // The value of this invocation becomes the lambda's result.
                return (this.target as SuspendingPagingSourceFactory<*, *>).h.invoke()
            }

            25 -> {
                result.getOrThrow()
                (this.target as Function0<*>).invoke()
                return Unit
            }

            else -> {
                // Reached for kind 26 and for any kind that create clamped; passes null to
                // setRequest on the target.
                result.getOrThrow()
                (this.target as ViewTargetRequestManager).setRequest(null)
                return Unit
            }
        }
    }
}
