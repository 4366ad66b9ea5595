/*
 * Shows a side-by-side comparison of workout and achievement statistics for two profiles that
 * arrive as serialized strings in the fragment arguments. In onCreate both strings are parsed and
 * handed to the view model, which is asked again for fresh data on every resume and every
 * pull-to-refresh. The view model's profileData feed fills the header pictures, names and
 * achievements button, while compareData fills every stats row, stops the refresh spinner and
 * reveals the stats group. The swipe layout field is assigned in onCreateView, before
 * onViewCreated registers the compareData observer that writes to it.
 */
package com.zenveria.seven.ui.screens.friendscomparestats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentCompareStatsBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.profile.ViewCompareAchievementsTapped
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.dialog.ProfileImageDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class FriendsCompareStatsFragment : BrowsableBaseFragment() {

    private val viewModel: FriendsCompareStatsViewModel by viewModel()
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var binding: FragmentCompareStatsBinding

    companion object {
        /**
         * Both keys hold profile strings that onCreate turns back into ROProfile objects with
         * ROProfile.fromString.
         */
        private const val ARG_PERSON_1 = "com.zenveria.seven.ui.screens.FriendsCompareStatsFragment.ARG_PERSON_1"
        private const val ARG_PERSON_2 = "com.zenveria.seven.ui.screens.FriendsCompareStatsFragment.ARG_PERSON_2"

        @JvmStatic
        fun newInstance(person1: String, person2: String) = FriendsCompareStatsFragment().apply {
            arguments = bundleOf(
                ARG_PERSON_1 to person1,
                ARG_PERSON_2 to person2
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws IllegalStateException when no bundle was set, so a fragment built without
        // newInstance fails here instead of silently skipping the fetch in the let block below.
        requireArguments()

        // The analytics controller, API coordinator and event bus subscription are all set up
        // before fetchAllData runs below.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.apiCoordinator = apiCoordinator
        // Balanced by unsubscribeFromEventBus in onDestroy, so the subscription outlives view
        // recreation and ends only with the fragment itself.
        viewModel.subscribeToEventBus()

        arguments?.let { args ->
            val parsedPerson1 = ROProfile.fromString(args.getString(ARG_PERSON_1)!!)!!
            val parsedPerson2 = ROProfile.fromString(args.getString(ARG_PERSON_2)!!)!!
            // Runs once per fragment creation; onResume then calls refreshData, so on first start
            // both requests run.
            viewModel.fetchAllData(parsedPerson1, parsedPerson2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the inflater and
        // container parameters.
        binding = FragmentCompareStatsBinding.inflate(layoutInflater)

        // The wrapped view returned by setupWithBaseView, not binding.root, is what this method
        // returns.
        val view = setupWithBaseView(binding.root)

        binding.swipeRefreshLayout.let { swipeRefreshLayout ->
            setSwipeRefreshLayout(swipeRefreshLayout)
        }

        title = getString(R.string.compare_stats)

        // The title is set again once the view's message queue runs, after the current creation
        // steps have finished, and a third time in onViewCreated.
        view.post {
            title = getString(R.string.compare_stats)
        }

        return view
    }

    override fun onDestroy() {
        // Ends the subscription made in onCreate before the base class tears down.
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Requests new data on each resume, including the first one right after onCreate.
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = getString(R.string.compare_stats)

        // Observed with viewLifecycleOwner so the observer goes away with the view; each emission
        // replaces the click listeners, so they always open the latest pictures.
        viewModel.profileData.observe(viewLifecycleOwner) { data ->
            binding.compareStatsHeader.person1Image.run {
                setOnClickListener {
                    ProfileImageDialog.newInstance(activity).openDialog(data.profile1.profilePicture, false)
                }
            }

            binding.compareStatsHeader.person2Image.run {
                setOnClickListener {
                    ProfileImageDialog.newInstance(activity).openDialog(data.profile2.profilePicture, false)
                }
            }

            binding.compareStatsHeader.person1Image.loadRemoteImage(data.profile1.profilePicture)
            // The first profile is labelled with the R.string.me text rather than its own name,
            // while the second shows its first name.
            binding.compareStatsHeader.person1Name.text = getString(R.string.me)
            binding.compareStatsHeader.person2Image.loadRemoteImage(data.profile2.profilePicture)
            binding.compareStatsHeader.person2Name.text = data.profile2.firstName

            binding.achievementsButton.setOnClickListener {
                // The analytics event carries the second profile's connection status.
                AnalyticsController.instance.sendEvent(ViewCompareAchievementsTapped(data.profile2.profileConnectionStatus))

                // The achievements screen receives two profile strings, the first taken from the
                // cached own profile in AppPreferences rather than from data.profile1.
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.COMPARE_ACHIEVEMENTS,
                    arrayOf(
                        AppPreferences.getInstance(baseActivity).myCachedProfile.toString(),
                        data.profile2.toString()
                    )
                )
            }
        }

        // Every compareData emission ends the pull-to-refresh spinner.
        viewModel.compareData.observe(viewLifecycleOwner) { data ->
            swipeRefreshLayout.isRefreshing = false

            // The cast assumes the locale's default NumberFormat is a DecimalFormat and throws
            // ClassCastException otherwise.
            val formatter = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat

            val symbols: DecimalFormatSymbols = formatter.decimalFormatSymbols
            // With a space as grouping separator, 12345 formats as "12 345" whatever the locale's
            // own separator is.
            symbols.groupingSeparator = ' '
            // The getter hands back a copy of the symbols, so the new separator only takes effect
            // once it is set back here.
            formatter.decimalFormatSymbols = symbols

            val person1Progression = data.stats1?.progression
            val person2Progression = data.stats2?.progression
            // The first count comes from data.rewardedCount, the second from the other profile's
            // progression, which counts as 0 when missing.
            val person1AchievementsUnlockedInt = data.rewardedCount
            val person2AchievementsUnlockedInt = person2Progression?.totalAchievementsUnlocked ?: 0
            // Truncated toward zero: 7 of 30 achievements gives 23.33, shown as 23. With
            // achievementCount 0 the float division gives Infinity, which toInt turns into
            // Int.MAX_VALUE, or NaN for 0 of 0, which becomes 0.
            val person1AchievementsPercentage = ((person1AchievementsUnlockedInt.toFloat() / data.achievementCount) * 100).toInt()
            val person2AchievementsPercentage = ((person2AchievementsUnlockedInt.toFloat() / data.achievementCount) * 100).toInt()

            binding.person1AchievementsPercentage.text =
                resources.getString(R.string.percentage_string, person1AchievementsPercentage)

            binding.person2AchievementsPercentage.text =
                resources.getString(R.string.percentage_string, person2AchievementsPercentage)

            // getQuantityString picks the plural form from the count and also inserts the count
            // into the text.
            binding.person1AchievementsCount.text = resources.getQuantityString(
                R.plurals.num_achievements_c,
                person1AchievementsUnlockedInt,
                person1AchievementsUnlockedInt
            )
            binding.person2AchievementsCount.text = resources.getQuantityString(
                R.plurals.num_achievements_c,
                person2AchievementsUnlockedInt,
                person2AchievementsUnlockedInt
            )

            // The same day counts label both the workout rows and the calories rows below.
            val days7 = 7
            binding.last7Days.run {
                // setTexts takes the row label, then the first person's value, then the second's;
                // missing stats show as 0.
                setTexts(
                    getString(R.string.num_days_capitalized, days7),
                    formatter.format(data.stats1?.numberOfWorkoutsLatestWeek ?: 0),
                    formatter.format(data.stats2?.numberOfWorkoutsLatestWeek ?: 0)
                )
            }

            val days30 = 30
            binding.last30Days.run {
                setTexts(
                    getString(R.string.num_days_capitalized, days30),
                    formatter.format(data.stats1?.numberOfWorkoutsLatestMonth ?: 0),
                    formatter.format(data.stats2?.numberOfWorkoutsLatestMonth ?: 0)
                )
            }

            binding.totalWorkouts.run {
                setTexts(
                    getString(R.string.total),
                    formatter.format(person1Progression?.totalWorkoutsCompleted ?: 0),
                    formatter.format(person2Progression?.totalWorkoutsCompleted ?: 0)
                )
            }

            // Challenge progress percentages get a literal % appended instead of going through the
            // formatter.
            binding.currentChallenge.run {
                setTexts(
                    getString(R.string.current),
                    "${person1Progression?.currentChallengeProgressPercent ?: 0}%",
                    "${person2Progression?.currentChallengeProgressPercent ?: 0}%"
                )
            }

            binding.bestChallenge.run {
                setTexts(
                    getString(R.string.best),
                    "${person1Progression?.bestChallengeProgressPercent ?: 0}%",
                    "${person2Progression?.bestChallengeProgressPercent ?: 0}%"
                )
            }

            binding.currentStreak.run {
                setTexts(
                    getString(R.string.current),
                    formatter.format(person1Progression?.currentDaysStreakDynamic ?: 0),
                    formatter.format(person2Progression?.currentDaysStreakDynamic ?: 0)
                )
            }

            binding.bestStreak.run {
                setTexts(
                    getString(R.string.best),
                    formatter.format(person1Progression?.highestStreakDays ?: 0),
                    formatter.format(person2Progression?.highestStreakDays ?: 0)
                )
            }

            // Seconds are turned into an hours and minutes string using the localized short unit
            // labels.
            binding.totalTimeSeven.run {
                setTexts(
                    getString(R.string.app_name),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        person1Progression?.totalSevenWorkoutTime ?: 0,
                        getString(R.string.short_hours),
                        getString(R.string.short_minutes)
                    ),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        person2Progression?.totalSevenWorkoutTime ?: 0,
                        getString(R.string.short_hours),
                        getString(R.string.short_minutes)
                    )
                )
            }
            binding.totalTimeOthers.run {
                setTexts(
                    getString(R.string.others),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        person1Progression?.totalExternalWorkoutTime ?: 0,
                        getString(R.string.short_hours),
                        getString(R.string.short_minutes)
                    ),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        person2Progression?.totalExternalWorkoutTime ?: 0,
                        getString(R.string.short_hours),
                        getString(R.string.short_minutes)
                    )
                )
            }

            // totalWorkoutTime is narrowed with toInt before conversion, unlike the two time rows
            // above.
            binding.totalTimeAll.run {
                setTexts(
                    getString(R.string.total),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        person1Progression?.totalWorkoutTime?.toInt() ?: 0,
                        getString(R.string.short_hours),
                        getString(R.string.short_minutes)
                    ),
                    DateTimeUtils.getHoursMinutesFromSeconds(
                        person2Progression?.totalWorkoutTime?.toInt() ?: 0,
                        getString(R.string.short_hours),
                        getString(R.string.short_minutes)
                    )
                )
            }

            // The calories rows use R.string.num_days, while the workout rows use
            // R.string.num_days_capitalized.
            binding.calories7Days.run {
                setTexts(
                    getString(R.string.num_days, days7),
                    "${formatter.format(data.stats1?.caloriesLatestWeek ?: 0)} ${getString(R.string.unit_short_calories)}",
                    "${formatter.format(data.stats2?.caloriesLatestWeek ?: 0)} ${getString(R.string.unit_short_calories)}"
                )
            }
            binding.calories30Days.run {
                setTexts(
                    getString(R.string.num_days, days30),
                    "${formatter.format(data.stats1?.caloriesLatestMonth ?: 0)} ${getString(R.string.unit_short_calories)}",
                    "${formatter.format(data.stats2?.caloriesLatestMonth ?: 0)} ${getString(R.string.unit_short_calories)}"
                )
            }
            binding.caloriesTimeAll.run {
                setTexts(
                    getString(R.string.total),
                    "${formatter.format(person1Progression?.totalCalories ?: 0)} ${getString(R.string.unit_short_calories)}",
                    "${formatter.format(person2Progression?.totalCalories ?: 0)} ${getString(R.string.unit_short_calories)}"
                )
            }

            // The stats stay hidden until the first compareData emission reaches this line.
            binding.statsGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the layout for the compareData observer and wires the pull gesture to the same
     * refreshData call that onResume makes.
     */
    fun setSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout

        this.swipeRefreshLayout.let { refreshLayout ->
            refreshLayout.isEnabled = true
            refreshLayout.setOnRefreshListener {
                viewModel.refreshData()
            }
            refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(requireActivity(), R.color.text_color_accent)
            )
            // The 240 dp pull distance is converted to pixels for the current screen density.
            refreshLayout.setDistanceToTriggerSync(
                CommonUtils.getPxFromDp(requireActivity(), 240f)
            )
        }
    }
}
