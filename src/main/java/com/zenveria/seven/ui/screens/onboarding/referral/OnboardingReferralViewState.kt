package com.zenveria.seven.ui.screens.onboarding.referral

sealed class OnboardingReferralViewState {
    /*
    * We start with NotLoggedIn
    * When either of the login options has been pressed, the state will be LoggingIn
    * Once the user is actually logged in (or if they are already logged in, we start with that state)
    * the state will be LoggedIn.
    * */
    data object NotLoggedIn : OnboardingReferralViewState()
    /**
     * Left only on a successful token result; nothing here returns to NotLoggedIn.
     */
    data object LoggingIn : OnboardingReferralViewState()
    data object LoggedIn : OnboardingReferralViewState()
}
