/*
 * Shows a schedule editor as a recycler list: spacers around a centred heading and a day selector
 * seeded with the stored plan days. Each change from the selector writes the new days into the
 * stored workout schedule config. It then sends an analytics event built from that config and
 * tells the optional listener. The listener comes only through the constructor and defaults to
 * null, so callers may omit it.
 */
package com.zenveria.seven.ui.fragment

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

/**
 * The listener is nullable with a null default, so every use of it must go through a safe call.
 */
class PlanChangeFragment(private val planChangeListener: PlanChangeListener? = null) : BaseRecyclerFragment() {
    //region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val baseView =
            setupWithBaseView(inflater, container, R.layout.fragment_recycler_view)
        setRecyclerView(baseView.findViewById(R.id.recyclerView))
        refreshRecyclerView()
        // Animation duration is set to zero after the first refresh, with the list already
        // populated.
        changeAnimationDuration(0L)
        return baseView
    }

    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        return mutableListOf<AdapterItem<*>>().apply {
            add(EmptyItem().withHeight(getSpacing(Spacing.S)))
            add(TextItem(getString(R.string.schedule_workouts))
                .withTextGravity(Gravity.CENTER)
                .withTextAppearance(R.style.TextAppearance_Seven_Body1_Medium))
            add(EmptyItem().withHeight(getSpacing(Spacing.M)))
            // The selector starts from the plan days as stored when the list is built, and its
            // callback receives the raw new selection.
            add(
                Onboarding14SelectDaysItem(appPreferences.wsConfig.planDays) { rawPlanDays ->
                    appPreferences.editWsConfig {
                        planDays = rawPlanDays
                    }

                    // wsConfig is read again here rather than captured earlier, so the event
                    // reflects the config after the edit. The referrer is fixed to the settings
                    // screen.
                    AnalyticsController.getInstance().sendEvent(
                        WorkoutScheduleDaysChanged(
                            appPreferences.wsConfig,
                            Referrer.SETTINGS_SCREEN
                        )
                    )

                    // The listener is called on every change of days, after the value is
                    // persisted. An instance the system recreated has none.
                    planChangeListener?.onPlanChange()
                }
            )
            add(EmptyItem().withHeight(getSpacing(Spacing.L)))
        }
    }
    //endregion

    //region listeners
    interface PlanChangeListener {
        fun onPlanChange()
    }
    //endregion
}
