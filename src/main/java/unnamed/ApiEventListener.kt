package unnamed

import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.ui.screens.settings.SettingsViewModel

/**
 * The settings screen's API event listener: an acquired token is handed to the login handler.
 * caseId tells the listeners that share this class apart; the settings screen uses 2.
 */
class ApiEventListener(
    private val viewModel: SettingsViewModel,
    private val caseId: Byte
) : ApiUiEventBus.AcquireTokenResultListener {
    override fun onTokenAcquired(success: Boolean) {
        viewModel.loginHandler.handleTokenAcquired(success)
    }
}
