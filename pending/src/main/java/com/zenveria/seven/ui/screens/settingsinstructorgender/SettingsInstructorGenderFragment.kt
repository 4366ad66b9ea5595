package com.zenveria.seven.ui.screens.settingsinstructorgender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentSettingsInstructorGenderBinding
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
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

        // Inject dependencies
        viewModel.analyticsController = AnalyticsController.instance
        // Done in onCreate, so this runs once per fragment instance, not on each view recreation.
        viewModel.dataChangeManager = DataChangeManager.getInstance()
        viewModel.assetDownloadManager = AssetDownloadManager.getInstance(activity)

        // Subscribe the fragment's VM to the eventbus
        viewModel.subscribeToEventBus()

        // Fetch data
        viewModel.fetchAllData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentSettingsInstructorGenderBinding.inflate(layoutInflater)

        return setupWithBaseView(inflater, container, binding.root, true, true)
    }

    override fun onDestroy() {
        // Unsubscribe the fragment's VM from the eventbus
        viewModel.unsubscribeFromEventBus()

        // Stop video playback
        binding.animationView.stopVideoPlayback()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so the title is reapplied whenever the screen returns to the foreground;
        // skipped when there is no app bar.
        sevenAppBarLayout?.changeToolbarTitle(getString(R.string.instructor_gender))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner detaches this observer when the view is destroyed, so
        // a recreated view observes again instead of stacking observers.
        viewModel.instructorData.observe(viewLifecycleOwner) { data ->

            // Stop playback (if it needs stopping)
            binding.animationView.stopVideoPlayback()

            // On null data playback is still stopped, but the header, button and video keep their
            // previous state.
            data?.let {
                binding.genderHeader.setSelectedInstructorGender(
                    data.selectedInstructorGender,
                    data.pendingInstructorGender,
                    data.maleDownloading,
                    data.femaleDownloading
                )

                // Gender selected listener
                binding.genderHeader.setOnGenderSelectedListener {
                    // Set on every emission, replacing the previous listener.
                    viewModel.onGenderSelected(it)
                }

                // Download button
                binding.downloadButton.apply {
                    setText(if (data.downloading) R.string.downloading else R.string.download_for_free)
                    // Disabled while downloading, so further taps cannot call
                    // onDownloadButtonClicked until the download ends.
                    isEnabled = !data.downloading
                    setOnClickListener {
                        viewModel.onDownloadButtonClicked()
                    }
                }

                // If everything has been downloaded, hide the button and show the video at full opacity; otherwise opacity 0.5
                binding.apply {
                    // INVISIBLE keeps the button's layout space, so hiding it does not shift the
                    // surrounding views.
                    downloadButton.visibility =
                        if (data.downloaded && !data.downloading) View.INVISIBLE else View.VISIBLE

                    animationView.alpha =
                        if (data.downloaded && !data.downloading) 1F else 0.5F
                }

                // Set up playback for selected option
                binding.animationView.setupVideoPlayback(1, data.pendingInstructorGender)
            }
        }
    }
}
