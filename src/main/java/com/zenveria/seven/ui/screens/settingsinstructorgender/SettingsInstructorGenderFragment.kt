package com.zenveria.seven.ui.screens.settingsinstructorgender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.asLiveData
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentSettingsInstructorGenderBinding
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class SettingsInstructorGenderFragment : BrowsableBaseFragment() {

    lateinit var binding: FragmentSettingsInstructorGenderBinding

    private val viewModel: SettingsInstructorGenderViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance() = SettingsInstructorGenderFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model gets its dependencies from Koin and follows the download events itself;
        // done in onCreate, so the data is read once per fragment instance.
        viewModel.refreshDownloadStatuses()
        viewModel.resume()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentSettingsInstructorGenderBinding.inflate(layoutInflater)

        return setupWithBaseView(binding.root)
    }

    override fun onDestroy() {
        // Stop video playback
        binding.animationView.stopVideoPlayback()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so the title is reapplied whenever the screen returns to the foreground.
        title = getString(R.string.instructor_gender)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner detaches this observer when the view is destroyed, so
        // a recreated view observes again instead of stacking observers.
        viewModel.instructorData.asLiveData().observe(viewLifecycleOwner) { data ->

            // Stop playback (if it needs stopping)
            binding.animationView.stopVideoPlayback()

            // On null data playback is still stopped, but the header, button and video keep their
            // previous state.
            data?.let {
                binding.genderHeader.setSelectedInstructorGender(
                    data.selectedInstructorGender,
                    data.selectedInstructorGender,
                    data.downloadingMale,
                    data.downloadingFemale
                )

                // Gender selected listener
                binding.genderHeader.setOnGenderSelectedListener {
                    // Set on every emission, replacing the previous listener.
                    viewModel.onGenderSelected(it)
                }

                // Download button
                binding.downloadButton.apply {
                    setText(if (data.downloadInProgress) R.string.downloading else R.string.download_for_free)
                    // Disabled while downloading, so further taps cannot call
                    // onDownloadButtonClicked until the download ends.
                    isEnabled = !data.downloadInProgress
                    setOnClickListener {
                        viewModel.onDownloadButtonClicked()
                    }
                }

                // If everything has been downloaded, hide the button and show the video at full opacity; otherwise opacity 0.5
                binding.apply {
                    // INVISIBLE keeps the button's layout space, so hiding it does not shift the
                    // surrounding views.
                    downloadButton.visibility =
                        if (data.showDownloadButton) View.VISIBLE else View.INVISIBLE

                    animationView.alpha =
                        if (data.showDownloadButton) 0.5F else 1F
                }

                // Set up playback for selected option
                binding.animationView.setupVideoPlayback(1, data.selectedInstructorGender)
            }
        }
    }
}
