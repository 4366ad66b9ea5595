/*
 * A single callable class does one of eight jobs picked by the byte passed at construction. It can
 * fill a lazy list for the category, workout-details or challenge screens, push a live-session or
 * next-steps state into Android views, forward one config item click, attach Compose content to a
 * view holder, or place a Placeable. The two stored arguments, and the value passed to invoke, are
 * cast to the types that branch expects, so a callType that doesn't match its arguments throws
 * ClassCastException on the first cast. Every path returns Unit, except a live-session state that
 * is not Ready, which returns null.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.ZIndexNode
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ComposeViewContext
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItem
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.state.WorkoutCategoryDetailsUiState
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewState
import com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps.WorkoutCompleteNextStepsFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps.WorkoutCompleteNextStepsViewModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsUiState

/**
 * Single-argument callback shared by several screens; [callType] selects which
 * list content, view update or placement it performs.
 */
class ScreenUpdateLambda(
    val arg1: Any?,
    val arg2: Any?,
    val callType: Byte
) : (Any?) -> Any? {

    /**
     * Swaps the order so the model is stored in arg1 and the callback in arg2, with callType 4,
     * which is exactly how the branch for 4 casts them back.
     */
    constructor(onConfigItemClick: (ConfigItemModel) -> Unit, model: ConfigItemModel) :
        this(model, onConfigItemClick, 4)

    /**
     * p1 is the per-call value: a list scope, a view state, a compose view context or a placement
     * scope, depending on callType. Branch 4 ignores it.
     */
    override fun invoke(p1: Any?): Any? {
        when (callType) {
            0.toByte() -> {
                val uiState = arg1 as WorkoutCategoryDetailsUiState
                val onConfigItemClick = arg2 as (Any?) -> Unit
                val lazyListScope = p1 as LazyListScope
                // Compose needs keys to be unique across the whole list, so item uuids must not
                // repeat and must not equal "section_header".
                lazyListScope.item("section_header") {
                    CategoryHeaderContent(uiState)
                }
                lazyListScope.items(
                    items = uiState.items,
                    key = { it.uuid },
                    itemContent = { item ->
                        ExerciseListItem(item, onConfigItemClick)
                    }
                )
            }
            1.toByte() -> {
                val binding = arg1 as WorkoutCompleteLiveSessionFragment
                val liveSessionCount = arg2 as View
                val viewState = p1 as WorkoutCompleteLiveSessionViewState

                if (viewState is WorkoutCompleteLiveSessionViewState.Ready) {
                    // The refresh spinner is stopped only once a Ready state arrives, and it keeps
                    // spinning through any other state.
                    binding.binding.swipeToRefresh.isRefreshing = false

                    // Null participant counts become 0. Picture URLs lose their nulls and then
                    // their duplicates, so [a, null, a, b] becomes [a, b]. View.width reads 0
                    // until the count view has been laid out.
                    binding.binding.wsLiveSessionView.updateInfo(
                        binding.viewModel.getNumberOfParticipants() ?: 0,
                        viewState.liveSessionProfiles.map { it.profilePicture }.filterNotNull().distinct(),
                        liveSessionCount.width,
                        true
                    )

                    binding.binding.commentsView.updateWith(
                        viewState.comments
                    )

                    // If feedItem is null, the footer is left exactly as it was.
                    binding.binding.feedItemFooter.apply {
                        viewState.feedItem.let {
                            it?.let {
                                setNumberOfComments(it.numberOfComments)
                                setReactedState(it.reactionType)
                                setNumberOfReactions(it.reactionsGroupedByType)
                            }
                        }
                    }
                } else {
                    // Any state other than Ready is handed off and yields no result
                    ViewStateFallback.onStateNotReady()
                    // Returning null here is the only case where this callback yields something
                    // other than Unit.
                    return null
                }
            }
            2.toByte() -> {
                val nextStepsFragment = arg1 as WorkoutCompleteNextStepsFragment
                val allStepsCount = arg2 as View
                val data = p1 as WorkoutCompleteNextStepsViewModel.NextStepsData

                with(nextStepsFragment.binding) {
                    // Only a visible step that must now hide is animated. It fades out and slides
                    // right by the width of allStepsCount over 300 ms, and it is hidden only when
                    // the animation ends, so it stays laid out while it moves. Every other
                    // combination just sets visibility directly.
                    if (createProfileStep.isVisible && !data.showCreateAccount) {
                        createProfileStep
                            .animate()
                            .alpha(0f)
                            .translationX(allStepsCount.width.toFloat())
                            .setInterpolator(AccelerateInterpolator())
                            .setDuration(300)
                            .withEndAction {
                                createProfileStep.isVisible = false
                            }
                            .start()
                    } else {
                        createProfileStep.isVisible = data.showCreateAccount
                    }

                    if (createRemindersStep.isVisible && !data.showCreateReminders) {
                        createRemindersStep
                            .animate()
                            .alpha(0f)
                            .translationX(allStepsCount.width.toFloat())
                            .setInterpolator(AccelerateInterpolator())
                            .setDuration(300)
                            .withEndAction {
                                createRemindersStep.isVisible = false
                            }
                            .start()
                    } else {
                        createRemindersStep.isVisible = data.showCreateReminders
                    }

                    // The all-done panel is wanted only when neither step is still to be shown.
                    val allDoneVisible = !data.showCreateAccount && !data.showCreateReminders

                    // Going from hidden to wanted animates alpha to 1 over 300 ms and sets
                    // isVisible true only at the end. Any other case sets visibility at once.
                    if (!comicAllDone.isVisible && allDoneVisible) {
                        comicAllDone.animate().alpha(1f).setDuration(300).withEndAction {
                            comicAllDone.isVisible = true
                        }.start()
                    } else {
                        comicAllDone.isVisible = allDoneVisible
                    }

                    // The panel's image and texts are set again on each call that produces the
                    // all-done state.
                    if (allDoneVisible) {
                        comicAllDone.setImageRes(com.zenveria.seven.R.drawable.next_steps_success)
                        comicAllDone.setTitleText(
                            nextStepsFragment.getString(com.zenveria.seven.R.string.youre_all_done)
                        )
                        comicAllDone.setDescriptionText(
                            nextStepsFragment.getString(com.zenveria.seven.R.string.see_you_next_steps)
                        )
                        comicAllDone.setButtonText(null)
                    }
                }
            }
            // Rows are added in a fixed order: header, optional configs, exercises header, one row
            // per exercise keyed by id, optional instructions, optional similar workouts. Each
            // fixed row has its own string key.
            3.toByte() -> {
                val uiState = arg1 as WorkoutDetailsUiState
                val onConfigItemClick = arg2 as (Any?) -> Unit
                val lazyListScope = p1 as LazyListScope
                lazyListScope.item("section_header") {
                    WorkoutSectionHeader(uiState, onConfigItemClick)
                }

                if (uiState.isConfigsVisible) {
                    lazyListScope.item("section_config") {
                        WorkoutSectionConfig(
                            uiState = uiState,
                            onConfigItemClick = onConfigItemClick
                        )
                    }
                }
                lazyListScope.item("section_exercises_header") {
                    WorkoutSectionExercisesHeader()
                }
                lazyListScope.itemsIndexed(
                    items = uiState.exerciseModels,
                    key = { _, item ->
                        item.id
                    }
                ) { _, item ->
                    WorkoutSectionExerciseItem(
                        exerciseModel = item,
                        onConfigItemClick = onConfigItemClick
                    )
                }
                // The instructions row is added only when footerData exists and holds
                // instructions.
                if (uiState.footerData != null &&
                    uiState.footerData?.workoutInstructions != null
                ) {
                    lazyListScope.item("section_workout_instructions") {
                        WorkoutSectionInstructions(uiState, onConfigItemClick)
                    }
                }
                // Any non-null list adds the row, even an empty one.
                uiState.footerData?.similarWorkouts?.let { similarWorkouts ->
                    lazyListScope.item("section_similar_workouts") {
                        // "See all" is wired to the same callback used for config items.
                        WorkoutSectionSimilar(
                            similarWorkouts = similarWorkouts,
                            onSeeAllClick = onConfigItemClick
                        )
                    }
                }
            }
            4.toByte() -> {
                val onConfigItemClick = arg2 as (Any?) -> Unit
                val model = arg1 as ConfigItemModel

                onConfigItemClick(model)
            }
            // One row per challenge, keyed by id. Each row gets the two-string click callback.
            5.toByte() -> {
                val challenges = arg1 as List<ChallengeModel>
                val onChallengeClick = arg2 as (String, String) -> Unit
                val listScope = p1 as LazyListScope
                listScope.itemsIndexed(
                    items = challenges,
                    key = { _, item -> item.id },
                    itemContent = { _, item ->
                        WorkoutTabChallengeItem(item, onChallengeClick)
                    }
                )
            }
            // Nothing happens for a disposed holder. Otherwise the content is stored on every
            // call.
            6.toByte() -> {
                val viewHolder = arg1 as ComposeViewHolder
                val content = arg2 as @Composable () -> Unit
                val viewContext = p1 as ComposeViewContext

                if (!viewHolder.isDisposed) {
                    val lifecycle = viewContext.lifecycleOwner.lifecycle
                    viewHolder.content = content
                    // On the first call only the observer is registered and setContent is not
                    // called here. Later calls apply the content directly once the lifecycle is at
                    // least CREATED, which excludes INITIALIZED and DESTROYED.
                    if (viewHolder.observedLifecycle == null) {
                        // The observer has to be registered from the view's own thread
                        if (Looper.myLooper() != viewContext.view.handler.looper) {
                            viewContext.view.post {
                                viewHolder.observedLifecycle = lifecycle
                                lifecycle.addObserver(viewHolder)
                            }
                        } else {
                            viewHolder.observedLifecycle = lifecycle
                            lifecycle.addObserver(viewHolder)
                        }
                    } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        viewHolder.composeView.setContent {
                            content()
                        }
                    }
                }
            }
            else -> {
                // Any callType outside 0 to 6 ends up here.
                val placeable = arg1 as Placeable
                val zIndexNode = arg2 as ZIndexNode
                val placementScope = p1 as Placeable.PlacementScope
                // Places the content at offset (0, 0) and reads zIndex from the node during this
                // placement pass, so a changed zIndex takes effect on the next pass.
                placementScope.place(placeable, 0, 0, zIndexNode.zIndex)
            }
        }
        // Each branch that doesn't return early falls through to here.
        return Unit
    }
}
