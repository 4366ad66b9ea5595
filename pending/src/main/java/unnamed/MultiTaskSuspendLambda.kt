/*
 * Runs one of many small tasks from a single suspend-lambda class, with the byte taskKind choosing
 * the branch in invokeSuspend. Kotlin's coroutine machinery calls invoke, which builds a fresh
 * copy through create and then runs invokeSuspend with a successful Unit result. create decides
 * where the copy's receiver comes from: either the receiver captured at construction or the first
 * argument passed to invoke. Each branch casts receiver and input to the types it expects, does
 * its work inside the call, and then either returns a value or falls through to return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material3.DrawerPredictiveBackState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScopeImpl
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.datastore.core.Data
import androidx.datastore.core.State
import androidx.lifecycle.EmittedSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.compose.getAttachedPlayer
import androidx.media3.ui.compose.setAttachedPlayer
import androidx.navigation3.scene.OverlayScene
import androidx.paging.PageFetcherSnapshot
import androidx.paging.ViewportHint
import com.zenveria.seven.data.datasource.progression.ProgressionResultDto
import com.zenveria.seven.data.datasource.progression.ProgressionResultSerializer
import com.zenveria.seven.domain.model.AchievementSummary
import com.zenveria.seven.model.repositories.arena.ArenaRepositoryImpl
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.legacy.service.progression.LegacyAchievementControllerWrapperImpl
import com.zenveria.seven.legacy.ui.compose.components.exercisePlayer
import com.zenveria.seven.legacy.ui.compose.components.initializePlayer
import com.zenveria.seven.legacy.ui.compose.components.setExercisePlayer
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo
import com.zenveria.seven.ui.customview.profile.ProfileHeaderModel
import com.zenveria.seven.ui.customview.profile.StatsData
import com.zenveria.seven.legacy.ui.customview.profile.setTeamImageBitmap
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewModel
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsViewModel
import com.zenveria.seven.ui.screens.notifications.NotificationScreenListener
import com.zenveria.seven.legacy.ui.screens.notifications.isLoadMoreRequested
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.UserFeedFlowManagerImpl
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.legacy.usecases.GetEarnedAndAvailableInstructorsUseCase
import com.zenveria.seven.util.AndroidUtils
import java.io.OutputStream
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptibleInExpectedContext

/**
 * receiver is a var so that create can put the invoke argument in its place, while input and
 * taskKind stay fixed for each copy; a cast in a branch throws ClassCastException when the pair
 * does not match the kind.
 */
