/*
 * Fills the cards of the workout-complete progress screen from view-model payloads as each one
 * arrives. Each instance is a one-argument function whose kind byte picks which payload type the
 * argument is cast to and which card of the fragment it fills. Every branch does its work only
 * while the fragment's animationPending flag is set, in a fixed order. First it copies fields into
 * the card's binding properties and calls setupView. Then it sets the card's visibility and one
 * has/show flag pair on the fragment, zeroes the card's alpha and calls runEntranceAnimations. A
 * null payload hides the card instead of filling it.
 */
package unnamed

import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.model.data.simpletypes.PlanResourceType
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.DuelsAdapter
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressViewModel
import com.zenveria.seven.ui.extensions.iconWorkoutCompleteProgress
import com.zenveria.seven.ui.extensions.progressBarWorkoutCompleteProgress
import com.zenveria.seven.ui.extensions.titleRes

/**
 * Because it implements (Any?) -> Unit, an instance can be passed anywhere a single-argument
 * callback is expected. The fragment supplies the target views and flags, and kind fixes the
 * payload type for the life of the instance.
 */
class WorkoutCompleteProgressUpdater(
    val fragment: WorkoutCompleteProgressFragment,
    val kind: Byte
) : (Any?) -> Unit {

    /**
     * The argument is cast with a nullable cast, so null is accepted in every branch, but a
     * non-null value of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        // Kinds 0 to 5 have their own branches; any other value, including negative bytes, falls
        // through to the league branch.
        when (kind.toInt()) {
            0 -> { // ChallengeData
                val data = p1 as WorkoutCompleteProgressViewModel.ChallengeData?
                with(fragment) {
                    // Once the entrance animations are no longer pending, later payloads are
                    // ignored entirely, and visibility and flags stay as they were.
                    if (animationPending) {
                        data?.let {
                            binding.challengeView.challengeTitle =
                                getString(
                                    R.string.challenge_name,
                                    getString(data.challenge.titleRes())
                                )
                            binding.challengeView.challengeIcon = data.challenge.iconWorkoutCompleteProgress()
                            // The "from" label shows the previous day, floored at zero, so day 1
                            // reads as 0 of 30 and day 4 as 3 of 30.
                            binding.challengeView.challengeDayProgressFrom =
                                getString(
                                    R.string.challenge_day_completed,
                                    (it.day - 1).coerceAtLeast(0),
                                    30
                                )
                            binding.challengeView.challengeDayProgressTo =
                                getString(
                                    R.string.challenge_day_completed,
                                    it.day,
                                    30
                                )
                            binding.challengeView.challengeProgressDrawableRes = data.challenge.progressBarWorkoutCompleteProgress()
                            // Bar values run on a 0 to 1000 scale: percent of 30 days, truncated,
                            // raised to at least 6, then multiplied by 10. Day 4 gives from 3/30 =
                            // 10% → 100 and to 13.33% → 13 → 130. Day 1 gives 0% and 3%, both
                            // raised to 60, so the bar does not move on the first day.
                            binding.challengeView.challengeProgressFrom =
                                (((it.day - 1).toDouble() / 30.0 * 100.0).toInt()
                                    .coerceAtLeast(6)) * 10
                            binding.challengeView.challengeProgressTo =
                                ((it.day.toDouble() / 30.0 * 100.0).toInt()
                                    .coerceAtLeast(6)) * 10
                            binding.challengeView.setupView()
                        }
                        // Visibility and the show flag both follow payload presence, while
                        // hasSevenMonthData is set even when the payload is null.
                        binding.challengeView.isVisible = data != null
                        fragment.hasSevenMonthData = true
                        fragment.showChallenge = data != null
                        // The alpha is set to zero just before runEntranceAnimations, so the card
                        // starts fully transparent when the animations begin.
                        if (animationPending) {
                            binding.challengeView.alpha = 0f
                            runEntranceAnimations()
                        }
                    }
                }
            }
            1 -> { // SevenMonthChallengeData
                val data = p1 as WorkoutCompleteProgressViewModel.SevenMonthChallengeData?
                with(fragment) {
                    if (animationPending) {
                        (data?.takeIf { !it.paused })?.let {
                            binding.sevenMonthChallengeView.heartsLeft = it.heartsLeft
                            // The progress values are percents raised to at least 5 and scaled by
                            // 10, so 0% draws as 50 and 42% as 420. The percentage labels further
                            // down use the raw, unraised values.
                            binding.sevenMonthChallengeView.sevenMonthChallengeProgressFrom =
                                (it.progressPrevious.coerceAtLeast(5)) * 10
                            binding.sevenMonthChallengeView.sevenMonthChallengeProgressTo =
                                (it.progress.coerceAtLeast(5)) * 10
                            // When progress has not changed, both day labels show the same count.
                            // Otherwise the "from" label shows one day fewer, floored at zero, to
                            // match the increase.
                            if (it.progress == it.progressPrevious) {
                                binding.sevenMonthChallengeView.sevenMonthChallengeDaysProgressFrom =
                                    resources.getQuantityString(
                                        R.plurals.days_c,
                                        it.days,
                                        it.days
                                    )
                            } else {
                                binding.sevenMonthChallengeView.sevenMonthChallengeDaysProgressFrom =
                                    resources.getQuantityString(
                                        R.plurals.days_c,
                                        (it.days - 1).coerceAtLeast(0),
                                        (it.days - 1).coerceAtLeast(0)
                                    )
                            }
                            binding.sevenMonthChallengeView.sevenMonthChallengeDaysProgressTo =
                                resources.getQuantityString(
                                    R.plurals.days_c,
                                    it.days,
                                    it.days
                                )
                            binding.sevenMonthChallengeView.sevenMonthChallengePercentageFrom =
                                "${it.progressPrevious}%"
                            binding.sevenMonthChallengeView.sevenMonthChallengePercentageTo = "${it.progress}%"
                            binding.sevenMonthChallengeView.setupView()
                        }
                        binding.sevenMonthChallengeView.isVisible = data != null && !data.paused
                        // The flag is true when there is no payload, when the payload is not
                        // pending, or when the fragment reports isInitialized, so a pending
                        // payload leaves it false only before initialization.
                        fragment.hasStreakData = data == null || !data.isPending || isInitialized
                        fragment.showSevenMonthChallenge = data != null && !data.paused
                        if (animationPending) {
                            binding.sevenMonthChallengeView.alpha = 0f
                            runEntranceAnimations()
                        }
                    }
                }
            }
            2 -> { // ArenaData
                val data = p1 as WorkoutCompleteProgressViewModel.ArenaData?
                with(fragment) {
                    if (animationPending) {
                        // A payload without a day counts as absent. Because of this filter, the
                        // not-null assertions on it.day below cannot fail.
                        data?.takeIf { it.day != null }?.let {
                            binding.arenaView.arenaDayProgressFrom =
                                getString(
                                    R.string.challenge_day_completed,
                                    (it.day!! - 1).coerceAtLeast(0),
                                    Arena.daysCount
                                )
                            // On the final arena day the "to" label switches to the completed text
                            // instead of a day count.
                            binding.arenaView.arenaDayProgressTo =
                                if (it.day != Arena.daysCount) {
                                    getString(
                                        R.string.challenge_day_completed,
                                        it.day,
                                        Arena.daysCount
                                    )
                                } else {
                                    getString(R.string.arena_completed)
                                }
                            // This uses the same 0 to 1000 scale as the challenge bar (truncated
                            // percent, minimum 6, times 10), with Arena.daysCount as the
                            // denominator instead of 30.
                            binding.arenaView.arenaProgressFrom =
                                (((it.day!! - 1).toDouble() / Arena.daysCount * 100.0).toInt()
                                    .coerceAtLeast(6)) * 10
                            binding.arenaView.arenaProgressTo =
                                ((it.day!!.toDouble() / Arena.daysCount * 100.0).toInt()
                                    .coerceAtLeast(6)) * 10
                        }
                        // Visibility and showArena depend on the day being present, not just on
                        // the payload, while hasArenaData is set in every case.
                        binding.arenaView.isVisible = data?.day != null
                        fragment.hasArenaData = true
                        fragment.showArena = data?.day != null
                        if (animationPending) {
                            binding.arenaView.alpha = 0f
                            runEntranceAnimations()
                        }
                    }
                }
            }
            3 -> { // PlanData
                val data = p1 as WorkoutCompleteProgressViewModel.PlanData?
                with(fragment) {
                    if (animationPending) {
                        data?.let {
                            binding.planView.planWeek = getString(R.string.week_num, it.planWeek)
                            // The "before" subtitle counts one workout fewer than the "after"
                            // subtitle, floored at zero. For example, with 2 of 4 done it reads 1
                            // of 4 before and 2 of 4 after.
                            binding.planView.planSubtitleBefore =
                                getString(
                                    R.string.plan_workouts_completed,
                                    (it.completedPlanWorkoutCount - 1).coerceAtLeast(0),
                                    data.countOfWorkoutsInWeek
                                )
                            binding.planView.planSubtitleAfter =
                                getString(
                                    R.string.plan_workouts_completed,
                                    it.completedPlanWorkoutCount,
                                    data.countOfWorkoutsInWeek
                                )
                            binding.planView.planIcon =
                                it.planType.getIconResId(
                                    requireContext(),
                                    PlanResourceType.PLAN_SELECTION
                                )
                            // The bar's maximum is the week's workout count and its value is the
                            // completed count, so 2 of 4 fills half the bar.
                            binding.planView.planProgressMaxValue = data.countOfWorkoutsInWeek.toFloat()
                            binding.planView.planProgress = it.completedPlanWorkoutCount.toFloat()
                            binding.planView.setupView()
                        }
                        // The plan branch sets hasChallengeData rather than a plan-named flag,
                        // alongside showPlan.
                        binding.planView.isVisible = data != null
                        fragment.hasChallengeData = true
                        fragment.showPlan = data != null
                        if (animationPending) {
                            binding.planView.alpha = 0f
                            runEntranceAnimations()
                        }
                    }
                }
            }
            4 -> { // DuelsData
                val data = p1 as WorkoutCompleteProgressViewModel.DuelsData?
                with(fragment) {
                    if (animationPending) {
                        data?.let {
                            (binding.duelsList.adapter as DuelsAdapter).apply {
                                duels = it.currentDuels
                                notifyDataSetChanged()
                            }
                        }
                        // The title and the list are shown, hidden and faded together, so both
                        // have their alpha zeroed before the animations run.
                        binding.duelsList.isVisible = data != null
                        binding.duelsTitle.isVisible = data != null
                        fragment.hasLeagueData = true
                        fragment.showDuels = data != null
                        if (animationPending) {
                            binding.duelsTitle.alpha = 0f
                            binding.duelsList.alpha = 0f
                            runEntranceAnimations()
                        }
                    }
                }
            }
            5 -> { // StreakData
                val data = p1 as WorkoutCompleteProgressViewModel.StreakData?
                with(fragment) {
                    if (animationPending) {
                        data?.let {
                            // The offset keeps the six flame numbers consecutive, starting at 1
                            // for days 1 and 2 and at day − 2 from then on. Day 2 shows 1 to 6 and
                            // day 10 shows 8 to 13, so from day 3 on the current day is the third
                            // flame.
                            val streakOffset = if (it.day < 3) 1 else it.day - 2
                            binding.streakView.currentStreak = it.day
                            binding.streakView.flame1Number = streakOffset
                            binding.streakView.flame2Number = streakOffset + 1
                            binding.streakView.flame3Number = streakOffset + 2
                            binding.streakView.flame4Number = streakOffset + 3
                            binding.streakView.flame5Number = streakOffset + 4
                            binding.streakView.flame6Number = streakOffset + 5
                            binding.streakView.newStreak = it.newStreak
                            binding.streakView.setupView()
                        }
                        binding.streakView.isVisible = data != null
                        // This follows the same pending rule as the seven-month branch but writes
                        // hasPlanData: the flag is false only for a pending payload before the
                        // fragment is initialized.
                        fragment.hasPlanData = data == null || !data.isPending || isInitialized
                        fragment.showStreak = data != null
                        if (animationPending) {
                            binding.streakView.alpha = 0f
                            runEntranceAnimations()
                        }
                    }
                }
            }
            else -> { // LeagueData
                // Only kind values 6 and up, or negative ones, reach this branch, and the argument
                // must then be a LeagueData or null.
                val data = p1 as WorkoutCompleteProgressViewModel.LeagueData?
                with(fragment) {
                    if (animationPending) {
                        data?.let {
                            // Title and icon both come from the league type; the participant count
                            // and the previous and current positions are passed to the view
                            // unchanged.
                            binding.leaguesView.leaguesTitle = data.leagueType.localizedStringValue
                            binding.leaguesView.leaguesIcon = data.leagueType.iconSmall
                            binding.leaguesView.leagueParticipants = data.leagueParticipants
                            binding.leaguesView.previousLeaguePosition = data.previousLeaguePosition
                            binding.leaguesView.currentLeaguePosition = data.currentLeaguePosition
                            binding.leaguesView.setupView()
                        }
                        binding.leaguesView.isVisible = data != null
                        // The league branch sets hasDuelsData, while visibility and showLeagues
                        // follow payload presence.
                        fragment.hasDuelsData = true
                        fragment.showLeagues = data != null
                        if (animationPending) {
                            binding.leaguesView.alpha = 0f
                            runEntranceAnimations()
                        }
                    }
                }
            }
        }
    }
}
