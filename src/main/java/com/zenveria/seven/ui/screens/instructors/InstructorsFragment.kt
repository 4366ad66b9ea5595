/*
 * Shows the user's earned and available instructors in two lists and hands every tap to the view
 * model. The view model answers with a navigation effect, which the fragment turns into opening
 * the instructor details screen. The mode is read from an ordinal in the arguments during
 * onCreate, before any view exists, and onViewCreated then uses it to pick which view groups are
 * visible. The instructorData LiveData fills both adapters and is fetched on create and again on
 * every resume.
 */
package com.zenveria.seven.ui.screens.instructors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentInstructorsBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.view.EdgeToEdgeView
import com.zenveria.seven.ui.view.SevenAppBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class InstructorsFragment : BrowsableBaseFragment() {

    private val viewModel: InstructorsViewModel by viewModel()
    private lateinit var binding: FragmentInstructorsBinding
    /**
     * Stays DEFAULT when the fragment has no arguments.
     */
    private var type: Type = Type.DEFAULT

    enum class Type {
        DEFAULT,
        SELECTABLE,
    }

    companion object {

        private const val TYPE_ARG = "InstructorsFragment.TYPE_ARG"

        @JvmStatic
        fun newInstance(typeOrdinal: Int) = InstructorsFragment().apply {
            arguments = bundleOf(TYPE_ARG to typeOrdinal)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = it
            // Bundle.getInt returns 0 for a missing key, so arguments without TYPE_ARG also
            // resolve to DEFAULT.
            type = Type.values()[args.getInt(TYPE_ARG)]
        }
        // The view model gets its managers from Koin and subscribes to the event bus itself.
        viewModel.apply {
            fetchAllData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInstructorsBinding.inflate(layoutInflater)

        val view = setupWithBaseView(binding.root)
        title = getString(R.string.instructors)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume as well as in onCreate, so the first resume after creation
        // causes a second fetch.
        viewModel.fetchAllData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both adapters start with no instructors and no selection, and they share the same click
        // handler; the observer below fills them in later.
        binding.earnedInstructors.adapter =
            InstructorsItemAdapter(listOf(), null) { instructor, justSelect ->
                viewModel.onInstructorClicked(instructor, justSelect)
            }
        binding.availableInstructors.adapter =
            InstructorsItemAdapter(listOf(), null) { instructor, justSelect ->
                viewModel.onInstructorClicked(instructor, justSelect)
            }
        // Instructor details open from the view model's navigation effect.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting in the view lifecycle's scope stops delivery once the view is destroyed,
            // so a new collector starts each time the view is recreated.
            viewModel.effects.collect { effect ->
                when (effect) {
                    is InstructorsViewModel.InstructorsEffects.NavigateToDetails ->
                        WorkoutBrowsableActivity.startActivity(
                            baseActivity,
                            InnerFragmentType.INSTRUCTOR_DETAILS,
                            effect.instructorId.toString()
                        )
                }
            }
        }

        // Sets the starting visibility for the mode; the instructorData observer may later hide
        // the available group.
        binding.availableInstructorsGroup.visibility = if (type == Type.DEFAULT) View.VISIBLE else View.GONE
        binding.mainFragmentGroup.visibility = if (type == Type.DEFAULT) View.VISIBLE else View.GONE
        binding.bottomSheetGroup.visibility = if (type == Type.SELECTABLE) View.VISIBLE else View.GONE

        binding.moreInstructors.setOnClickListener { onMoreInstructorsClicked() }
        viewModel.instructorData.observe(viewLifecycleOwner) { data ->
            (binding.earnedInstructors.adapter as InstructorsItemAdapter).apply {
                instructors = data.earnedInstructors
                selectedInstructor = data.selectedInstructor
                notifyDataSetChanged()
            }

            // An empty available list hides the group in either mode. In SELECTABLE mode a
            // non-empty list leaves the group hidden and does not update the available adapter.
            if (data.availableInstructors.isEmpty()) {
                binding.availableInstructorsGroup.visibility = View.GONE
            } else if (type == Type.DEFAULT) {
                binding.availableInstructorsGroup.visibility = View.VISIBLE
                (binding.availableInstructors.adapter as InstructorsItemAdapter).apply {
                    instructors = data.availableInstructors
                    selectedInstructor = data.selectedInstructor
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun onMoreInstructorsClicked() {
        SoundManager.getInstance().playTapSound()
        // Spreading a one-element array passes the DEFAULT ordinal, "0", as the single string
        // argument for the instructor list screen.
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.INSTRUCTOR_LIST_SELECT,
            *arrayOf(Type.DEFAULT.ordinal.toString())
        )
    }
}
