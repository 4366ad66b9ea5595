/*
 * Builds the statistics screen as an ordered list of recycler items from the cached profile's
 * progression and the seven-month challenge data. The sections are active days, streak, workout
 * minutes and counts, weekly progress, and calories. onCreateView prepares the list view and calls
 * refreshRecyclerView. onResume sets the toolbar title. The click handlers open the calendar or
 * the Google Fit settings screen, and calendar taps also send an analytics event.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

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
import com.zenveria.seven.ui.view.SevenRecyclerView
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils

/**
 * The class declares no fields of its own. Every value is read again from preferences and the
 * challenge singleton each time the item list is built.
 */
class StatsFragment: BaseRecyclerFragment() {

    /**
     * Items are appended top to bottom, so the order of the add calls is the order on screen. Most
     * sections are a title, a secondary body text and a stat item, and the spacing between them
     * comes from top margins.
     */
    override fun getAdapterData(): MutableList<AdapterItem<*>> {

        val items = mutableListOf<AdapterItem<*>>()

        val appPreferences = AppPreferences.getInstance(baseActivity)
        val roProfile = appPreferences.myCachedProfile
        // Without progression data the method returns the empty list, so the screen shows no
        // sections at all.
        val roProgression = roProfile.progression ?: return items

        val challenge = SevenMonthChallengeController.getInstance().sevenMonthChallenge
        // The duration and calorie queries use this value, while the active-day and workout counts
        // pass a literal 7. Both cover the same seven-day window, so changing one without the
        // other would split the window.
        val lastSevenDays = 7

        // Active days.
        val numActiveDaysInLastSevenDays = challenge.getNumActiveDaysInLastDays(7)

        // The title, the text and the day grid all call onCalendarClicked, so a tap on any of the
        // three opens the calendar.
        val titleActive = TitleDisclosureItem(getString(R.string.active_days))
            .withMargins(0, getSpacing(Spacing.S), 0, 0)
            .withClickListener { onCalendarClicked() }
        items.add(titleActive)
        val textActive = TextItem(
            if (numActiveDaysInLastSevenDays == 0) {
                getString(R.string.you_have_not_been_active)
            } else {
                getString(R.string.you_have_been_active_num_times, numActiveDaysInLastSevenDays)
            }
        )
            .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
            .withClickListener { onCalendarClicked() }
            .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0)
        items.add(textActive)
        val statsActiveDays = ProfileActiveDaysItem(challenge.days)
            .withMargins(0, getSpacing(Spacing.S), 0, 0)
            .withClickListener { onCalendarClicked() }
        items.add(statsActiveDays)

        // Streaks.
        val currentStreak = roProgression.currentDaysStreakDynamic
        val bestStreak = roProgression.highestStreakDays

