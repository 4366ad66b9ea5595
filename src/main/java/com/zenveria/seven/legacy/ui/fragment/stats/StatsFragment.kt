/*
 * Builds the stats screen as a list of recycler items for BaseRecyclerFragment. getAdapterData
 * reads the cached profile and the GetProgressionUseCase result and emits four sections in a fixed
 * order: active days, streak, workouts and active calories. Each section is a title, a subtitle
 * and stat rows. The "last week" figures all use a 7-day window of the challenge days, and the
 * "all time" figures come from the use case totals. Taps on the active-days title, the active-days
 * graph and the weekly progress row all go to onCalendarClicked, which opens the calendar. The
 * calories overlay opens the Google Fit settings screen instead.
 */
package com.zenveria.seven.legacy.ui.fragment.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.profile.CalendarTapped
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem
import com.zenveria.seven.ui.adapter.recycler.item.ProfileActiveDaysItem
import com.zenveria.seven.ui.adapter.recycler.item.ProfileStatOverviewItem
import com.zenveria.seven.ui.adapter.recycler.item.ProfileStatStreakItem
import com.zenveria.seven.ui.adapter.recycler.item.TextItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleDisclosureItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.ui.adapter.recycler.item.WeeklyProgressItem
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutCaloriesGraphItem
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutCaloriesOverviewItem
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils
import org.koin.android.ext.android.inject

class StatsFragment : BaseRecyclerFragment() {

    private val getProgression by inject<GetProgressionUseCase>()

    /**
     * Returns an empty list when the cached profile has no progression, so the screen then shows
     * nothing.
     */
    override fun getAdapterData(): List<AdapterItem<*>> {
        val items = ArrayList<AdapterItem<*>>()
        val profile = AppPreferences.getInstance(baseActivity).myCachedProfile
        val progression = profile.progression ?: return items
        // The use case is called as a function; the current streak comes from the profile's
        // progression, but the record streak, totals and days all come from this result.
        val sevenMonthChallengeResult = getProgression()
        val challenge = sevenMonthChallengeResult.sevenMonthChallenge
        val activeDaysInLastWeek = challenge.getNumActiveDaysInLastDays(7)

        items.add(
            TitleDisclosureItem(
                getString(R.string.active_days),
                if (activeDaysInLastWeek == 0) getString(R.string.you_have_not_been_active)
                else getString(
                    R.string.you_have_been_active_num_times,
                    activeDaysInLastWeek
                )
            )
                .withMargins(0, getSpacing(Spacing.S), 0, 0)
                .withClickListener { onActiveDaysTitleClicked(it) }
        )

        items.add(
            ProfileActiveDaysItem(challenge.days)
                .withMargins(0, getSpacing(Spacing.S), 0, 0)
                .withClickListener { onActiveDaysGraphClicked(it) }
        )

        val currentStreak = progression.currentDaysStreakDynamic
        val streakRecord = sevenMonthChallengeResult.highestAnyWorkoutStreakInDays


        items.add(
            TitleItem()
                .withText(getString(R.string.streak))
                .withMargins(0, getSpacing(Spacing.L), 0, 0)
        )

        items.add(
            TextItem(
                getString(
                    if (currentStreak == 0) R.string.work_out_daily_to_start_streak else R.string.work_out_every_day_to_maintain_streak
                )
            )
                .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0)
        )

        items.add(
            ProfileStatStreakItem(currentStreak, streakRecord)
                .withMargins(0, CommonUtils.getPxFromDp(requireContext(), 25f), 0, 0)
        )

        // workouts
        val activeWorkoutsInLastWeek = challenge.getNumWorkoutsInLastDays(7)
        val anyActiveWorkouts = sevenMonthChallengeResult.anyWorkoutsCompleted
        // Integer division truncates seconds to whole minutes, so 119 seconds shows as 1 minute.
        val minutesInLastWeek = challenge.getTotalDurationInLastDays(7) / 60
        val totalActiveMinutes = sevenMonthChallengeResult.totalActiveSeconds / 60

        items.add(
            TitleItem()
                .withText(getString(R.string.workouts))
                .withMargins(0, getSpacing(Spacing.L), 0, 0)
        )

