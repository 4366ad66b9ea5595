/*
 * Updates the 30-day challenge screen of the given fragment. The object is a function of one
 * argument whose expected type depends on kind. With kind 0 it takes a start evaluation result and
 * sets the start button's icon. With any other kind it takes the challenges data and rebinds the
 * whole screen: the header, the texts, and either the 30-day grid or the join panel. Each call
 * replaces what earlier calls set up, so it can run repeatedly on the same fragment.
 */
package unnamed

import android.content.res.Configuration
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeHeaderView
import com.zenveria.seven.legacy.ui.screens.workout30daychallenges.ChallengeDayViewAdapter
import com.zenveria.seven.legacy.ui.screens.workout30daychallenges.ChallengeDayViewAdapter.ChallengeDayData
import com.zenveria.seven.legacy.ui.screens.workout30daychallenges.ChallengeDayViewAdapter.Type
import com.zenveria.seven.ui.screens.workout30daychallenges.ChallengeDayClickListener
import com.zenveria.seven.ui.screens.workout30daychallenges.Workout30DayChallengesFragment
import com.zenveria.seven.legacy.ui.screens.workout30daychallenges.Workout30DayChallengesViewModel
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.ui.extensions.iconSmall
import com.zenveria.seven.ui.extensions.startColor
import com.zenveria.seven.ui.extensions.endColor
import com.zenveria.seven.ui.extensions.titleRes
import com.zenveria.seven.ui.extensions.descriptionRes

class Workout30DayChallengesUpdater(val fragment: Workout30DayChallengesFragment, private val kind: Byte): (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // Kind 0 updates the start button icon, any other kind binds the challenge data
        when (kind.toInt()) {
            0 -> with(fragment) {
                // A null result, or any value not matched below, shows the unlock icon.
                val result = o as WorkoutStartHandler.EvaluationResult?
                val icon = when (result) {
                    // Needing a download and downloading show the same icon.
                    WorkoutStartHandler.EvaluationResult.NEEDS_DOWNLOAD -> R.drawable.icon_download
                    WorkoutStartHandler.EvaluationResult.DOWNLOADING -> R.drawable.icon_download
                    WorkoutStartHandler.EvaluationResult.CAN_START -> R.drawable.icon_play
                    else -> R.drawable.ic_lock_open
                }

                binding.startDay.icon = ContextCompat.getDrawable(requireContext(), icon)
                binding.startDay.iconTint = AppCompatResources.getColorStateList(requireContext(), R.color.white)
                binding.startDay.iconGravity = 2
            }

            else -> with(fragment) {
                (o as Workout30DayChallengesViewModel.ChallengesData).let{

                    binding.startDay.text =
                        getString(R.string.start_day, it.currentChallenge.day)

                    // Walks children from last to first, so removing one does not shift the
                    // positions still to be checked. This drops any header left by an earlier
                    // call, so headers do not stack.
                    for (i in binding.workoutEdgeToEdge.childCount - 1 downTo 0) {
                        if (binding.workoutEdgeToEdge.getChildAt(i) is ChallengeHeaderView) {
                            binding.workoutEdgeToEdge.removeViewAt(i)
                        }
                    }
                    // A fresh header is built from the challenge type on every call.
                    val headerView = ChallengeHeaderView(requireActivity())
                    headerView.setContent(
                        it.challengeType.iconSmall(),
                        it.challengeType.startColor(),
                        it.challengeType.endColor(),
                        getString(it.challengeType.titleRes()),
                    )
                    binding.workoutEdgeToEdge.addView(headerView)

                    // The plural form and the count are both fixed at 30.
                    binding.challengeSubtitle.text = resources.getQuantityString(
                        R.plurals.num_workouts_c,
                        30,
                        30
                    )

                    binding.challengeDescription.text = resources.getString(it.challengeType.descriptionRes())

                    // At level 1 or below only the title shows. At level 3 it becomes the title, a
                    // space, and level_num formatted with 3.
                    if(it.currentChallenge.level <= 1){
                        binding.challengeTitle.text = resources.getString(it.challengeType.titleRes())
                    } else {
                        binding.challengeTitle.text = resources.getString(
                            it.challengeType.titleRes()
                        ) + " " + resources.getString(R.string.level_num, it.currentChallenge.level)
                    }

                    // Joined users see the day grid and start button. Others see the join panel
                    // instead.
                    if(it.joinedChallenge){

                        binding.joinChallengeGroup.visibility = View.GONE
                        binding.challengeDayGroup.visibility = View.VISIBLE
                        binding.startDay.visibility = View.VISIBLE

                        // Ten columns only on a landscape tablet, otherwise six. With a null
                        // context it is six. So the 30 days fill 3 rows of 10 or 5 rows of 6.
                        val numOfColumns = if(context != null && CommonUtils.isTablet(context) &&
                            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                            10
                        else 6
                        val gridLayoutManager = GridLayoutManager(baseActivity, numOfColumns)

                        val items = ArrayList<ChallengeDayData>()
                        // The cell size depends on the column count and is shared by all 30 cells.
                        val size = CommonUtils.calculateSizeForNumOfColumns(baseActivity, numOfColumns)

                        // With current day 5, days 1–4 are DONE, day 5 is TODAY, and days 6–30 are
                        // NOT_DONE. The order of checks makes the else branch unreachable.
                        items.addAll((1..30).map { i ->
                            val type = when {
                                i == it.currentChallenge.day -> Type.TODAY
                                i <= it.currentChallenge.day -> Type.DONE
                                i >= it.currentChallenge.day -> Type.NOT_DONE
                                else -> Type.NOT_DONE
                            }

                            ChallengeDayData(i, type, size)
                        })

                        val dayItDapter = ChallengeDayViewAdapter(
                            context,
                            items.toTypedArray(),
                            ChallengeDayClickListener(fragment)
                        )

                        // A new layout manager and adapter replace the previous ones on each call.
                        binding.dayItems.layoutManager = gridLayoutManager
                        binding.dayItems.adapter = dayItDapter

                    } else {

                        binding.joinChallengeGroup.visibility = View.VISIBLE
                        binding.challengeDayGroup.visibility = View.GONE
                        binding.startDay.visibility = View.GONE

                        binding.joinChallenge.setOnClickListener(JoinChallengeOnClickListener(fragment, 1))

                        // These labels and icons are fixed. Only the achievement fields below come
                        // from the data.
                        binding.ownPace.text.text = getString(R.string.own_pace)
                        binding.ownPace.imageView.setImageResource(R.drawable.icon_join_challenge_flag)

                        binding.newDailyWorkout.text.text = getString(R.string.unlock_daily)
                        binding.newDailyWorkout.imageView.setImageResource(R.drawable.icon_join_challenge_unlock_daily)

                        binding.achievementView.title.text = it.challengeAchievement.name
                        binding.achievementView.description.text = it.challengeAchievement.description
                        binding.achievementView.imageView.setImageDrawable(it.challengeAchievement.iconNormal)

                    }
                }
            }
        }
    }
}