        val titleStreak = TitleItem()
            .withText(getString(R.string.streak))
            .withMargins(0, getSpacing(Spacing.L), 0, 0)
        items.add(titleStreak)
        val textStreak = TextItem(
            if (currentStreak == 0) {
                getString(R.string.work_out_daily_to_start_streak)
            } else {
                getString(R.string.work_out_every_day_to_maintain_streak)
            }
        )
            .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
            .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0)
        items.add(textStreak)
        val statsStreak = ProfileStatStreakItem(currentStreak, bestStreak)
            .withMargins(0, CommonUtils.getPxFromDp(requireContext(), 25f), 0, 0)
        items.add(statsStreak)

        // Workouts.
        val numWorkoutsCompletedInLastSevenDays = challenge.getNumWorkoutsInLastDays(7)
        val numWorkoutsCompletedSinceAlwaysEver = challenge.anyWorkoutsCompleted
        // Integer division truncates, so 119 becomes 1 and anything under 60 becomes 0.
        val numMinutesInLastSevenDays = challenge.getTotalDurationInLastDays(lastSevenDays) / 60
        val numMinutesSinceAlwaysEver = challenge.totalActiveSeconds / 60

        val titleWorkouts = TitleItem()
            .withText(getString(R.string.workouts))
            .withMargins(0, getSpacing(Spacing.L), 0, 0)
        items.add(titleWorkouts)

        // Minutes.
        val textTimes = TextItem(getString(R.string.your_overall_workouts))
            .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
            .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0)
        items.add(textTimes)
        // The all-time value is split into hours and leftover minutes. For example, 7500 seconds
        // gives 125 minutes, shown as 2 hours and 5 minutes. The seven-day value is shown in
        // minutes only.
        val statsTimes = ProfileStatOverviewItem(
            numMinutesInLastSevenDays,
            getString(R.string.short_minutes),
            getString(R.string.last_seven_days_full),
            numMinutesSinceAlwaysEver / 60,
            getString(R.string.short_hours),
            numMinutesSinceAlwaysEver % 60,
            getString(R.string.short_minutes),
            getString(R.string.all_time_c)
        )
            .withMargins(0, getSpacing(Spacing.S), 0, 0)
        items.add(statsTimes)

        // Workouts.
        val statsWorkouts = ProfileStatOverviewItem(
            numWorkoutsCompletedInLastSevenDays,
            resources.getQuantityString(R.plurals.num_workouts_pure, numWorkoutsCompletedInLastSevenDays),
            getString(R.string.last_seven_days_full),
            numWorkoutsCompletedSinceAlwaysEver,
            resources.getQuantityString(R.plurals.num_workouts_pure, numWorkoutsCompletedSinceAlwaysEver),
            null,
            null,
            getString(R.string.all_time_c)
        )
            .withMargins(0, getSpacing(Spacing.S), 0, 0)
        items.add(statsWorkouts)

        // Weekly.
        val isAnyWorkoutCompleted = roProgression.totalWorkoutTime == 0L

        val statsWeekly = WeeklyProgressItem(
            challenge.days,
            isAnyWorkoutCompleted
        )
            .withClickListener { onCalendarClicked() }
            .withMargins(0, getSpacing(Spacing.M), 0, 0)
        items.add(statsWeekly)

        // Calories.
        val wereAllGoogleFitFieldsSet = AppPreferences.getInstance(activity).googleFitBodyData.areAllRequiredFieldsSet()

        val titleCalories = TitleItem()
            .withText(getString(R.string.active_calories))
            .withMargins(0, getSpacing(Spacing.L), 0, 0)
        items.add(titleCalories)
        val textCalories = TextItem(getString(R.string.your_burned_calories_overview))
            .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
            .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0)
        items.add(textCalories)
        val statsCalories = WorkoutCaloriesOverviewItem(challenge.getTotalCaloriesInLastDays(lastSevenDays), challenge.totalCalories)
            .withMargins(0, getSpacing(Spacing.S), 0, 0)
        items.add(statsCalories)
        // Inside the anonymous object, this refers to the listener, so the qualified
        // this@StatsFragment is needed to reach the fragment's own handler.
        val statsCaloriesGraph = WorkoutCaloriesGraphItem(!wereAllGoogleFitFieldsSet, challenge.days, object : WorkoutCaloriesGraphItem.CaloriesGraphOverlayClickListener {
            override fun onCaloriesGraphOverlayClicked() {
                this@StatsFragment.onCaloriesGraphOverlayClicked()
            }
        })
            .withMargins(0, getSpacing(Spacing.M), 0, 0)
        items.add(statsCaloriesGraph)

        // When body data is incomplete, a small spacer and a footer asking for body details close
        // the list. Otherwise only a larger spacer is added, so the list always ends with bottom
        // padding.
        if (!wereAllGoogleFitFieldsSet) {
            items.add(EmptyItem().withHeight(getSpacing(Spacing.S)))
            items.add(
                FooterItem()
                    .withLabel(getString(R.string.enter_body_details_footer))
                    .withMargins(getSpacing(Spacing.M), 0, getSpacing(Spacing.M), getSpacing(Spacing.M))
            )
        } else {
            items.add(EmptyItem().withHeight(getSpacing(Spacing.M)))
        }

        return items
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // recyclerView is assigned here before refreshRecyclerView is called further down.
        val view = setupWithBaseView(inflater, container, R.layout.fragment_scrolling_recycler_view)

        recyclerView = view.findViewById<SevenRecyclerView>(R.id.recyclerView)
        recyclerView.isVerticalScrollBarEnabled = false
        // Pull-to-refresh is turned off for this screen, even though the layout contains a refresh
        // container.
        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        // The change animation duration is set to zero before the first refresh.
        changeAnimationDuration(0L)
        refreshRecyclerView()

        return view
    }

    override fun onResume() {
        super.onResume()

        // The title is only changed when the app bar layout is present; if it is null, nothing
        // happens.
        sevenAppBarLayout?.changeToolbarTitle(getString(R.string.stats))
    }

    private fun onCalendarClicked() {
        // The analytics event is sent before the calendar screen is started, once per tap.
        AnalyticsController.getInstance().sendEvent(CalendarTapped())
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.CALENDAR, "false")
    }

    /**
     * Opens the Google Fit settings screen and passes the profile referrer value. The graph
     * overlay listener in getAdapterData reaches this method.
     */
    fun onCaloriesGraphOverlayClicked() {
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.SETTINGS_GOOGLE_FIT,
            true,
            Referrer.PROFILE.value
        )
    }
}
