/*
 * Shows a Compose bottom sheet inside a fragment, listing the instructors the user has earned.
 * Loading starts in onCreate through the Koin-provided InstructorsViewModel. BottomSheet observes
 * its instructorData LiveData and turns each earned instructor into a
 * PlanTabViewModel.InstructorState with selected and downloading flags. Taps go back to the view
 * model, and the see-all action opens InstructorsActivity.
 */
package com.zenveria.seven.ui.screens.instructors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.plan.InstructorsBottomSheet
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.plantab.PlanTabViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstructorsFragmentBottomSheet : BaseFragment() {
    companion object {
        fun newInstance(): InstructorsFragmentBottomSheet {
            return InstructorsFragmentBottomSheet()
        }
    }

    /**
     * Created lazily by Koin on first access, which happens in onCreate through fetchAllData.
     */
    private val viewModel: InstructorsViewModel by viewModel()

    @Composable
    fun BottomSheet() {
        val data by viewModel.instructorData.observeAsState()

        // Nothing is drawn until the LiveData has emitted, because observeAsState yields null
        // before then.
        data?.let {
            // Flags are matched by id. For example, with earned A and B, selected B, and
            // downloading [A], the result is A(selected false, downloading true) and B(selected
            // true, downloading false).
            val state = it.earnedInstructors.map { instructor ->
                PlanTabViewModel.InstructorState(
                    instructor = instructor,
                    isSelected = instructor.id == it.selectedInstructor.id,
                    isDownloading = it.downloadingInstructors.any { downloading -> downloading.id == instructor.id }
                )
            }

            InstructorsBottomSheet(
                data = state,
                onInstructorTapped = {
                    viewModel.onInstructorClicked(it, true)
                },
                onSeeAllInstructorsPressed = {
                    baseActivity.startActivity(InstructorsActivity.getIntent(baseActivity))
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than onCreateView, so it runs once per fragment instance and
        // not on each view recreation.
        viewModel.fetchAllData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SevenTheme {
                    BottomSheet()
                }
            }
        }
    }
}
