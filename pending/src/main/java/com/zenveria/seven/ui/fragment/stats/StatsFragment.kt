/*
 * Builds the stats screen as one flat list of recycler items in four sections: active days,
 * streak, workouts and active calories. Each section is a title, an optional subtitle and data
 * items, spaced by margins from the Spacing scale. Its figures come from the cached profile's
 * progression and from the seven-month challenge controller. onCreateView binds the recycler view
 * first, then calls refreshRecyclerView and wraps the layout with setupWithBaseView.
 * Calendar-related items open the calendar screen, and the calories graph overlay opens the Google
 * Fit settings.
 */
package com.zenveria.seven.ui.fragment.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.profile.CalendarTapped
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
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
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutCaloriesOverviewItem
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils

class StatsFragment : BaseRecyclerFragment() {
    /**
     * This is shared by the active-days title, the days strip and the weekly progress item. It
     * sends CalendarTapped before starting the calendar screen, passing the string "false" as the
     * extra argument.
     */
    private fun onCalendarClicked() {
        AnalyticsController.getInstance().sendEvent(CalendarTapped())
        WorkoutBrowsableActivity.startActivity(
            baseActivity, InnerFragmentType.CALENDAR, "false"
        )
    }

    /**
     * The order of the add calls is the display order. If the cached profile has no progression,
     * an empty list is returned and the whole screen stays blank.
     */
    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        val adapterItems = ArrayList<AdapterItem<*>>()
        val profile = AppPreferences.getInstance(baseActivity).myCachedProfile
        val progression = profile.progression ?: return adapterItems
        val challenge = SevenMonthChallengeController.getInstance().sevenMonthChallenge

        // activeDays counts the last 7 days. Zero selects the "not active" subtitle; any other
        // count is formatted into the plural-style text, for example 3 gives the "active 3 times"
        // message.
        val activeDays = challenge.getNumActiveDaysInLastDays(7)

        // ACTIVE DAYS
        adapterItems.add(
            TitleDisclosureItem(
                getString(R.string.active_days), if (activeDays == 0) getString(R.string.you_have_not_been_active) else getString(
                    R.string.you_have_been_active_num_times, activeDays
                )
            )
                .withMargins(0, getSpacing(Spacing.S), 0, 0)
                .withClickListener { onCalendarClicked() })
        // The days strip receives every challenge day, not only the last seven.
        adapterItems.add(
            ProfileActiveDaysItem(challenge.days)
                .withMargins(0, getSpacing(Spacing.S), 0, 0)
                .withClickListener { onCalendarClicked() })

