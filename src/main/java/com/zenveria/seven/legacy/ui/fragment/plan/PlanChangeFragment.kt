/*
 * Lets the user choose the weekdays their workout plan runs on. getAdapterData builds a centred
 * heading and a day picker seeded with the stored planDays. Each change from the picker is written
 * to the workout schedule config, reported to analytics with the settings referrer, and then
 * passed to the optional listener. onCreateView inflates the shared recycler layout, attaches its
 * list, requests a refresh and sets the change animation duration to zero before wrapping the root
 * in the base view.
 */
package com.zenveria.seven.legacy.ui.fragment.plan

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.editWsConfig
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleDaysChanged
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.Onboarding14SelectDaysItem
import com.zenveria.seven.ui.adapter.recycler.item.TextItem
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing

import java.util.Objects

class PlanChangeFragment(
    private val planChangeListener: PlanChangeListener? = null
) :
    BaseRecyclerFragment() {
    /**
     * The picker receives a Map from day number to a selected flag. It is copied into a new
     * mutable map before storing, so the saved config does not share the picker's map.
     */
    override fun getAdapterData(): List<AdapterItem<*>> {
        return arrayListOf(
            EmptyItem().withHeight(getSpacing(Spacing.S)),
            TextItem(getString(R.string.schedule_workouts))
                .withTextGravity(Gravity.CENTER)
                .withTextAppearance(R.style.TextAppearance_Seven_Body1_Medium),
            EmptyItem().withHeight(getSpacing(Spacing.M)),
            Onboarding14SelectDaysItem(
                appPreferences.wsConfig.planDays,
            ) { days: Map<Int, Boolean> ->
                appPreferences.editWsConfig { planDays = days.toMutableMap() }

                // The event reads wsConfig back after the edit, so it carries the days just saved.
                // requireNonNull throws if that config is null.
                AnalyticsController.instance.sendEvent(
                    WorkoutScheduleDaysChanged(
                        Objects.requireNonNull(
                            appPreferences.wsConfig
                        ), Referrer.SETTINGS_SCREEN
                    )
                )

                // The listener runs last, once the new days are saved and reported. An instance
                // the system recreated through the no-argument constructor has none.
                planChangeListener?.onPlanChange()
            },
            EmptyItem().withHeight(getSpacing(Spacing.L))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_recycler_view, container, false)
        setRecyclerView(root.findViewById<SevenRecyclerView>(R.id.recyclerView))
        refreshRecyclerView()
        // A change animation duration of zero lets toggled day rows update without an animated
        // transition.
        changeAnimationDuration(0)

        return setupWithBaseView(root)
    }

    /**
     * Implemented by whoever creates the fragment and needs to act after the plan days have been
     * saved.
     */
    interface PlanChangeListener {
        fun onPlanChange()
    }
}
