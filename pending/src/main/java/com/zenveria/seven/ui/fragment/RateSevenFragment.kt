/*
 * Shows a screen in the workout-complete flow that asks the user to leave a review, sending an
 * analytics event when it is created and another when the review button is tapped. Each footer
 * button reports a result to ReviewUtils and then asks the hosting WorkoutCompleteActivity, if it
 * is one, to move to the next fragment. The review button also marks the app as reviewed in
 * AppPreferences. The userResultTriggeredManually flag links the buttons to onDestroy, so that a
 * NOT_NOW result is sent on destroy only when no button was pressed.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentRateSevenBinding
import com.zenveria.seven.databinding.WorkoutCompleteFooterNoDividerBinding
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompleteEvent
import com.zenveria.seven.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.ReviewUtils

class RateSevenFragment : BrowsableBaseFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentRateSevenBinding

    /**
     * Set by either footer button and read only in onDestroy, so a user's choice is not followed
     * by a second NOT_NOW result.
     */
    private var userResultTriggeredManually = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate rather than onCreateView, so it fires once per fragment instance and
        // not each time the view is rebuilt.
        AnalyticsController.getInstance()
            .sendEvent(WorkoutCompleteEvent(WorkoutCompleteEvent.Type.RATE_SEVEN_DISPLAYED))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = FragmentRateSevenBinding.inflate(inflater)

        // The view returned by setupWithBaseView, not binding.root, is what this method returns to
        // the framework.
        val v = setupWithBaseView(inflater, container, binding.root, false)

    getSevenAppBarLayout()?.setupToolbarHidden()

    // Inflated with attachToRoot false; it is attached to the screen by addStickyFooterView below.
    val footerBinding = WorkoutCompleteFooterNoDividerBinding.inflate(
            LayoutInflater.from(activity), container, false)


    footerBinding.primaryButton.text = getString(R.string.leave_a_review)
    footerBinding.primaryButton.setOnClickListener {
        // Set before the result is reported and the screen advances, so the onDestroy check cannot
        // also report NOT_NOW for this visit.
        userResultTriggeredManually = true
        ReviewUtils.handleUserResult(baseActivity, ReviewUtils.ReviewUserResult.REVIEW)
        (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()

        AnalyticsController.getInstance()
            .sendEvent(WorkoutCompleteEvent(WorkoutCompleteEvent.Type.RATE_SEVEN_TAPPED))

        // Written after the REVIEW result and the analytics event, and only from this button.
        AppPreferences.getInstance(requireContext()).setAppReviewed(true)
    }

    footerBinding.secondaryButton.setOnClickListener {
        userResultTriggeredManually = true
        ReviewUtils.handleUserResult(baseActivity, ReviewUtils.ReviewUserResult.NOT_NOW)
        (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()
    }

    addStickyFooterView(footerBinding.root)

    return v
}

override fun onDestroy() {
    // Leaving the screen without choosing counts as "not now"
    if(!userResultTriggeredManually){
        ReviewUtils.handleUserResult(baseActivity, ReviewUtils.ReviewUserResult.NOT_NOW)
    }

    super.onDestroy()
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Recorded in onViewCreated, so every time the view is built the stored show time is replaced
    // with the current time.
    AppPreferences.getInstance(requireContext())
        .setRateSevenModalShowTime(System.currentTimeMillis())
}
}
