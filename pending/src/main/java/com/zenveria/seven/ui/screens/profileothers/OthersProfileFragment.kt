/*
 * Hosts the screen that shows another user's profile inside a fragment, rendering
 * OthersProfileScreen in a ComposeView under SevenTheme. The companion factory packs the profile
 * id, an optional preloaded profile JSON and a referrer into the argument bundle, and onCreateView
 * reads the first two back by the same keys. In onCreate the fragment builds the feed-action use
 * case from the context, the activity's fragment manager, singletons and managers over the shared
 * realm, and hands it to the Koin-provided view model before any view exists. Profile image taps
 * and report requests from the screen come back through callbacks that open dialogs, and a chosen
 * report reason goes to the view model.
 */
package com.zenveria.seven.ui.screens.profileothers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutManagerSync
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.dialog.ProfileImageDialog
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.activitytab.FeedItemActionUseCaseImpl
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.JvmStatic

class OthersProfileFragment : BrowsableBaseFragment() {
    companion object {

        @JvmStatic
        fun newInstance(profileId: String, profileJson: String? = null, referer: String? = null): OthersProfileFragment {
            val args = Bundle()
            val fragment = OthersProfileFragment()
            // These keys must match the ones read in onCreateView; profileJson and referer may be
            // null and are then stored as null values.
            args.putString("profile_id", profileId)
            args.putString("profile", profileJson)
            args.putString("referrer", referer)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Resolved lazily by Koin on first access, so the first use in onCreate is what creates the
     * view model for this fragment.
     */
    private val viewModel: OthersProfileViewModel by viewModel()

    private fun onProfileImageClicked(imageUrl: String) {
        val dialog = ProfileImageDialog.newInstance(activity)
        dialog.openDialog(imageUrl, false)
    }

    private fun showReportDialog() {
        val list = ArrayList<String>().apply {
            add(getString(R.string.reason_offensive))
            add(getString(R.string.reason_spam_scam))
        }

        // The title names the profile report type through baseActivity, and the order of the list
        // above fixes the index mapping used in the click listener below.
        val dialog = RecyclerSimpleDialog.newInstance(
            getString(
                R.string.why_are_you_reporting,
                ROReportType.PROFILE.getReportName(baseActivity)
            ),
            list
        )
        // The first entry is "offensive", any other one is "spam or scam"
        dialog.setOnItemClickedListener { _, index, _ ->
            val reason = when (index) {
                0 -> ROReportReason.OFFENSIVE
                else -> ROReportReason.SPAM_OR_SCAM
            }
            // For example, tapping the second row gives index 1, which maps to SPAM_OR_SCAM before
            // it reaches the view model.
            viewModel.onReportUserClicked(reason)
        }
        dialog.show(parentFragmentManager, "report_reason")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                SevenTheme {
                    // remember keeps the values read from the arguments across recompositions;
                    // either may be null if the fragment was not built through newInstance.
                    val profileId = remember { arguments?.getString("profile_id") }
                    val preloadProfileARO = remember { arguments?.getString("profile") }
                    OthersProfileScreen(
                        profileId = profileId,
                        preloadProfileARO = preloadProfileARO,
                        viewModel = viewModel,
                        onProfileImageClicked = ::onProfileImageClicked,
                        onShowReportDialog = ::showReportDialog,
                        onNavigateBack = { activity?.onBackPressed() }
                    )
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in onCreate, which comes before onCreateView, so the use case is set on the
        // view model before the screen is composed; every manager here wraps the same realm.
        viewModel.feedItemActionUseCase = FeedItemActionUseCaseImpl(
            context = requireContext(),
            achievementsRepository = viewModel.achievementsRepository,
            fragmentManager = requireActivity().supportFragmentManager,
            appPreferences = AppPreferences.getInstance(requireContext()),
            workoutSessionManager = WorkoutManager.newInstance(realm),
            sevenSessionManager = WorkoutSessionSevenManager.newInstance(realm),
            externalSessionManager = WorkoutSessionExternalManager.newInstance(realm),
            baseActivity = baseActivity,
            actRepo = ActivityChangeManager.newInstance(realm),
            sevenApi = ApiCoordinator.getInstance(requireContext()),
            workoutManagerSync = WorkoutManagerSync.newInstance(realm),
            soundManager = SoundManager.initialize(
                requireContext(),
                AppPreferences.getInstance(
                    requireContext()
                )
            ),
            analyticsController = AnalyticsController.instance,
        )
    }
}
