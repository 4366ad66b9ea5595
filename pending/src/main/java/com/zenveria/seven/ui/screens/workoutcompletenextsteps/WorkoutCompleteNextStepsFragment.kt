/*
 * Runs the post-workout "next steps" screen, with two step rows (create profile, schedule workout
 * reminders) and a sticky footer button. onCreate reads the last-step flag from the arguments and
 * gives the view model its login handler, API coordinator and analytics controller. It then
 * subscribes the view model to the event bus and starts fetching; onDestroy unsubscribes. Row
 * clicks, login failures and activity results go to the view model. The nextSteps observer slides
 * out rows whose flags turn false and shows an all-done panel once both flags are false.
 */
package com.zenveria.seven.ui.screens.workoutcompletenextsteps

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentWorkoutCompleteNextStepsBinding
import com.zenveria.seven.databinding.NextStepsFooterBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.adapter.recycler.item.NextStepsItem
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewutils.LoginHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteNextStepsFragment : BrowsableBaseFragment(), LoginHandler.LoginHandlerListener {

    companion object {
        /**
         * Bundle key that carries the last-step flag from newInstance to onCreate.
         */
        private const val STEAKS_ARG_IS_LAST_STEP = "STEAKS_ARG_IS_LAST_STEP"

        @JvmStatic
        fun newInstance(isLastStep: Boolean) : WorkoutCompleteNextStepsFragment {
            return WorkoutCompleteNextStepsFragment().apply {
                arguments = bundleOf(STEAKS_ARG_IS_LAST_STEP to isLastStep)
            }
        }

        /**
         * Reassigning the same layoutParams object goes through setLayoutParams, which requests a
         * new layout, so the changed height takes effect on each animation frame.
         */
        private fun setAnimatedHeight(view: View, valueAnimator: ValueAnimator) {
            view.layoutParams.height = (valueAnimator.animatedValue as Int)
            view.layoutParams = view.layoutParams
        }

    }

    private lateinit var footerView: View
    private lateinit var binding: FragmentWorkoutCompleteNextStepsBinding
    private lateinit var footerBinding: NextStepsFooterBinding
    private var isLastStep: Boolean = false

    private val viewModel by viewModel<WorkoutCompleteNextStepsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false if the key is absent.
        isLastStep = requireArguments().getBoolean(STEAKS_ARG_IS_LAST_STEP, false)

        // The handler, coordinator and analytics controller are assigned before
        // subscribeToEventBus and fetchAllData, so all three are set by the time those calls run.
        with(viewModel) {
            loginHandler = LoginHandler(baseActivity, this@WorkoutCompleteNextStepsFragment)
            apiCoordinator = ApiCoordinator.getInstance(context)
            analyticsController = AnalyticsController.instance
            subscribeToEventBus()
            fetchAllData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWorkoutCompleteNextStepsBinding.inflate(layoutInflater)

        val rootView = setupWithBaseView(binding.root)

        // The footer is inflated against binding.root only to resolve its layout params;
        // attachToParent is false, and addStickyFooterView is what places it on screen.
        footerBinding =
            NextStepsFooterBinding.inflate(LayoutInflater.from(activity), binding.root, false)

        // The safe cast skips navigation when the host is some other activity, but the tap sound
        // and the analytics events still happen.
        footerBinding.continueButton.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()
            viewModel.sendAnalyticsEvents()
        }
        footerBinding.continueButton.text = getString(R.string.not_now)

        addStickyFooterView(footerBinding.root)

        footerView = footerBinding.root
        return rootView
    }

    override fun onDestroy() {
        // Pairs with subscribeToEventBus in onCreate, so the subscription lasts for the fragment's
        // whole life rather than its view's.
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onLoginFail() {
        viewModel.onLoginFail()
    }

    override fun onTokenRequesting() {
    }

    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        viewModel.passedActivityResult(requestCode, resultCode, data)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both rows send their clicks to the same view model method and differ only in their
        // NextStepsState. The hard cast requires the host to be WorkoutCompleteActivity.
        binding.createProfileStep.setupView(NextStepsItem.NextStepsState.PROFILE) { nextStepsState, isChecked ->
            viewModel.onNextStepItemClick(
                nextStepsState,
                isChecked,
                this,
                activity as WorkoutCompleteActivity
            )
        }
        binding.createRemindersStep.setupView(NextStepsItem.NextStepsState.SCHEDULE_WORKOUTS) { nextStepsState, isChecked ->
            viewModel.onNextStepItemClick(
                nextStepsState,
                isChecked,
                this,
                activity as WorkoutCompleteActivity
            )

        }

        viewModel.nextSteps.observe(viewLifecycleOwner) {
            binding.apply {
                // The animation runs only on a visible-to-hidden change. The row fades and slides
                // right by the root view's width over 300 ms, then its height collapses over 150
                // ms. Every other case, such as the first emission, just sets visibility directly.
                if (createProfileStep.isVisible && !it.showCreateAccount) {
                    createProfileStep.animate()
                        .alpha(0.0f)
                        .translationX(view.width.toFloat())
                        .setInterpolator(AccelerateInterpolator())
                        .setDuration(300)
                        .withEndAction {
                            createProfileStep.createCollapseAnimator().apply {
                                duration = 150
                                start()
                            }
                        }.start()
                } else {
                    createProfileStep.isVisible = it.showCreateAccount
                }

                // Same exit sequence as the profile row, driven by showCreateReminders.
                if (createRemindersStep.isVisible && !it.showCreateReminders) {
                    createRemindersStep.animate()
                        .alpha(0.0f)
                        .translationX(view.width.toFloat())
                        .setInterpolator(AccelerateInterpolator())
                        .setDuration(300)
                        .withEndAction {
                            createRemindersStep.createCollapseAnimator().apply {
                                duration = 150
                                start()
                            }
                        }.start()
                } else {
                    createRemindersStep.isVisible = it.showCreateReminders
                }

                // True only when neither step is still offered, for example showCreateAccount =
                // false and showCreateReminders = false.
                val allCompleted = !it.showCreateAccount && !it.showCreateReminders
                // The fade-in to full alpha over 300 ms happens only when the panel is hidden and
                // allCompleted is true. If it is already visible, or steps remain, visibility is
                // synced straight to allCompleted.
                if (comicAllDone.isVisible || !allCompleted) {
                    comicAllDone.isVisible = allCompleted
                } else {
                    comicAllDone.animate()
                        .alpha(1.0f)
                        .setDuration(300)
                        .withEndAction {
                            comicAllDone.isVisible = true
                        }
                        .start()
                }
                // The panel's image, title and description are set on every emission where both
                // steps are done. A null button text is passed for the button.
                if (allCompleted) {
                    comicAllDone.setImageRes(R.drawable.next_steps_success)
                    comicAllDone.setTitleText(getString(R.string.youre_all_done))
                    comicAllDone.setDescriptionText(getString(R.string.see_you_next_steps))
                    comicAllDone.setButtonText(null)
                }
            }
        }
    }

    /**
     * Create an animator that collapses a view on the y axis.
     */
    private fun View.createCollapseAnimator(): ValueAnimator {

        // Update the height at every animation frame to create the collapsing effect.
        val valueAnimator = ValueAnimator.ofInt(this.measuredHeight, 0)
        // Height runs from the measured height down to 0. For example, a 120 px row shrinks
        // through smaller values each frame until it reaches 0.
        valueAnimator.addUpdateListener { setAnimatedHeight(this@createCollapseAnimator, it) }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            // Android also calls onAnimationEnd after a cancel, so the view ends up GONE either
            // way.
            override fun onAnimationEnd(animation: Animator) {
                // Once the animation is complete, hide the view.
                this@createCollapseAnimator.isVisible = false
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        return valueAnimator
    }
}
