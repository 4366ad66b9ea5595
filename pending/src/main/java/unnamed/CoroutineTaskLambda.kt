/*
 * Runs one suspending task, picked by a byte code that decides which type the untyped target is
 * cast to and which calls are made on it. Each branch casts target, so a code paired with the
 * wrong kind of target throws ClassCastException. Codes 0 through 7 each have their own branch,
 * and any other value falls through to a clipboard paste on a text field selection manager. Branch
 * 3 loops without end, so it returns only through cancellation or an exception.
 */
package unnamed

import androidx.compose.foundation.MagnifierNode
import androidx.compose.foundation.internal.readAnnotatedString
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.SheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshModifierNode
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.datastore.core.DataStoreImpl
import com.zenveria.seven.model.challenge.UpdateCaller
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsViewModel
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.withContext

internal suspend fun runCoroutineTask(
    taskType: Byte,
    target: Any,
) {
    when (taskType.toInt()) {
        0 -> {
            val sheetState = target as SheetState
            // When the hidden state is skipped, the sheet settles at partial expansion instead of
            // hiding.
            if (sheetState.skipHiddenState) {
                sheetState.partialExpand()
            } else {
                sheetState.hide()
            }
        }
        1 -> {
            val dataStore = target as DataStoreImpl<*>
            // Collection starts only after this wait completes.
            dataStore.i.awaitComplete()
            // Conflation keeps only the latest notification when the collector falls behind, so
            // intermediate updates can be dropped.
            dataStore.a().updateNotifications
                .conflate()
                .collect(ProfileFlowCollector(dataStore, 4))
        }
        2 -> {
            val viewModel = target as InstructorDetailsViewModel
            // The checks are ordered: download first, then the challenge, and selection happens
            // only for an instructor already downloaded and earned.
            if (!viewModel.isDownloaded(viewModel.instructor)) {
                viewModel.downloadInstructor()
            } else if (!viewModel.isEarned(viewModel.instructor)) {
                viewModel.runChallenge()
            } else {
                viewModel.selectInstructor(true)
            }
        }
        3 -> {
            val magnifierNode = target as MagnifierNode
            magnifierNode.L?.receive()
            // After the first receive, each pass does the frame-aligned content update only while
            // G is non-null, then suspends on receive again before the next pass.
            while (true) {
                if (magnifierNode.G != null) {
                    withFrameMillis(TaggedFunction1(16))
                    magnifierNode.G?.updateContent()
                }
                magnifierNode.L?.receive()
            }
        }
        4 -> {
            val viewModel = target as PlanSettingsViewModel
            viewModel.currentPlanUseCase.resetPlan()
            viewModel.updateProgressionUseCase.invoke(UpdateCaller.CALLER_DATA_RESET)
        }
        5 -> {
            val viewModel = target as PlanTabViewModel
            // The 2000 ms pause comes before the clear, and the fetch lambda then runs on the main
            // dispatcher.
            delay(2000)
            viewModel.loadingExtraWorkoutDays.clear()
            @Suppress("UNCHECKED_CAST")
            withContext(
                Dispatchers.Main,
                PlanTabFetchLambda(viewModel, null, 4) as suspend CoroutineScope.() -> Any?,
            )
        }
        6 -> {
            val pullToRefreshNode = target as PullToRefreshModifierNode
            // When not refreshing, c is called; otherwise the node animates to the threshold.
            if (!pullToRefreshNode.isRefreshing) {
                pullToRefreshNode.c()
            } else {
                pullToRefreshNode.animateToThreshold()
            }
        }
        7 -> {
            val pointerInputNode = target as SuspendingPointerInputModifierNodeImpl
            val block = pointerInputNode.x
            // A non-null x takes precedence, and the node's event handler runs only when x is
            // null.
            if (block != null) {
                block.invoke(pointerInputNode)
            } else {
                with(pointerInputNode.pointerInputEventHandler) { pointerInputNode.invoke() }
            }
        }
        else -> {
            val selectionManager = target as TextFieldSelectionManager
            // A missing clipboard, clip entry or readable text ends the task without pasting.
            val clipboard = selectionManager.clipboard ?: return
            val clipEntry = clipboard.getClipEntry() ?: return
            val text = clipEntry.readAnnotatedString() ?: return
            selectionManager.paste(text)
        }
    }
}
