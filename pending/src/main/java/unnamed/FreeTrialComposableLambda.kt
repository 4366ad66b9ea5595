/*
 * Renders the onboarding free-trial paywall in Compose: an invokable holder decides whether to
 * apply SevenTheme, then a private composable observes the fragment's view model and passes the
 * club info and callbacks to FreeTrialScreen.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zenveria.seven.ui.screens.freetrial.FreeTrialScreen
import com.zenveria.seven.ui.screens.freetrial.PaywallType
import com.zenveria.seven.ui.screens.onboarding.freetrial.OnBoardingFreeTrialFragment
import com.zenveria.seven.ui.compose.theme.SevenTheme

/**
 * The mode is compared as an Int, so any nonzero byte takes the unthemed branch.
 */
class FreeTrialComposableLambda(
    private val mode: Byte,
    private val fragment: OnBoardingFreeTrialFragment
) {
    @Composable
    operator fun invoke() {
        when (mode.toInt()) {
            // Only mode 0 wraps the content in SevenTheme.
            0 -> SevenTheme {
                FreeTrialContent(fragment)
            }
            else -> FreeTrialContent(fragment)
        }
    }
}

@Composable
private fun FreeTrialContent(fragment: OnBoardingFreeTrialFragment) {
    // observeAsState subscribes while this composable stays in the composition and recomposes it
    // on every emission.
    val sevenClubInfoState by fragment.getViewModel().sevenClubInfoState.observeAsState()

    // Nothing is drawn until sevenClubInfoState holds a non-null value.
    sevenClubInfoState?.let { sevenClubInfo ->
        FreeTrialScreen(
            modifier = Modifier.fillMaxWidth(),
            sevenClubInfo = sevenClubInfo,
            paywallType = if (fragment.getViewModel().subscriptionPurchaseManager.isEligibleForTrial()) {
                PaywallType.SUBSCRIBE
            } else {
                PaywallType.UPGRADE
            },
            isLoading = false,
            onGetStartedClicked = remember(fragment) { FragmentFunction0Lambda(fragment, 1) },
            openProductDescriptionSheet = remember(fragment) { FragmentFunction1Lambda(fragment, 0) },
            onFreeTrialToggle = remember(fragment.getViewModel()) { fragment.getViewModel()::onFreeTrialToggle },
            selectProduct = remember(fragment) { FragmentFunction1Lambda(fragment, 1) },
        )
    }
}
