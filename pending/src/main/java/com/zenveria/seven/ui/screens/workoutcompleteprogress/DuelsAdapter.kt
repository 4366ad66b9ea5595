/*
 * Shows a list of one-on-one challenges, each as a header with both people and a bar split by
 * their completed-workout counts. The adapter inflates one binding per holder and binds duels by
 * position. bind fills the header and sets the bar's percent and middle marker from the current
 * user's share. animateView then grows two shine views out to that split. Because animateView
 * reads the bar's laid-out width and percent, it has an effect only after bind and layout.
 */
package com.zenveria.seven.ui.screens.workoutcompleteprogress

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.databinding.WorkoutCompleteDuelsViewBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge

class DuelsAdapter(
    var duels: List<ROOneOnOneChallenge>,
    var myProfileId: String
) : RecyclerView.Adapter<DuelsAdapter.DuelViewHolder>() {

    inner class DuelViewHolder(private val binding: WorkoutCompleteDuelsViewBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun onShineStartAnimationUpdate(valueAnimator: ValueAnimator) {
            // The animators are built with ofInt, so the animated value is an Int. The layout
            // params are reassigned so that the new width is applied.
            val width = valueAnimator.animatedValue as Int
            val params: ViewGroup.LayoutParams = binding.progressShineStart.layoutParams
            params.width = width
            binding.progressShineStart.layoutParams = params
        }

        /**
         * Once the grow and fade-in finish, the shine fades out over 200 ms.
         */
        private fun onShineStartAnimationEnd() {
            binding.progressShineStart.animate().alpha(0f).setDuration(200).start()
        }

        private fun onShineEndAnimationUpdate(valueAnimator: ValueAnimator) {
            val width = valueAnimator.animatedValue as Int
            val params: ViewGroup.LayoutParams = binding.progressShineEnd.layoutParams
            params.width = width
            binding.progressShineEnd.layoutParams = params
        }
        private fun onShineEndAnimationEnd() {
            binding.progressShineEnd.animate().alpha(0f).setDuration(200).start()
        }


        fun animateView(){
            // Grows the start shine from its measured height to the bar's share. With a 400 px bar
            // at 75 percent it ends at 400 * 75 / 100 = 300 px; multiplying before the integer
            // divide keeps the precision.
            val widthStart: ValueAnimator = ValueAnimator.ofInt(
                binding.progressShineStart.measuredHeight,
                binding.gradientBar.width * binding.gradientBar.percent / 100
            ).apply {
                addUpdateListener { onShineStartAnimationUpdate(it) }
                duration = 400
                start()
            }


            // Fades in to half opacity over the same 400 ms as the width animation, then the end
            // action fades it out.
            binding.progressShineStart.animate()
                .alpha(0.5f)
                .setDuration(400)
                .withEndAction { onShineStartAnimationEnd() }
                .start()


            // Mirrors the start shine over the remaining share; the same 400 px bar at 75 percent
            // gives 400 * 25 / 100 = 100 px.
            val widthEnd: ValueAnimator = ValueAnimator.ofInt(
                binding.progressShineEnd.measuredHeight,
                binding.gradientBar.width * (100 - binding.gradientBar.percent) /100
            ).apply {
                addUpdateListener { onShineEndAnimationUpdate(it) }
                duration = 400
                start()
            }


            binding.progressShineEnd.animate()
                .alpha(0.5f)
                .setDuration(400)
                .withEndAction { onShineEndAnimationEnd() }
                .start()
        }

        fun bind(duel: ROOneOnOneChallenge) {
            binding.headerView.setMyProfileId(myProfileId)
            with(binding.headerView) {
                val myWorkoutsCompleted: Int
                val theirWorkoutsCompleted: Int
                // In both branches, the side counted as mine goes to setupPersonFrom and the other
                // side goes to setupPersonTo, so the current user always keeps the same slot.
                if (duel.isToProfileMe(this@DuelsAdapter.myProfileId)) {
                    setupPersonFrom(
                        duel.toProfileId,
                        duel.toProfilePicture,
                        duel.toFirstName,
                        duel.numWorkoutCompletedTo
                    )
                    setupPersonTo(
                        duel.fromProfileId,
                        duel.fromProfilePicture,
                        duel.fromFirstName,
                        duel.numWorkoutCompletedFrom
                    )
                    myWorkoutsCompleted = duel.numWorkoutCompletedTo
                    theirWorkoutsCompleted = duel.numWorkoutCompletedFrom
                } else {
                    setupPersonTo(
                        duel.toProfileId,
                        duel.toProfilePicture,
                        duel.toFirstName,
                        duel.numWorkoutCompletedTo
                    )
                    setupPersonFrom(
                        duel.fromProfileId,
                        duel.fromProfilePicture,
                        duel.fromFirstName,
                        duel.numWorkoutCompletedFrom
                    )
                    // Here the from side is taken as mine whenever the to side is not.
                    myWorkoutsCompleted = duel.numWorkoutCompletedFrom
                    theirWorkoutsCompleted = duel.numWorkoutCompletedTo
                }
                // With no workouts on either side the share would be 0/0. So the bar is marked
                // empty, and percent and bias are left as they were.
                if (myWorkoutsCompleted == 0 && theirWorkoutsCompleted == 0) {
                    binding.gradientBar.empty = true
                    return
                }
                binding.gradientBar.empty = false
                // Example: 3 of mine against 1 of theirs gives myShare 0.75, percent 75, and a
                // middle marker biased 75 percent along the bar.
                val myShare = myWorkoutsCompleted.toFloat() / (myWorkoutsCompleted + theirWorkoutsCompleted)
                binding.gradientBar.percent = (100 * myShare).toInt()

                val layoutParams = binding.gradientBarMiddle.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.horizontalBias = myShare
                binding.gradientBarMiddle.layoutParams = layoutParams
            }

        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DuelViewHolder {
        // attachToParent is false because the RecyclerView adds the holder's view itself.
        val binding =
            WorkoutCompleteDuelsViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        return DuelViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return duels.size
    }

    override fun onBindViewHolder(
        holder: DuelViewHolder,
        position: Int
    ) {
        holder.bind(duels[position])
    }
}
