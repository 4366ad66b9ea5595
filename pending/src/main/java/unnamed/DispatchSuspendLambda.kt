package unnamed

import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterViewModel
import kotlin.math.abs

/* Scrolls the node's semantic state to the item at [index]. */
internal suspend fun scrollSemanticsToIndex(node: LazyLayoutSemanticsNode, index: Int) {
    // Suspends until the semantic state has finished scrolling to index.
    node.semanticState.scrollToItem(index)
}

/* Edits the circuits at [index] through the view model's config use case. */
internal suspend fun editWorkoutCircuits(model: PlanTabViewModel, index: Int) {
    model.wsConfigUseCase.editCircuits(index)
}

/* Persists a config update for [index], then calls shuffleExercises(null). */
internal suspend fun updateWsConfigAndShuffle(model: QuickStarterViewModel, index: Int) {
    // The config update completes before the shuffle starts, so shuffleExercises sees the
    // persisted config.
    model.configPersistor.updateWsConfig(WsConfigUpdate(index, 0x12))
    model.shuffleExercises(null)
}

/* Animates the holder's scroll state to [index] using the holder's animation spec. */
internal suspend fun animateScrollHolderTo(holder: ScrollAnimationHolder, index: Int) {
    holder.scrollState.animateScrollTo(index, holder.animationSpec)
}

/* Snaps the cursor animation when the step is a single position in either direction. */
internal suspend fun snapCursorForSingleStep(node: TextFieldCoreModifierNode, index: Int) {
    // Both -1 and 1 pass; 0 and larger steps do nothing. If H is null, nothing runs.
    if (abs(index) == 1) node.H?.snapToVisibleAndAnimate()
}
