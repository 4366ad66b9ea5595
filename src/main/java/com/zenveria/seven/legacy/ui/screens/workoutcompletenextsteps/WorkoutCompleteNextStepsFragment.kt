/*
 * Runs the post-workout next-steps screen, with a create-profile row, a schedule-workouts row and
 * a sticky footer button. onCreate gives the view model its collaborators, subscribes it to the
 * event bus and asks it for data. onDestroy unsubscribes it again. Row taps go to the view model,
 * and the LiveData it publishes decides which rows appear and what the footer says. Login results
 * and failures are passed straight on to the view model.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentWorkoutCompleteNextStepsBinding
import com.zenveria.seven.databinding.NextStepsFooterBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.adapter.recycler.item.NextStepsItem
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteNextStepsFragment : BrowsableBaseFragment(), LoginHandler.LoginHandlerListener {

    companion object {
        private const val STEAKS_ARG_IS_LAST_STEP = "STEAKS_ARG_IS_LAST_STEP"

        @JvmStatic
        fun newInstance(isLastStep: Boolean): WorkoutCompleteNextStepsFragment = WorkoutCompleteNextStepsFragment().apply {
            arguments = bundleOf(STEAKS_ARG_IS_LAST_STEP to isLastStep)
        }
    }

    lateinit var binding: FragmentWorkoutCompleteNextStepsBinding
    lateinit var footerBinding: NextStepsFooterBinding

    private val viewModel: WorkoutCompleteNextStepsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().getBoolean(STEAKS_ARG_IS_LAST_STEP, false)

        // These assignments must come before subscribeToEventBus and fetchAllData, because both
        // read the lateinit fields. baseActivity!! throws if the fragment has no base activity
        // yet.
        viewModel.loginHandler = LoginHandler(baseActivity!!, this)
        viewModel.apiCoordinator = ApiCoordinator.getInstance(context)
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.subscribeToEventBus()
        // The value is posted before any observer exists. LiveData keeps it and delivers it once
        // the observer in onViewCreated becomes active.
        viewModel.fetchAllData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWorkoutCompleteNextStepsBinding.inflate(layoutInflater)

        val parentView = setupWithBaseView(binding.root)

        val footerInflater = LayoutInflater.from(activity)
        // The footer is inflated without being attached to binding.root and is then handed to
        // addStickyFooterView.
        footerBinding = NextStepsFooterBinding.inflate(footerInflater, binding.root, false).apply {
            // The footer button moves the flow on and sends the done analytics event.
            continueButton.setOnClickListener { (activity as? WorkoutCompleteActivity)?.navigateToNextFragment(); viewModel.sendAnalyticsEvents() }
            // The footer starts as "not now" and switches to "done" only when the data shows no
            // remaining steps.
            continueButton.text = getString(R.string.not_now)
            addStickyFooterView(root)
        }

        return parentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The callback's first argument is ignored, and the second says whether the row was
            // skipped. The requireActivity() cast throws if the host is not a
            // WorkoutCompleteActivity.
            createProfileStep.setupView(
                    NextStepsItem.NextStepsState.PROFILE,
                    { _, skipped -> viewModel.onNextStepItemClick(NextStepsItem.NextStepsState.PROFILE, skipped, this@WorkoutCompleteNextStepsFragment, requireActivity() as WorkoutCompleteActivity) }
            )
            createRemindersStep.setupView(
                    NextStepsItem.NextStepsState.SCHEDULE_WORKOUTS,
                    { _, skipped -> viewModel.onNextStepItemClick(NextStepsItem.NextStepsState.SCHEDULE_WORKOUTS, skipped, this@WorkoutCompleteNextStepsFragment, requireActivity() as WorkoutCompleteActivity) }
            )
        }

        // The observer only ever sets rows to VISIBLE. A false flag leaves that row's current
        // visibility as it was.
        viewModel.nextSteps.observe(viewLifecycleOwner, { nextSteps ->
            if (nextSteps.showCreateAccount) {
                binding.createProfileStep.visibility = View.VISIBLE
            }

            if (nextSteps.showCreateReminders) {
                binding.createRemindersStep.visibility = View.VISIBLE
            }

            // For example, a logged-in user who has dismissed scheduling gets both flags false, so
            // the button reads "done".
            if (!nextSteps.showCreateAccount && !nextSteps.showCreateReminders) {
                footerBinding.continueButton.text = getString(R.string.done)
            }
        })
    }

    override fun onDestroy() {
        // This uses the same subscriber instance that was stored at subscription time.
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onTokenRequesting() {
        // no-op
    }

    override fun onLoginFail() {
        viewModel.onLoginFail()
    }

    /**
     * The view model forwards the result to the login handler and then refreshes the data.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.passedActivityResult(requestCode, resultCode, data)
    }
}
