/*
 * Shows a post-workout review prompt inside a ComposeView and reports the user's choice through
 * analytics. Either button sets a shared flag, sends a ReviewPrompt event and asks the hosting
 * WorkoutCompleteActivity, if that is the host, to move on. The review path also opens the app's
 * Play listing and stores that the app was reviewed. onCreate logs that the prompt was displayed,
 * and onViewCreated stores the time it was shown. onDestroy sends a NOT_NOW event only when no
 * button was tapped, so the flag stops a choice from being logged twice.
 */
package com.zenveria.seven.legacy.ui.fragment.rateSeven

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.databinding.FragmentRateSevenBinding
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.events.misc.ReviewPrompt
import com.zenveria.seven.service.analytics.events.misc.ReviewTapped
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompleteEvent
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.ui.compose.theme.SevenTheme

class RateSevenFragment : BrowsableBaseFragment() {
    private var binding: FragmentRateSevenBinding? = null

    /**
     * Set by either tap handler; onDestroy reads it to decide whether leaving the screen counts as
     * an implicit not-now.
     */
    private var userResultTriggeredManually: Boolean = false

    private fun onNotNowTapped() {
        userResultTriggeredManually = true
        analyticsController.sendEvent(ReviewPrompt(ReviewPrompt.Option.NOT_NOW))
        (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()
    }

    @Composable
    private fun composeRateSevenScreen(holder: ComposeView) {
        // Remembered so recomposition passes the same lambda instances; the review lambda is keyed
        // on holder because it needs that view's context to open the store.
        RateSevenScreen(
            onReviewTapped = remember(this, holder) { { onReviewTapped(holder) } },
            onNotNowTapped = remember(this) { { onNotNowTapped() } },
            modifier = Modifier.systemBarsPadding()
        )
    }

    private fun onReviewTapped(view: ComposeView) {
        userResultTriggeredManually = true
        analyticsController.sendEvent(ReviewPrompt(ReviewPrompt.Option.REVIEW))

        analyticsController.sendEvent(ReviewTapped(Referrer.REVIEW_PROMPT))
        // Uses the ComposeView's context rather than requireContext(), so the store is opened
        // before navigation replaces this fragment.
        AndroidUtils.openThisAppOnGooglePlay(view.context)

        // Proceed to next fragment, log user's action and update app preference
        (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()
        analyticsController.sendEvent(WorkoutCompleteEvent(WorkoutCompleteEvent.Type.RATE_SEVEN_TAPPED))
        // Only the review path sets this flag; tapping not-now leaves it unchanged.
        AppPreferences.getInstance(requireContext()).setAppReviewed(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsController.sendEvent(WorkoutCompleteEvent(WorkoutCompleteEvent.Type.RATE_SEVEN_DISPLAYED))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRateSevenBinding.inflate(inflater)

        return ComposeView(inflater.context).apply {
            // Inside apply, this is the new ComposeView, which becomes the holder passed to
            // onReviewTapped.
            setContent { SevenTheme { composeRateSevenScreen(this) } }
        }
    }

    override fun onDestroy() {
        // Sends analytics that the user not_now'd the modal
        if (!userResultTriggeredManually) {
            analyticsController.sendEvent(ReviewPrompt(ReviewPrompt.Option.NOT_NOW))
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stores the wall-clock show time in milliseconds since the epoch each time the view is
        // created.
        AppPreferences.getInstance(requireContext()).setRateSevenModalShowTime(System.currentTimeMillis())
    }
}
