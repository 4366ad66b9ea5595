package unnamed

import com.zenveria.seven.legacy.ui.screens.settings.SettingsViewModel
import com.zenveria.seven.model.eventbus.EventBus

/**
 * The settings screen's event-bus listener: a changed subscription status reloads the screen's
 * data.
 */
class EventBusListener(private val viewModel: SettingsViewModel) : EventBus.SubscriptionChangedListener {
    override fun onSubscriptionStatusChanged() {
        viewModel.fetchAllData()
    }
}
