/*
 * Shows another user's profile as a Compose screen hosted in a fragment. The factory in the
 * companion stores the profile id, an optional profile JSON and an optional referrer in the
 * arguments bundle, and the view model is built from those same keys. Before any view exists,
 * onCreate attaches a feed item action use case, built from realm-backed managers and app
 * singletons, to the view model. The screen's callbacks lead back here to open the profile image
 * dialog, go back, or pick a report reason, which is then handed to the view model.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.R
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.ui.dialog.ProfileImageDialog
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCaseImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OthersProfileFragment : BrowsableBaseFragment() {

    /**
     * The three values are read from the arguments under the keys that newInstance writes, in the
     * same order. If the arguments are missing, each value is null.
     */
    private val viewModel: OthersProfileViewModel by viewModel {
        parametersOf(
            arguments?.getString("profile_id"),
            arguments?.getString("profile"),
            arguments?.getString("referrer")
        )
    }
    private val feedRepository: FeedRepository by inject()
    private val progressionUseCase: GetProgressionUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is assigned in onCreate so it is already set when onCreateView builds the screen.
        // Each database manager is created over the fragment's realm.
        viewModel.feedItemActionUseCase = FeedItemActionUseCaseImpl(
                requireContext(),
                viewModel.achievementsRepository,
                requireActivity().supportFragmentManager,
                AppPreferences.getInstance(requireContext()),
                WorkoutManager.newInstance(realm),
                WorkoutSessionSevenManager.newInstance(realm),
                WorkoutSessionExternalManager.newInstance(realm),
                baseActivity,
                ActivityChangeManager.newInstance(realm),
                ApiCoordinator.getInstance(requireContext()),
                WorkoutManagerSync.newInstance(realm),
                SoundManager.initialize(
                    requireContext(),
                    AppPreferences.getInstance(requireContext())
                ),
                AnalyticsController.instance,
                progressionUseCase,
                feedRepository = feedRepository,
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is a ComposeView, so no layout file is inflated.
        return ComposeView(inflater.context).apply {
            setContent {
                OthersProfileScreen(
                    model = viewModel,
                    onUserClick = ::onProfileImageClicked,
                    onBackClick = { activity?.onBackPressed() },
                    onReportClick = ::showReportDialog
                )
            }
        }
    }

    private fun onProfileImageClicked(url: String) {
        ProfileImageDialog.newInstance(activity).openDialog(url, false)
    }

    private fun showReportDialog() {
        // The list order is relied on by the click listener below, so a new reason must be added
        // together with a matching mapping there.
        val reasons = ArrayList<String>()
        reasons.add(getString(R.string.reason_offensive))
        reasons.add(getString(R.string.reason_spam_scam))
        val dialog = RecyclerSimpleDialog.newInstance(
            getString(R.string.why_are_you_reporting, ROReportType.PROFILE.getReportName(baseActivity)),
            reasons
        )
        // Position 0 maps to OFFENSIVE, and every other position maps to SPAM_OR_SCAM. For
        // example, tapping the second row (position 1) reports the profile as spam or scam.
        dialog.setOnItemClickedListener { _, position, _ ->
            viewModel.onReportUserClicked(if (position == 0) ROReportReason.OFFENSIVE else ROReportReason.SPAM_OR_SCAM)
        }
        // The dialog is shown on the parent fragment manager under the tag "report_reason".
        dialog.show(parentFragmentManager, "report_reason")
    }

    companion object {

        @JvmStatic
        fun newInstance(
            profileId: String,
            profileJson: String? = null,
            referer: String? = null
        ): OthersProfileFragment = OthersProfileFragment().apply {
            // Null optional values are still stored under their keys, so the matching getString
            // calls in the view model setup return null.
            arguments = Bundle().apply {
                putString("profile_id", profileId)
                putString("profile", profileJson)
                putString("referrer", referer)
            }
        }
    }
}
