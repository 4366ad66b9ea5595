/*
 * Shows the end-of-workout review prompt as a Compose screen and turns the user's choice into
 * analytics events, preference writes and navigation. Creation logs a displayed event, and the
 * view step records when the prompt was shown. Each button callback marks the choice as handled,
 * logs it and, when the host is WorkoutCompleteActivity, moves to its next fragment. The handled
 * flag is shared with onDestroy, so leaving without a tap is reported as not now.
 */
package com.zenveria.seven.ui.fragment.rateSeven

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.databinding.FragmentRateSevenBinding
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.events.misc.ReviewPrompt
import com.zenveria.seven.service.analytics.events.misc.ReviewTapped
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompleteEvent
import com.zenveria.seven.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils

/**
 * Fragment hosting a Compose screen that asks the user to leave a review.
 */
class RateSevenFragment: BrowsableBaseFragment() {

    private var binding: FragmentRateSevenBinding? = null

    /**
     * Set to true by either button; onDestroy reads it so that a tapped choice is not logged a
     * second time as a dismissal.
     */
    private var userResultTriggeredManually = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view is built.
        analyticsController.sendEvent(WorkoutCompleteEvent(WorkoutCompleteEvent.Type.RATE_SEVEN_DISPLAYED))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentRateSevenBinding.inflate(inflater)

        // This ComposeView, not the inflated binding, is what the method returns as the fragment's
        // view; this.context inside the callbacks is the ComposeView's context.
        val view = ComposeView(inflater.context).apply {
            this.setContent {
                SevenTheme {

                    // The review path logs analytics, opens the store page, navigates, logs the
                    // tapped event and only then sets the reviewed flag; the not-now path skips
                    // the store and leaves that flag unset.
                    RateSevenScreen(
                        onReviewButtonClick = {
                            userResultTriggeredManually = true

                            /* Send analytics */
                            analyticsController.sendEvent(ReviewPrompt(ReviewPrompt.Option.REVIEW))
                            analyticsController.sendEvent(ReviewTapped(Referrer.REVIEW_PROMPT))

                            /* Open Google Play, go to the next fragment, and record that user reviewed at least once */
                            AndroidUtils.openThisAppOnGooglePlay(this.context)

                            if (activity is WorkoutCompleteActivity) {
                                (activity as WorkoutCompleteActivity).navigateToNextFragment()
                            }
                            analyticsController.sendEvent(WorkoutCompleteEvent(WorkoutCompleteEvent.Type.RATE_SEVEN_TAPPED))

                            AppPreferences.getInstance(requireContext()).setAppReviewed(true)
                        },
                        onNotNowButtonClick = {
                            userResultTriggeredManually = true

                            analyticsController.sendEvent(ReviewPrompt(ReviewPrompt.Option.NOT_NOW))
                            if (activity is WorkoutCompleteActivity) {
                                (activity as WorkoutCompleteActivity).navigateToNextFragment()
                            }
                        },
                        modifier = Modifier.systemBarsPadding()
                    )
                }
            }
        }

        return view
    }

    override fun onDestroy() {

        /* User dismissed the fragment */
        if (!userResultTriggeredManually)
            // Covers leaving the screen without tapping either button, which is logged with the
            // same NOT_NOW option as the not-now button.
            analyticsController.sendEvent(ReviewPrompt(ReviewPrompt.Option.NOT_NOW))

        super.onDestroy()
    }

    /**
     * Stores the current epoch time in milliseconds as the moment the prompt was shown, once the
     * view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* Leaving the mark that the end workout review modal was shown */
        AppPreferences.getInstance(requireContext()).setRateSevenModalShowTime(System.currentTimeMillis())
    }

}