        // STREAK
        val currentStreak = progression.currentDaysStreakDynamic
        val highestStreak = progression.highestStreakDays
        adapterItems.add(
            TitleItem()
                .withText(getString(R.string.streak))
                .withMargins(0, getSpacing(Spacing.L), 0, 0))
        // A current streak of 0 selects the prompt to start a streak. Any other value selects the
        // prompt to maintain it.
        adapterItems.add(
            TextItem(getString(
                if (currentStreak == 0)
                    R.string.work_out_daily_to_start_streak
                else R.string.work_out_every_day_to_maintain_streak
            ))
                .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0))
        // This margin is a fixed 25dp converted to pixels rather than a Spacing value.
        adapterItems.add(ProfileStatStreakItem(currentStreak, highestStreak)
            .withMargins(0, CommonUtils.getPxFromDp(requireContext(), 25f), 0, 0))

        // WORKOUTS
        val workoutsInDays = challenge.getNumWorkoutsInLastDays(7)
        val allWorkouts = challenge.anyWorkoutsCompleted

        // Seconds become minutes by integer division, so leftover seconds are dropped: 150 s gives
        // 2 min.
        val workoutDurationInMinutes = challenge.getTotalDurationInLastDays(7) / 60
        val allDurationInMinutes = challenge.totalActiveSeconds / 60

        adapterItems.add(
            TitleItem()
                .withText(getString(R.string.workouts))
                .withMargins(0, getSpacing(Spacing.L), 0, 0))
        adapterItems.add(
            TextItem(getString(R.string.your_overall_workouts))
                .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0))

        // The last-seven-days figure is shown in minutes only, while the all-time figure is split
        // into hours and minutes: 135 total minutes gives 135 / 60 = 2 h and 135 % 60 = 15 min.
        adapterItems.add(ProfileStatOverviewItem(
            workoutDurationInMinutes, getString(R.string.short_minutes),
            getString(R.string.last_seven_days_full),
            allDurationInMinutes / 60, getString(R.string.short_hours),
            allDurationInMinutes % 60, getString(R.string.short_minutes),
            getString(R.string.all_time_c))
            .withMargins(0, getSpacing(Spacing.S), 0, 0))

        // Workout counts have no second unit, so the second value and label are null. Each label's
        // plural form is chosen by its own count, so 1 and 5 workouts get different strings.
        adapterItems.add(ProfileStatOverviewItem(
            workoutsInDays, resources.getQuantityString(R.plurals.num_workouts_pure, workoutsInDays),
            getString(R.string.last_seven_days_full),
            allWorkouts, resources.getQuantityString(R.plurals.num_workouts_pure, allWorkouts),
            null, null, getString(R.string.all_time_c))
            .withMargins(0, getSpacing(Spacing.S), 0, 0))

        // The weekly progress item is told whether no workout time has been logged at all,
        // comparing the total against the Long 0L.
        val noTimeLogged = progression.totalWorkoutTime == 0L

        adapterItems.add(WeeklyProgressItem(challenge.days, noTimeLogged)
            .withClickListener { onCalendarClicked() }
            .withMargins(getSpacing(Spacing.SIDE), getSpacing(Spacing.M), getSpacing(Spacing.SIDE), 0))

        // CALORIES
        val showPlaceholderItem = !AppPreferences.getInstance(activity).bodyDetailsData.areAllRequiredFieldsSet()
        // showPlaceholderItem is true when the body details are missing any required field. It is
        // passed to the graph item and also decides which trailing items are added below.
        adapterItems.add(
            TitleItem()
                .withText(getString(R.string.active_calories))
                .withMargins(0, getSpacing(Spacing.L), 0, 0))
        adapterItems.add(
            TextItem(getString(R.string.your_burned_calories_overview))
                .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0))
        adapterItems.add(WorkoutCaloriesOverviewItem(
            challenge.getTotalCaloriesInLastDays(7),
            challenge.totalCalories)
            .withMargins(0, getSpacing(Spacing.S), 0, 0))
        // The graph item receives onCaloriesGraphOverlayClicked as its tap callback.
        adapterItems.add(WorkoutCaloriesGraphItem(
            showPlaceholderItem, challenge.days
        ) { onCaloriesGraphOverlayClicked() }
            .withMargins(getSpacing(Spacing.SIDE), getSpacing(Spacing.M), getSpacing(Spacing.SIDE), 0))

        // With incomplete body details, a small S spacer and a footer prompting for body details
        // end the list. Otherwise a larger M spacer serves as bottom padding.
        if (showPlaceholderItem) {
            adapterItems.add(EmptyItem().withHeight(getSpacing(Spacing.S)))
            adapterItems.add(FooterItem()
                .withLabel(getString(R.string.enter_body_details_no_google_fit_footer))
                .withMargins(getSpacing(Spacing.M), 0, getSpacing(Spacing.M), getSpacing(Spacing.M)))

        } else {
            adapterItems.add(EmptyItem().withHeight(getSpacing(Spacing.M)))
        }

        return adapterItems
    }

    /**
     * Opens the Google Fit settings screen with the profile referrer value. It is public and
     * reached from the graph item's callback.
     */
    fun onCaloriesGraphOverlayClicked() {
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.SETTINGS_GOOGLE_FIT,
            true,
            Referrer.PROFILE.value
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_stats, container, false)
        // recyclerView must be assigned before refreshRecyclerView runs below, because the refresh
        // fills this view.
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.isVerticalScrollBarEnabled = false

        changeAnimationDuration(0L)

        refreshRecyclerView()

        return setupWithBaseView(view)
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it is applied again when the user returns from the
        // calendar or settings screens.
        setTitle(getString(R.string.stats))
    }
}
