/*
 * Fills a FriendsCompareStatsFragment's views from FriendsCompareStatsViewModel data, acting as a
 * one-argument function whose branch is fixed by the kind byte given at construction. Kind 0 takes
 * a ProfileData and fills the header with both avatars, names and click listeners, plus the
 * achievements button listener. Any other kind takes a CompareData, stops the swipe-refresh
 * spinner and writes side-by-side rows for achievements, workout counts, challenges, streaks,
 * workout time and calories. Those rows use zero wherever a person's stats or progression is null,
 * and the stats group is made visible only after all of them are set.
 */
package unnamed

import android.view.View
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsFragment
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsViewModel
import com.zenveria.seven.legacy.util.DateTimeUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * kind 0 expects a ProfileData and any other value expects a CompareData; passing the other type
 * fails the cast with ClassCastException.
 */
internal class CompareStatsBinder(private val fragment: FriendsCompareStatsFragment, private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val data = value as FriendsCompareStatsViewModel.ProfileData

                fragment
                    .binding.compareStatsHeader.person1Image

                // Each avatar gets its own ProfileClickListener over the same ProfileData,
                // distinguished only by the trailing 0 or 1.
                fragment
                    .binding.compareStatsHeader.person1Image.setOnClickListener(
                        ProfileClickListener(fragment, data, 0)
                    )

                fragment
                    .binding.compareStatsHeader.person2Image.setOnClickListener(
                        ProfileClickListener(fragment, data, 1)
                    )

                fragment
                    .binding.compareStatsHeader.person1Image.loadRemoteImage(data.profile1.profilePicture)
                // The first slot is labeled with the localized "me" string instead of profile1's
                // name, while the second slot shows profile2's first name.
                fragment
                    .binding.compareStatsHeader.person1Name.text = fragment.getString(R.string.me)

                fragment
                    .binding.compareStatsHeader.person2Image.loadRemoteImage(data.profile2.profilePicture)
                fragment
                    .binding.compareStatsHeader.person2Name.text = data.profile2.firstName

                fragment
                    .binding.achievementsButton.setOnClickListener(ProfileClickListener(data, fragment))
            }
            else -> {
                val data = value as FriendsCompareStatsViewModel.CompareData

                // These numbers only appear in the row labels; the values shown come from the week
                // and month fields already present in stats1 and stats2.
                val monthDays = 30
                val weekDays = 7
                // Clears the pull-to-refresh spinner as soon as comparison data arrives, before
                // any row is filled.
                fragment
                        .swipeRefreshLayout
                    .setRefreshing(false)
                // A new formatter is built for each call in the device locale. Its symbols are
                // copied out, given a space as grouping separator and set back, because the getter
                // returns a copy. After this, 12345 prints as "12 345".
                val format = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
                val symbols = format.decimalFormatSymbols
                symbols.groupingSeparator = ' '
                format.decimalFormatSymbols = symbols

                // Either stats object or its progression may be null; every row below then falls
                // back to 0 for that person.
                val progression1 = data.stats1?.progression
                val progression2 = data.stats2?.progression

                // The user's unlocked count comes from data.unlockedCount, but the friend's comes
                // from progression2 and is 0 when that is missing.
                val unlockedCount = data.unlockedCount
                val friendUnlockedCount = progression2?.totalAchievementsUnlocked ?: 0

                // Float division keeps the fraction before toInt truncates, so 15 of 60 gives 25
                // and 2 of 3 gives 66. With achievementCount 0, a count of 0 yields NaN, which
                // becomes 0, and any larger count yields Infinity, clamped to Int.MAX_VALUE.
                val percentage1 = ((unlockedCount / data.achievementCount.toFloat() * 100).toInt())
                val percentage2 = ((friendUnlockedCount / data.achievementCount.toFloat() * 100).toInt())

                fragment
                        .binding.person1AchievementsPercentage.text = fragment.resources.getString(
                    R.string.percentage_string,
                    percentage1
                )

                fragment
                        .binding.person2AchievementsPercentage.text = fragment.resources.getString(
                    R.string.percentage_string,
                    percentage2
                )

                // The count is passed twice: once to select the plural form and once as the format
                // argument shown in the text.
                fragment
                        .binding.person1AchievementsCount.text = fragment.resources.getQuantityString(
                    R.plurals.num_achievements_c,
                    unlockedCount,
                    unlockedCount
                )

                fragment
                        .binding.person2AchievementsCount.text = fragment.resources.getQuantityString(
                    R.plurals.num_achievements_c,
                    friendUnlockedCount,
                    friendUnlockedCount
                )

                // Each row takes a label followed by the first and the second person's values. The
                // week row uses the capitalized days label filled with 7.
                fragment
                        .binding.last7Days.setTexts(
                    fragment.getString(R.string.num_days_capitalized, weekDays),
                    format.format(data.stats1?.numberOfWorkoutsLatestWeek ?: 0),
                    format.format(data.stats2?.numberOfWorkoutsLatestWeek ?: 0)
                )

                fragment
                        .binding.last30Days.setTexts(
                    fragment.getString(R.string.num_days_capitalized, monthDays),
                    format.format(data.stats1?.numberOfWorkoutsLatestMonth ?: 0),
                    format.format(data.stats2?.numberOfWorkoutsLatestMonth ?: 0)
                )

                fragment
                        .binding.totalWorkouts.setTexts(
                    fragment.getString(R.string.total),
                    format.format(progression1?.totalWorkoutsCompleted ?: 0),
                    format.format(progression2?.totalWorkoutsCompleted ?: 0)
                )

                // Challenge percentages are built with a plain string template, so they bypass the
                // grouping formatter, giving for example "40%".
                fragment
                        .binding.currentChallenge.setTexts(
                    fragment.getString(R.string.current),
                    "${progression1?.currentChallengeProgressPercent ?: 0}%",
                    "${progression2?.currentChallengeProgressPercent ?: 0}%"
                )

                fragment
                        .binding.bestChallenge.setTexts(
                    fragment.getString(R.string.best),
                    "${progression1?.bestChallengeProgressPercent ?: 0}%",
                    "${progression2?.bestChallengeProgressPercent ?: 0}%"
                )

                fragment
                        .binding.currentStreak.setTexts(
                    fragment.getString(R.string.current),
                    format.format(progression1?.currentDaysStreakDynamic ?: 0),
                    format.format(progression2?.currentDaysStreakDynamic ?: 0)
                )

                fragment
                        .binding.bestStreak.setTexts(
                    fragment.getString(R.string.best),
                    format.format(progression1?.highestStreakDays ?: 0),
                    format.format(progression2?.highestStreakDays ?: 0)
                )

                // Each of the three time rows passes its value to DateTimeUtils together with the
                // short hours and minutes strings; this row is labeled with the app name.
                fragment
                        .binding.totalTimeSeven.setTexts(
                    fragment.getString(R.string.app_name),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        progression1?.totalSevenWorkoutTime ?: 0,
                        fragment.getString(R.string.short_hours),
                        fragment.getString(R.string.short_minutes)
                    ),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        progression2?.totalSevenWorkoutTime ?: 0,
                        fragment.getString(R.string.short_hours),
                        fragment.getString(R.string.short_minutes)
                    )
                )

                fragment
                        .binding.totalTimeOthers.setTexts(
                    fragment.getString(R.string.others),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        progression1?.totalExternalWorkoutTime ?: 0,
                        fragment.getString(R.string.short_hours),
                        fragment.getString(R.string.short_minutes)
                    ),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        progression2?.totalExternalWorkoutTime ?: 0,
                        fragment.getString(R.string.short_hours),
                        fragment.getString(R.string.short_minutes)
                    )
                )

                // Only totalWorkoutTime is converted with toInt, and the conversion runs inside
                // the safe call, so a null progression or value still yields 0.
                fragment
                        .binding.totalTimeAll.setTexts(
                    fragment.getString(R.string.total),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        progression1?.totalWorkoutTime?.toInt() ?: 0,
                        fragment.getString(R.string.short_hours),
                        fragment.getString(R.string.short_minutes)
                    ),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        progression2?.totalWorkoutTime?.toInt() ?: 0,
                        fragment.getString(R.string.short_hours),
                        fragment.getString(R.string.short_minutes)
                    )
                )

                // Calorie rows use the uncapitalized num_days label and append the short calories
                // unit after a space to each grouped number, as in "1 250" followed by the unit.
                fragment
                        .binding.calories7Days.setTexts(
                    fragment.getString(R.string.num_days, weekDays),
                    "${format.format(data.stats1?.caloriesLatestWeek ?: 0)} ${fragment.getString(
                        R.string.unit_short_calories
                    )}",
                    "${format.format(data.stats2?.caloriesLatestWeek ?: 0)} ${fragment.getString(
                        R.string.unit_short_calories
                    )}"
                )

                fragment
                        .binding.calories30Days.setTexts(
                    fragment.getString(R.string.num_days, monthDays),
                    "${format.format(data.stats1?.caloriesLatestMonth ?: 0)} ${fragment.getString(
                        R.string.unit_short_calories
                    )}",
                    "${format.format(data.stats2?.caloriesLatestMonth ?: 0)} ${fragment.getString(
                        R.string.unit_short_calories
                    )}"
                )

                // The all-time calorie total comes from progression rather than from the stats
                // fields used by the 7- and 30-day rows.
                fragment
                        .binding.caloriesTimeAll.setTexts(
                    fragment.getString(R.string.total),
                    "${format.format(progression1?.totalCalories ?: 0)} ${fragment.getString(
                        R.string.unit_short_calories
                    )}",
                    "${format.format(progression2?.totalCalories ?: 0)} ${fragment.getString(
                        R.string.unit_short_calories
                    )}"
                )

                // The stats group becomes visible only here, after every row above has been
                // written.
                fragment
                        .binding.statsGroup.visibility = View.VISIBLE
            }
        }
    }
}
