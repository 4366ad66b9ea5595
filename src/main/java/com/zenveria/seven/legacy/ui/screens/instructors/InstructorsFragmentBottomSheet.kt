/*
 * Hosts the instructor bottom sheet in a ComposeView whose content is BottomSheet. BottomSheet
 * collects the view model's selection and list flows with lifecycle awareness. It maps each earned
 * instructor to a PlanTabViewModel.InstructorState flagged as selected or downloading by id. Taps
 * send voice-over instructors to the details screen and all others to selection, and the sheet's
 * second callback reloads the lists.
 */
package com.zenveria.seven.legacy.ui.screens.instructors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenveria.seven.legacy.ui.customview.plan.InstructorsBottomSheet
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstructorsFragmentBottomSheet : BaseFragment() {
    /**
     * Koin supplies the view model lazily, so its init-time loading starts on first access inside
     * BottomSheet.
     */
    internal val viewModel: AllInstructorsViewModel by viewModel()

    @Composable
    fun BottomSheet() {
        val selectedInstructor by viewModel.selectedInstructor.collectAsStateWithLifecycle()
        val instructorsData by viewModel.instructorData.collectAsStateWithLifecycle()

        // Flags compare ids, not instances: with a selection whose id is 12, only the earned
        // instructor with id 12 is marked selected, and a null selection marks none.
        val earnedInstructors = instructorsData.earnedInstructors.map { instructor ->
            PlanTabViewModel.InstructorState(
                instructor,
                instructor.id == selectedInstructor?.id,
                instructorsData.downloadingInstructors.any { it.id == instructor.id }
            )
        }

        InstructorsBottomSheet(
            earnedInstructors,
            { instructor ->
                if (instructor.isVoiceOver) {
                    viewModel.handleOpenInstructor(instructor)
                } else {
                    viewModel.handleSelectInstructor(instructor)
                }
            },
            {
                viewModel.refreshInstructors()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).also {
        it.setContent {
            BottomSheet()
        }
    }

    companion object {
        fun newInstance() = InstructorsFragmentBottomSheet()
    }
}
