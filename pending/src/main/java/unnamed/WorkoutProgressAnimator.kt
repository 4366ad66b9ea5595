package unnamed

import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressFragment

/**
 * Posted step of the workout complete progress screen; [variant] 0 marks the steps as done,
 * the other values start the animation of one progress view.
 */
class WorkoutProgressAnimator(
	@JvmField val fragment: WorkoutCompleteProgressFragment,
	@JvmField val variant: Byte) : Runnable {
	override fun run() {
		// Every value above 5 falls through to leaguesView, so any unlisted variant animates that
		// view.
		when (variant.toInt()) {
			0 -> {
				// All three steps are flagged done before advancing to the next step.
				fragment.firstStepDone = true
				fragment.secondStepDone = true
				fragment.thirdStepDone = true
				fragment.proceedToNextStep()
			}
			1 -> fragment.binding.planView.animateView()
			2 -> fragment.binding.challengeView.animateView()
			3 -> fragment.binding.arenaView.animateView()
			4 -> fragment.binding.streakView.animateView()
			5 -> fragment.binding.sevenMonthChallengeView.animateView()
			else -> fragment.binding.leaguesView.animateView()
		}
	}
}
