/*
 * Shows a bottom sheet of the instructors the user has earned, backed by an
 * AllInstructorsViewModel that Koin resolves against the current ViewModelStoreOwner. The view
 * model's selected instructor and instructor data flows are collected with lifecycle awareness.
 * Each earned instructor is turned into a PlanTabViewModel.InstructorState that carries its
 * selected and downloading flags. Taps on an instructor or on "more instructors" go straight back
 * to the view model's handlers, so the state comes back through the same flows.
 */
package com.zenveria.seven.legacy.ui.screens.quick_starter.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.zenveria.seven.legacy.ui.compose.components.AnimatedBottomSheet
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsViewModel
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel
import org.koin.compose.viewmodel.koinViewModel
import com.zenveria.seven.legacy.ui.customview.plan.InstructorsBottomSheet as InstructorsSheetContent

/**
 * The earned instructors to pick from, like the plan tab's instructors sheet; "more instructors"
 * opens the list of all instructors.
 */
@Composable
fun InstructorsBottomSheet(
    isPresentingInstructors: Boolean,
    onInstructorsDismissed: () -> Unit,
) {
    // The owner is read explicitly so the view model is scoped to whichever screen hosts the
    // sheet; when none is provided, error throws IllegalStateException before any view model is
    // requested.
    val viewModelStore = LocalViewModelStoreOwner.current
    if (viewModelStore == null) {
        error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }

    val viewModel = koinViewModel<AllInstructorsViewModel>(viewModelStoreOwner = viewModelStore)
    val selectedInstructor by viewModel.selectedInstructor.collectAsStateWithLifecycle()
    val instructorsData by viewModel.instructorData.collectAsStateWithLifecycle()

    // Flags are matched by id. For example, with earned ids 1, 2 and 3, selected 2 and downloading
    // [3], the states are (1, false, false), (2, true, false) and (3, false, true). A null
    // selection marks none selected.
    AnimatedBottomSheet(
        visible = isPresentingInstructors,
        onDismissRequest = onInstructorsDismissed,
        skipPartiallyExpanded = true,
        content = {
            InstructorsSheetContent(
                instructorsData.earnedInstructors.map { instructor ->
                    PlanTabViewModel.InstructorState(
                        instructor,
                        instructor.id == selectedInstructor?.id,
                        instructorsData.downloadingInstructors.any { it.id == instructor.id }
                    )
                },
                { instructor -> viewModel.handleSelectInstructor(instructor) },
                { viewModel.handleShowAllInstructors() }
            )
        },
    )
}
