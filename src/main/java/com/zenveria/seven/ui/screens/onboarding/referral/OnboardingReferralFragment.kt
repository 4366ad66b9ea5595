/*
 * Shows the onboarding step where someone who arrived through a referral sees who invited them,
 * signs in with Google or email, and then continues or skips the offer. Referral data and
 * navigation belong to the onboarding view model owned by the parent fragment. Sign-in taps and
 * activity results go to this fragment's own referral view model. That view model's view state
 * decides which sign-in buttons, loading indicator and continue button show. Every exit calls the
 * parent's toNextScreen, and the skip and proceed paths first set isReferralOfferSkipped to true
 * or false.
 */
package com.zenveria.seven.ui.screens.onboarding.referral

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentOnboardingReferralBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingReferralFragment : BaseFragment() {

    /**
     * Set in onCreateView; any access before that throws an uninitialized-property exception.
     */
    lateinit var binding: FragmentOnboardingReferralBinding
    // Shared with the parent onboarding fragment
    private val onboardingViewModel: OnboardingViewModel by lazy { requireParentFragment().getViewModel() }
    /**
     * Scoped to this fragment through Koin, unlike the parent-scoped onboarding view model above.
     */
    private val referralViewModel: OnboardingReferralViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnboardingReferralBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Wired in onCreate, before onViewCreated starts observing state and before any click can
        // call loginWithGoogle or loginWithEmail, so these fields are set when first used.
        referralViewModel.apply {
            apiCoordinator = ApiCoordinator.getInstance(requireContext())
            // Both callbacks are empty, so a failed login or token request causes no change in
            // this fragment.
            loginHandler = LoginHandler(baseActivity, object : LoginHandler.LoginHandlerListener {
                override fun onLoginFail() {}
                override fun onTokenRequesting() {}
            })
            // The lambda captures this fragment, so the view model can call proceedWithoutReferral
            // without holding a navigation reference of its own.
            goToNextStepUseCase = OnboardingReferralViewModel.GoToNextStepUseCase { proceedWithoutReferral() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the view model receives bus events only while the fragment is
        // started.
        referralViewModel.subscribeToEventBus()
    }

    override fun onStop() {
        super.onStop()
        referralViewModel.unsubscribeToEventBus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subtitle text is chosen only when a name exists: GUEST_PASS gets the guest pass
        // string, and any other type, null included, gets the free exercise string.
        onboardingViewModel.referralData?.name?.let { name ->
            when (onboardingViewModel.referralData?.type) {
                ROReferralInviteType.GUEST_PASS -> {
                    binding.subtitle.text = resources.getString(R.string.friend_invited_you_guest_pass, name)
                }
                else -> {
                    binding.subtitle.text = resources.getString(R.string.friend_invited_you_free_exercise, name)
                }
            }
        }
        // With referralData null or its name null, the subtitle is hidden and keeps its layout
        // text.
        binding.subtitle.visibility = onboardingViewModel.referralData?.name?.let { View.VISIBLE } ?: View.GONE
        onboardingViewModel.referralData?.imageUrl?.let { binding.profileImage.loadRemoteImage(it) }

        binding.signInWithGoogleButton.setOnClickListener { onGoogleSignInClick(it) }
        binding.signInWithEmailButton.onSignInClickedListener = SignInWithEmailTextView.OnSignInClickedListener { onEmailSignInClick() }
        binding.skipOfferButton.setOnClickListener { onSkipOfferClick(it) }
        binding.continueButton.setOnClickListener { onContinueClick(it) }

        // Tied to viewLifecycleOwner, so no state is applied after the view, and the binding it
        // uses, is destroyed.
        referralViewModel.getOnboardingReferralViewState().observe(viewLifecycleOwner) { applyViewState(it) }
    }

    private fun applyViewState(state: OnboardingReferralViewState) {
        when (state) {
            OnboardingReferralViewState.NotLoggedIn -> {
                binding.signInWithGoogleButton.isEnabled = true
                binding.signInWithEmailButton.isEnabled = true
                binding.signInWithGoogleButton.visibility = View.VISIBLE
                binding.signInWithEmailButton.visibility = View.VISIBLE
                binding.loadingIndicator.visibility = View.GONE
                binding.continueButton.visibility = View.GONE
            }
            OnboardingReferralViewState.LoggingIn -> {
                binding.signInWithGoogleButton.isEnabled = false
                binding.signInWithEmailButton.isEnabled = false
                // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not
                // shift while the loading indicator shows.
                binding.signInWithGoogleButton.visibility = View.INVISIBLE
                binding.signInWithEmailButton.visibility = View.INVISIBLE
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.continueButton.visibility = View.GONE
            }
            OnboardingReferralViewState.LoggedIn -> {
                binding.signInWithGoogleButton.isEnabled = false
                binding.signInWithEmailButton.isEnabled = false
                binding.signInWithGoogleButton.visibility = View.INVISIBLE
                binding.signInWithEmailButton.visibility = View.INVISIBLE
                binding.loadingIndicator.visibility = View.GONE
                // Only the LoggedIn state shows the continue button, so onContinueClick can run
                // only after sign-in.
                binding.continueButton.visibility = View.VISIBLE
            }
        }
    }

    private fun onGoogleSignInClick(view: View) {
        SoundManager.getInstance().playTapSound()
        // Passes the fragment itself; results of what it starts come back through
        // onActivityResult.
        referralViewModel.loginWithGoogle(this)
    }

    private fun onEmailSignInClick() {
        SoundManager.getInstance().playTapSound()
        referralViewModel.loginWithEmail()
    }

    private fun onSkipOfferClick(view: View?) {
        SoundManager.getInstance().playTapSound()
        onboardingViewModel.apply {
            // Set before toNextScreen so the next screen sees the skip; proceedWithoutReferral
            // sets it to false instead.
            isReferralOfferSkipped = true
            toNextScreen()
        }
    }

    private fun onContinueClick(view: View?) {
        SoundManager.getInstance().playTapSound()
        // Leaves isReferralOfferSkipped as it was.
        onboardingViewModel.toNextScreen()
    }

    private fun proceedWithoutReferral() {
        onboardingViewModel.apply {
            isReferralOfferSkipped = false
            toNextScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded unfiltered, with its request code, to the referral view model.
        referralViewModel.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Lets Java callers use newInstance as a static method on the class.
         */
        @JvmStatic
        fun newInstance() = OnboardingReferralFragment()
    }
}
