/*
 * Renders the free-trial paywall for a fragment as a callable composable. Kind 0 calls itself
 * again with kind 1 inside the theme. The inner call reads the view model's club info state and
 * passes it to the screen, together with a paywall type and the fragment's callbacks.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.zenveria.seven.ui.screens.freetrial.FreeTrialFragment
import com.zenveria.seven.ui.screens.freetrial.FreeTrialScreen
import com.zenveria.seven.ui.screens.freetrial.PaywallType
import com.zenveria.seven.ui.compose.theme.SevenTheme

class FreeTrialComposable(val fragment: FreeTrialFragment, val kind: Byte) {
    @Composable
    operator fun invoke() {
        // Kind 0 wraps the paywall content in the app theme; any other kind renders the paywall itself
        if (kind == 0.toByte()) {
            SevenTheme {
                FreeTrialComposable(fragment, 1)()
            }
            return
        }
        // While the observed state has no value, nothing is drawn, and a later value triggers
        // recomposition.
        val state = fragment.viewModel.sevenClubInfoState.observeAsState().value ?: return
        // A user eligible for the trial gets SUBSCRIBE, and any other user gets UPGRADE.
        FreeTrialScreen(
            Modifier.fillMaxWidth(),
            state,
            if (fragment.viewModel.subscriptionPurchaseManager.isEligibleForTrial()) PaywallType.SUBSCRIBE else PaywallType.UPGRADE,
            false,
            false,
            { fragment.goBack() },
            { fragment.onRestorePressed() },
            fragment.viewModel::onFreeTrialSelected,
            { fragment.onCTAPressed(it) },
        )
    }
}
