package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import com.zenveria.seven.model.eventbus.EventBus

/**
 * Listens for the refresh events of the workout details screen; each one rebuilds the whole state
 * through fetchAllData.
 */
class GlobalEventsObserver(private val viewModel: WorkoutDetailsViewModelLegacy) :
    EventBus.ConfigChangeListener,
    EventBus.AllDownloadsCompleteListener,
    EventBus.SubscriptionChangedListener,
    EventBus.WorkoutChangeListener {

    override fun onWorkoutConfigChanged() = viewModel.fetchAllData()

    override fun onAllAssetsDownloaded(areMusicDownloaded: Boolean, areVoiceoversDownloaded: Boolean) =
        viewModel.fetchAllData()

    override fun onSubscriptionStatusChanged() = viewModel.fetchAllData()

    override fun onWorkoutChanged() = viewModel.fetchAllData()
}