class MultiTaskSuspendLambda(
    var receiver: Any?,
    val input: Any?,
    completion: Continuation<Any?>?,
    val taskKind: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {  // arity=2 → invoke(p1, p2)

    /**
     * This constructor leaves receiver null, so it suits the kinds handled by create's else
     * branch, where create later fills receiver from the invoke argument.
     */
    constructor(input: Any?, completion: Continuation<Any?>?, taskKind: Byte) : this(null, input, completion, taskKind)

    /**
     * For example, with kind 2 and invoke(e, cont), the copy's receiver becomes e; with kind 16,
     * it keeps the DrawerState captured at construction and ignores value.
     */
    override fun create(value: Any?, completion: Continuation<*>): MultiTaskSuspendLambda = when (taskKind.toInt()) {
        // Carry over the captured receiver
        3, 5, 6, 8, 9, 10, 11, 12, 14, 15, 16, 17, 19, 20, 21, 22, 23, 25, 27 -> {
            MultiTaskSuspendLambda(receiver, input, completion as Continuation<Any?>, taskKind)
        }
        // Take the lambda argument as receiver
        else -> {
            MultiTaskSuspendLambda(value, input, completion as Continuation<Any?>, taskKind)
        }
    }
    /**
     * Each call builds a new instance, so invocations do not share a mutated receiver; p2 must be
     * a Continuation or the cast fails before any task runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow() // rethrow if resumed with a failure
        when (taskKind.toInt()) {

            // Kind 16 clears the predictive-back state only once the drawer reports it is closed;
            // while the drawer is open, the state is left as it is.
            16 -> { val sheet = receiver as DrawerState
                val predictiveState = input as DrawerPredictiveBackState

                if(sheet.isClosed){
                    predictiveState.clear()
                }
            }

            3 -> {
                // Kind 3 registers source on the mediator through a ForwardingObserver wrapping a
                // MediatorSourceHandler, then returns an EmittedSource that pairs the two so the
                // caller holds the registration.
                val self = receiver as MediatorLiveData<Any?>
                val source = input as LiveData<Any?>
                val onChanged = MediatorSourceHandler(self, 0)
                self.addSource(source, ForwardingObserver(onChanged,2))
                return EmittedSource(source, self)
            }

            // Kind 23 applies the captured function to the SelectionManager passed as input.
            23 -> {(receiver as Function1<SelectionManager, Unit>).invoke((input as SelectionManager))}

            // Kind 0 looks up the instructor whose id matches the config's instructor voice and
            // publishes the result, which may be whatever the repository returns for a missing id,
            // to selectedInstructorState.
            0 -> { val uiState = receiver as WSConfig
                val viewModel = input as AllInstructorsViewModel
                val targetInstructor = viewModel.instructorRepository.getInstructorById(uiState.instructorVoice.instructorId)

                viewModel.selectedInstructorState.value = targetInstructor
            }

            10 -> { (receiver as LiveData<Any?>).observeForever(input as BottomNavVisibilityObserver) }

            11 -> { (receiver as LiveData<Any?>).removeObserver(input as Observer<Any?>) }

            // Kind 22 writes a null DTO as the four characters "null" and any other DTO as its
            // JSON, encoded as UTF-8 bytes; the stream is neither flushed nor closed here, so the
            // caller owns it.
            22 -> {
                val text = receiver as ProgressionResultDto?
                val encodedString = if (text == null) "null" else ProgressionResultSerializer.json.encodeToString(ProgressionResultDto.serializer(), text)
                (input as OutputStream).write(encodedString.encodeToByteArray())
        }

            // Kind 6 returns null without saving when photoHandler is null; otherwise it returns
            // whatever saveAndUploadImage returns for the bitmap with the flag true.
            6 -> { val vm = receiver as CustomAvatarViewModel
                   return vm.photoHandler?.saveAndUploadImage((input as android.graphics.Bitmap), true)
            }

            // Kind 7 is true only when the current state is Data and its version is no newer than
            // the input's; for example, versions 3 and 5 give true, 6 and 5 give false, and any
            // non-Data state gives false.
            7 -> { val current = receiver as State<*>
                return current is Data && current.version <= (input as Data<*>).version
            }

            // Kind 25 reports the dismiss direction only when the box has settled on a value other
            // than Settled.
            25 -> { val state = receiver as SwipeToDismissBoxState
                val onDismissedValueChange = input as Function1<SwipeToDismissBoxValue, Unit>

                if (state.settledValue != SwipeToDismissBoxValue.Settled) {
                    onDismissedValueChange(state.dismissDirection)
                }
            }

            // Kind 21 builds profile stats from the unlocked achievements, the current progression
            // value and the active challenges.
            21 -> { val viewModel = receiver as ProfileTabViewModel
                val userProfile = input as ROProfile?

                val userAchievementsForCount = viewModel.achievementsRepository.getAllUnlockedAchievements(true)
                val countOfAchievements = userAchievementsForCount.size
                val progressionResult = viewModel.observeProgression().value
                val numberOfWorkouts = progressionResult.anyWorkoutsCompleted
                val countOfActiveChallenges = viewModel.challengeManager.activeChallenges.size

                // Days from the progression win when they are positive; for example, 5 gives 5,
                // while 0 falls back to the profile's currentChallengeDays, or to 0 if the profile
                // or its progression is null.
                val daysForActiveChallenge = if(progressionResult.sevenMonthChallenge.daysForActiveChallenge > 0) {
                    progressionResult.sevenMonthChallenge.daysForActiveChallenge
                } else {
                    userProfile?.progression?.currentChallengeDays ?: 0
                }
                return StatsData(countOfAchievements, numberOfWorkouts, countOfActiveChallenges, daysForActiveChallenge)
            }

            // Kind 8 releases the existing player before storing a new one, so the old player's
            // resources are freed rather than being replaced while still held.
            8 -> { val state = input as MutableState<Player?>
                val context = receiver as Context
                exercisePlayer(state)?.release()
                state.setExercisePlayer(initializePlayer(context))
            }

            // Kind 19 notifies onViewDetaching only if the attached player supports setting a
            // video surface, but it clears the view's attached player whenever one exists.
            19 -> {  val managedView = receiver as View
                val onViewDetaching = input as Function2<Player?, View, Unit>
                val detachingPlayer = managedView.getAttachedPlayer()

                detachingPlayer?.let { player ->
                    if (player.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) onViewDetaching(player, managedView)
                    managedView.setAttachedPlayer(null)
                }
            }

            4 -> { val manager = receiver as CoroutineScope
                val state = input as CursorAnimationState
                // getAndSet empties the slot and hands the old job to the new
                // CursorAnimationLambda; the returned Boolean is whether compareAndSet could store
                // the new job, which is false if another value filled the slot in between.
                val previousJob = state.b.getAndSet(null)
                val updatedJob = manager.launch(block = CursorAnimationLambda(previousJob, state, null, 4) as suspend CoroutineScope.() -> Unit)
                return state.b.compareAndSet(null, updatedJob)
            }

            // Kind 2 passes a non-null element through unchanged and throws for null, naming the
            // channel in the message.
            2 -> { val element = receiver
                return element ?: throw IllegalArgumentException("null element found in ${input as ReceiveChannel<*>}.")
            }

            15 -> { val systemScenes = receiver as List<*>
                val scenes = input as SnapshotStateList<OverlayScene>

                // The key list is rebuilt from scenes for every system scene, so a scene added
                // earlier in this loop counts as present; system scenes sharing a key are
                // therefore added only once.
                systemScenes.forEach { systemScene ->
                    if (!ArrayList<Any?>(scenes.size).also { list ->
                            scenes.forEach { scene ->
                                list.add(scene.key)
                            }
                        }.contains((systemScene as OverlayScene).key)) {
                        scenes.add(systemScene)
                    }
                }
            }

            // Kind 12 returns the earn-rules check of the instructor against the use case's
            // workout session manager.
            12 -> { val instructorRepository = receiver as GetEarnedAndAvailableInstructorsUseCase
                val instructor = input as Instructor
                return InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(instructorRepository.workoutSessionManager, instructor)
            }

            // Kind 24 is not in create's carry-over list, so receiver here is the username given
            // to invoke.
            24 -> { (input as SettingsAccountEditFragment).getViewModel().updateToLatestUsername(receiver as String) }

            // Kind 1 returns the launched Job so the caller can track or cancel the repository
            // work.
            1 -> { val scope = receiver as CoroutineScope
                val repository = input as ArenaRepositoryImpl
                return scope.launch(block = ResumableCaseLambda(repository, null, 2) as suspend CoroutineScope.() -> Unit)
            }

            // Kind 9 drops the media item at index 0 when either the wrapper or its videoUri is
            // null; otherwise it replaces the player's items with one built from the URI.
            9 -> { val state = input as MutableState<Player?>
                val updatedUri = receiver as VideoWithFallbackImage?
                val updatedVideoUri = updatedUri?.videoUri

                if (updatedUri == null || updatedVideoUri == null) {
                    exercisePlayer(state)?.removeMediaItem(0)
                } else {
                    exercisePlayer(state)?.let { player ->
                        player.setMediaItem(MediaItem.fromUri(updatedVideoUri))
                    } ?: run {
                        exercisePlayer(state)?.removeMediaItem(0)
                    }
                }
            }

            // Kind 5 loads the bitmap for the URI through the view model's application context and
            // returns it.
            5 -> { val viewModel = receiver as CustomAvatarViewModel
                val imageUri = input as Uri
                return AndroidUtils.getBitmapFromUri(viewModel.application, imageUri)
            }

            // The listener is cast and called only after isLoadMoreRequested agrees, and a null
            // listener makes the request a no-op.
            17 -> { val loading = input as androidx.compose.runtime.State<Boolean>
                if(isLoadMoreRequested(loading)) {
                    val listener = receiver as NotificationScreenListener?
                    listener?.onLoadMore()
                }
            }

            // Kind 18 negates both presented counts before comparing them; for example,
            // presentedItemsBefore of -120 with a threshold of 100 gives 120 > 100, so it returns
            // true.
            18 -> { val hint = receiver as ViewportHint
                val snapshot = input as PageFetcherSnapshot<*, *>
                val jumpThreshold = snapshot.config.jumpThreshold

                return (-hint.presentedItemsBefore > jumpThreshold) ||
                        (-hint.presentedItemsAfter > jumpThreshold)
            }

            // Kind 13 runs the block through runInterruptibleInExpectedContext with the scope's
            // context and returns its result.
            13 -> { val scope = receiver as CoroutineScope
                val block = input as Function0<*>
                return runInterruptibleInExpectedContext(scope.coroutineContext, block)
            }

            14 ->{
                // Kind 14 passes the achievement summary on to the wrapped controller's
                // progression check.
                val achievementsController = receiver as LegacyAchievementControllerWrapperImpl
                val updatePayload = input as AchievementSummary
                achievementsController.achievementController.checkConditionsForProgression(
                    updatePayload
                )
            }

            // Kind 27 requests focus for the current destination's pane; if no requester is
            // registered for that pane, nothing happens.
            27 -> {
                (receiver as ThreePaneScaffoldScopeImpl).focusRequesters[(input as ThreePaneScaffoldValue).currentDestination]?.requestFocus()
            }

            // Kind 20 downloads and decodes the team image within this call; any exception is
            // printed and leaves the bitmap state unchanged.
            20 -> {
                try {
                        val url = URL((receiver as ProfileHeaderModel).teamImageUrl)
                        val inputStream = url.openStream()
                        val image = BitmapFactory.decodeStream(inputStream)
                        (input as MutableState<Bitmap?>).setTeamImageBitmap(image)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }

            // Kind 26 launches two selection coroutines but returns only the second Job.
            26 -> { val viewModel = receiver as CoroutineScope
                val manager = input as TextFieldSelectionState

                viewModel.launch(block = TextFieldSelectionLambda(manager, null, 4) as suspend CoroutineScope.() -> Unit)
                return viewModel.launch(block = TextFieldSelectionLambda(manager, null, 5) as suspend CoroutineScope.() -> Unit)
            }

            // Kind 28 records a feed item's note under its id only when the id is not already in
            // the map, so the first note seen wins.
            28 -> {
                val manager = input as UserFeedFlowManagerImpl
                val feedRawItem = receiver as FeedItemData
                val feedRawItemId = feedRawItem.feedItem.id
                val feedRawItemData = feedRawItem.data

                if (feedRawItemData is WorkoutDisplayInfo) {
                    // update retries the transform until its compare-and-set succeeds, so a
                    // concurrent writer cannot lose this entry; returning currentMap unchanged
                    // leaves the state as it is.
                    manager.workoutNotesState.update { currentMap ->
                        if (!currentMap.contains(feedRawItemId)) {
                            currentMap + (feedRawItemId to feedRawItemData.note)
                        } else {
                            currentMap
                        }
                    }
                } else if (feedRawItemData is ROExternalWorkoutSession) {
                    // External sessions take the same first-wins path, while any other data type
                    // leaves the notes map untouched.
                    manager.workoutNotesState.update { currentMap ->
                        if (!currentMap.contains(feedRawItemId)) {
                            currentMap + (feedRawItemId to feedRawItemData.note)
                        } else {
                            currentMap
                        }
                    }
                }
                // The item is returned unchanged so this kind can sit inside a mapping step.
                return feedRawItem
            }

            else -> {  val scope = receiver as CoroutineScope
                // Any kind not listed above lands here: five fetch and observe coroutines are
                // launched, and fetchLiveSessionData then runs right away in this call without
                // waiting for them.
                val workoutTabViewModel = input as WorkoutTabViewModel

                scope.launch(block = WorkoutTabFetchLambda(workoutTabViewModel, null, 2) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = WorkoutTabFetchLambda(workoutTabViewModel, null, 3) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = WorkoutTabFetchLambda(workoutTabViewModel, null, 4) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = WorkoutTabObserveLambda(workoutTabViewModel, null, 0) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = WorkoutTabObserveLambda(workoutTabViewModel, null, 1) as suspend CoroutineScope.() -> Unit)

                workoutTabViewModel.fetchLiveSessionData()
            }
        }
        // Branches that return no value end here, so the continuation receives Unit.
        return Unit
    }
}