        items.add(
            TextItem(getString(R.string.your_overall_workouts))
                .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0)
        )

        // The all-time minutes are split into hours and remaining minutes; for example, 135
        // minutes shows as 2 hours and 15 minutes.
        items.add(
            ProfileStatOverviewItem(
                minutesInLastWeek,
                getString(R.string.short_minutes),
                getString(R.string.last_seven_days_full),
                totalActiveMinutes / 60,
                getString(R.string.short_hours),
                totalActiveMinutes % 60,
                getString(R.string.short_minutes),
                getString(R.string.all_time_c)
            )
                .withMargins(0, getSpacing(Spacing.S), 0, 0)
        )

        // This row has no second unit pair, so null is passed for both; the plural unit follows
        // each count, so 1 and 5 can get different word forms.
        items.add(
            ProfileStatOverviewItem(
                activeWorkoutsInLastWeek,
                resources.getQuantityString(
                    R.plurals.num_workouts_pure,
                    activeWorkoutsInLastWeek
                ),
                getString(R.string.last_seven_days_full),
                anyActiveWorkouts,
                resources.getQuantityString(
                    R.plurals.num_workouts_pure,
                    anyActiveWorkouts
                ),
                null,
                null,
                getString(R.string.all_time_c)
            )
                .withMargins(0, getSpacing(Spacing.S), 0, 0)
        )

        items.add(
            WeeklyProgressItem(challenge.days, sevenMonthChallengeResult.totalActiveSeconds == 0)
                .withClickListener { onWeeklyProgressClicked(it) }
                .withMargins(getSpacing(Spacing.SIDE), getSpacing(Spacing.M), getSpacing(Spacing.SIDE), 0)
        )

        // calories
        val hasFilledOutAllRequiredFields = AppPreferences.getInstance(activity).bodyDetailsData.areAllRequiredFieldsSet()
        items.add(
            TitleItem()
                .withText(getString(R.string.active_calories))
                .withMargins(0, getSpacing(Spacing.L), 0, 0)
        )

        items.add(
            TextItem(
                getString(
                    R.string.your_burned_calories_overview
                )
            )
                .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0)
        )

        items.add(
            WorkoutCaloriesOverviewItem(
                challenge.getTotalCaloriesInLastDays(7),
                sevenMonthChallengeResult.totalCalories
            ).withMargins(0, getSpacing(Spacing.S), 0, 0)
        )

        // The graph receives the negated flag, so it shows its overlay only when required body
        // details are missing. The anonymous listener forwards overlay taps to this fragment's own
        // method.
        items.add(
            WorkoutCaloriesGraphItem(!hasFilledOutAllRequiredFields, challenge.days, object : WorkoutCaloriesGraphItem.CaloriesGraphOverlayClickListener {
                override fun onCaloriesGraphOverlayClicked() {
                    this@StatsFragment.onCaloriesGraphOverlayClicked()
                }
            }).withMargins(getSpacing(Spacing.SIDE), getSpacing(Spacing.M), getSpacing(Spacing.SIDE), 0)
        )

        // When details are missing, a small spacer and an explanatory footer end the list.
        // Returning here skips the larger closing spacer, so each path ends with exactly one
        // spacer.
        if (!hasFilledOutAllRequiredFields) {
            items.add(
                EmptyItem()
                    .withHeight(getSpacing(Spacing.S))
            )

            items.add(
                FooterItem()
                    .withLabel(getString(R.string.enter_body_details_no_google_fit_footer))
                    .withMargins(getSpacing(Spacing.M), 0, getSpacing(Spacing.M), getSpacing(Spacing.M))
            )

            return items
        }

        items.add(
            EmptyItem()
                .withHeight(getSpacing(Spacing.M))
        )

        return items
    }


    private fun onActiveDaysTitleClicked(v: View) {
        onCalendarClicked()
    }

    private fun onActiveDaysGraphClicked(v: View) {
        onCalendarClicked()
    }

    private fun onWeeklyProgressClicked(v: View) {
        onCalendarClicked()
    }

    /**
     * Sends the event through AnalyticsController.instance rather than the injected controller
     * used in the social modal. The third argument is the string form of false.
     */
    private fun onCalendarClicked() {
        AnalyticsController.instance.sendEvent(CalendarTapped())
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.CALENDAR,
            false.toString()
        )
    }

    /**
     * Unlike onCalendarClicked, this call passes a Boolean true and the Profile referrer value, so
     * it uses a different startActivity overload.
     */
    fun onCaloriesGraphOverlayClicked() {
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.SETTINGS_GOOGLE_FIT,
            true,
            Referrer.PROFILE.value
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_stats, container, false)

        // Assigns the base class's recyclerView from this layout before the calls below use it.
        recyclerView = v.findViewById(R.id.recyclerView)
        recyclerView.isVerticalScrollBarEnabled = false
        // A duration of 0 is passed to the base class's change animation setting.
        changeAnimationDuration(0L)
        refreshRecyclerView()
        return setupWithBaseView(v)
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume, so returning to this screen restores it.
        title = getString(R.string.stats)
    }
}
