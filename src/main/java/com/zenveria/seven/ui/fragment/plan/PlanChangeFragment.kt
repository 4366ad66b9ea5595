/*
 * Lets the user choose the weekdays of their workout schedule. It shows a centred heading between
 * spacers and a day picker filled with the stored plan days. Each change from the picker goes
 * through three steps in order: it is saved into the preferences' schedule config, reported to
 * analytics with the settings-screen referrer, and passed to an optional listener. The listener
 * arrives through the constructor.
 */
package com.zenveria.seven.ui.fragment.plan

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
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing

class PlanChangeFragment(private val planChangeListener: PlanChangeListener? = null) : BaseRecyclerFragment() {

    override fun getAdapterData() = mutableListOf<AdapterItem<*>>().apply {
        add(EmptyItem().withHeight(getSpacing(Spacing.S)))

        add(
            TextItem(getString(R.string.schedule_workouts))
                .withTextGravity(Gravity.CENTER)
                .withTextAppearance(R.style.TextAppearance_Seven_Body1_Medium)
        )

        add(EmptyItem().withHeight(getSpacing(Spacing.M)))

        add(
            Onboarding14SelectDaysItem(appPreferences.wsConfig.planDays) { planDays ->
                appPreferences.editWsConfig {
                    // toMutableMap stores a new copy, so the saved config does not share the
                    // picker's map instance.
                    this.planDays = planDays.toMutableMap()
                }

                // wsConfig is read again after the edit block rather than captured before it. The
                // event is built from the config as it stands once the edit has run.
                AnalyticsController.getInstance().sendEvent(
                    WorkoutScheduleDaysChanged(appPreferences.wsConfig, Referrer.SETTINGS_SCREEN)
                )

                // The listener is told last, once the new days are stored and reported. An instance
                // the system recreated through the no-argument constructor has none.
                planChangeListener?.onPlanChange()
            }
        )
        add(EmptyItem().withHeight(getSpacing(Spacing.L)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_recycler_view, container, false)

        recyclerView = view.findViewById(R.id.recyclerView)

        refreshRecyclerView()
        changeAnimationDuration(0)

        return setupWithBaseView(view)
    }

    /**
     * Implemented by whoever creates this fragment. onPlanChange runs once for each day change,
     * after that change has been saved and reported.
     */
    interface PlanChangeListener {
        fun onPlanChange()
    }
}
