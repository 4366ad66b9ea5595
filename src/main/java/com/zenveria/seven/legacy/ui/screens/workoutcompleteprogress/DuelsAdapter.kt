/*
 * Shows a list of one-on-one challenges as rows, each with both participants and a bar split by
 * their completed workout counts. The adapter passes each row's challenge to DuelViewHolder.bind.
 * bind orders the header so the count in num1 always belongs to the person set through
 * setupPersonFrom. It then stores that person's share as the bar's percent and as the middle
 * marker's horizontal bias. animateView reads that percent and the bar's laid-out width, so it
 * needs bind and layout to have run first.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.databinding.WorkoutCompleteDuelsViewBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import unnamed.DuelShineFadeRunnable
import unnamed.DuelShineUpdateListener

class DuelsAdapter(
    var duels: List<ROOneOnOneChallenge>,
    var myProfileId: String
) : RecyclerView.Adapter<DuelsAdapter.DuelViewHolder>() {


    override fun getItemCount(): Int = duels.size

    override fun onBindViewHolder(holder: DuelViewHolder, position: Int) = holder.bind(duels[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuelViewHolder {
        val binding = WorkoutCompleteDuelsViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DuelViewHolder(binding)
    }

    /**
     * An inner class, so bind reads the adapter's current myProfileId each time a row is bound.
     */
    inner class DuelViewHolder(val binding: WorkoutCompleteDuelsViewBinding) : RecyclerView.ViewHolder(binding.root) {


        // Grows each shine from its own height to its side's share of the bar width while fading it in.
        fun animateView() {
            // Example: with percent 30 and a bar 200 px wide, the start shine grows to 30 * 200 /
            // 100 = 60 px. The end shine grows to 70 * 200 / 100 = 140 px. Integer division drops
            // any fraction.
            val startAnimator = ValueAnimator.ofInt(
                binding.progressShineStart.measuredHeight,
                binding.gradientBar.percent * binding.gradientBar.width / 100
            )
            // The second argument, 0 here and 1 for the end animator, tells the shared listener
            // and runnable classes which side they act on.
            startAnimator.addUpdateListener(DuelShineUpdateListener(this, 0))
            startAnimator.duration = 400L
            startAnimator.start()
            binding.progressShineStart.animate().alpha(0.5f).setDuration(400L)
                .withEndAction(DuelShineFadeRunnable(this, 0)).start()
            val endAnimator = ValueAnimator.ofInt(
                binding.progressShineEnd.measuredHeight,
                (100 - binding.gradientBar.percent) * binding.gradientBar.width / 100
            )
            endAnimator.addUpdateListener(DuelShineUpdateListener(this, 1))
            endAnimator.duration = 400L
            endAnimator.start()
            binding.progressShineEnd.animate().alpha(0.5f).setDuration(400L)
                .withEndAction(DuelShineFadeRunnable(this, 1)).start()
        }

        infix fun bind(oneOnOneChallenge: ROOneOnOneChallenge) {
            binding.headerView.setMyProfileId(myProfileId)
            val num1: Int
            val num2: Int
            // In both branches, num1 is the count of whoever is shown as the "from" person, and
            // num2 is the other person's count.
            if (oneOnOneChallenge.isToProfileMe(myProfileId)) {
                binding.headerView.setupPersonFrom(oneOnOneChallenge.toProfileId, oneOnOneChallenge.toProfilePicture, oneOnOneChallenge.toFirstName, oneOnOneChallenge.numWorkoutCompletedTo)
                binding.headerView.setupPersonTo(oneOnOneChallenge.fromProfileId, oneOnOneChallenge.fromProfilePicture, oneOnOneChallenge.fromFirstName, oneOnOneChallenge.numWorkoutCompletedFrom)
                num1 = oneOnOneChallenge.numWorkoutCompletedTo
                num2 = oneOnOneChallenge.numWorkoutCompletedFrom
            } else {
                binding.headerView.setupPersonTo(oneOnOneChallenge.toProfileId, oneOnOneChallenge.toProfilePicture, oneOnOneChallenge.toFirstName, oneOnOneChallenge.numWorkoutCompletedTo)
                binding.headerView.setupPersonFrom(oneOnOneChallenge.fromProfileId, oneOnOneChallenge.fromProfilePicture, oneOnOneChallenge.fromFirstName, oneOnOneChallenge.numWorkoutCompletedFrom)
                num1 = oneOnOneChallenge.numWorkoutCompletedFrom
                num2 = oneOnOneChallenge.numWorkoutCompletedTo
            }
            // When both counts are zero, the code marks the bar empty and returns before dividing,
            // which avoids 0/0.
            if (num1 == 0 && num2 == 0) {
                binding.gradientBar.isEmpty = true
                return
            }
            binding.gradientBar.isEmpty = false
            // Example: num1 = 3 and num2 = 1 give f = 0.75, so percent is 75 and the middle marker
            // sits three quarters of the way across. A share of 1/3 gives percent 33 because toInt
            // truncates.
            val f = num1.toFloat() / (num1 + num2)
            binding.gradientBar.percent = (100.0f * f).toInt()
            val gradientBarMiddle2: View = binding.gradientBarMiddle
            val layoutParams = gradientBarMiddle2.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalBias = f
            // The params are assigned back to the view so the changed bias is applied.
            gradientBarMiddle2.layoutParams = layoutParams
        }

    }


}
