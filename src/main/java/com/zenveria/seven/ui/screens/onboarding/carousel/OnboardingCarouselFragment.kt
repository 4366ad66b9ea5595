/*
 * Runs the first onboarding screen, a carousel with login, continue and terms/privacy controls. It
 * shares one onboarding view model with its parent fragment for navigation and the splash flag,
 * and has its own carousel view model for login, analytics and legal pages. onCreate fills in the
 * carousel view model's dependencies and two callbacks, then subscribes it to the event bus.
 * onDestroy unsubscribes it, so those two calls stay paired. Clicks go to one of the two view
 * models, and observed carouselData shows or hides the login button.
 */
package com.zenveria.seven.ui.screens.onboarding.carousel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentOnboardingCarouselBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingCarouselFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, so sibling onboarding screens see the same instance;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val onboardingViewModelLazy = viewModels<OnboardingViewModel>(ownerProducer = ::getParentViewModelStoreOwner)

    /**
     * Resolved through Koin and scoped to this fragment alone.
     */
    private val carouselViewModelLazy = viewModel<OnboardingCarouselViewModel>()

    private lateinit var binding: FragmentOnboardingCarouselBinding

    // The onboarding view model is shared with the parent fragment
    private fun getParentViewModelStoreOwner(): ViewModelStoreOwner = requireParentFragment()

    private fun getOnboardingViewModel() = onboardingViewModelLazy.value
    private fun getCarouselViewModel() = carouselViewModelLazy.value

    /**
     * Compares the current position with the last index, so with the four items set in
     * onViewCreated it is true only at position 3; reading it before onCreateView throws because
     * binding is lateinit.
     */
    val isCarouselAtLastItem get() = binding.carouselView.currentPosition == binding.carouselView.items.size-1

    /**
     * Every result is handed on to the carousel view model, which startLogin receives this
     * fragment for.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getCarouselViewModel().onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so back steps to the previous onboarding screen only
        // while the fragment is started; if there is no activity, no callback is added.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    getOnboardingViewModel().toPreviousScreen()
                }
            },
        )

        getCarouselViewModel().analyticsController = AnalyticsController.instance
        getCarouselViewModel().apiCoordinator = ApiCoordinator.getInstance(requireContext())
        // Both listener methods are left empty, so a failed login or a token request changes
        // nothing on this screen.
        getCarouselViewModel().loginHandler = (LoginHandler(
            baseActivity,
            object : LoginHandler.LoginHandlerListener {
                override fun onLoginFail() {
                    // nothing
                }

                override fun onTokenRequesting() {
                    // nothing
                }
            }
        ))

        // These lambdas call back into the fragment, so the view model can move the shared
        // onboarding flow without holding the parent fragment.
        getCarouselViewModel().goToNextStepUseCase = OnboardingCarouselViewModel.GoToNextStepUseCase { goToNextStep() }
        getCarouselViewModel().finishOnboardingUseCase = OnboardingCarouselViewModel.FinishOnboardingUseCase { finishOnboarding() }

        // Called last, after every dependency above is set.
        getCarouselViewModel().subscribeToEventBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingCarouselBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        getCarouselViewModel().unsubscribeToEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Force a fresh layout pass each time the screen is resumed
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag lives in the shared view model, so returning to this screen, for example after
        // back, skips the fade-in.
        if(!getOnboardingViewModel().hasOnboardingSplashAnimationBeenShown){
            /*
             * The animation should be played only the first time we land in this fragment.
             */

            getOnboardingViewModel().hasOnboardingSplashAnimationBeenShown = true

            // Cleared on the CarouselView class itself, not on this instance's view.
            CarouselView.hasOnboardingSplashAnimationBeenShown = false

            // Six views start transparent and each fades to opaque over 500 ms after a 1400 ms
            // delay, so all are fully visible at 1.9 s.
            binding.title.alpha = 0f
            binding.carouselBackground.alpha = 0f
            binding.loginButton.alpha = 0f
            binding.continueButton.alpha = 0f
            binding.termsAndPrivacyButton.alpha = 0f
            binding.carouselView.dotsView.alpha = 0f

            binding.title.animate()
                .setStartDelay(1400)
                .alpha(1f)
                .setDuration(500)
                .start()
            binding.carouselBackground.animate()
                .setStartDelay(1400)
                .alpha(1f)
                .setDuration(500)
                .start()
            binding.loginButton.animate()
                .setStartDelay(1400)
                .alpha(1f)
                .setDuration(500)
                .start()
            binding.continueButton.animate()
                .setStartDelay(1400)
                .alpha(1f)
                .setDuration(500)
                .start()
            binding.termsAndPrivacyButton.animate()
                .setStartDelay(1400)
                .alpha(1f)
                .setDuration(500)
                .start()
            binding.carouselView.dotsView.animate()
                .setStartDelay(1400)
                .alpha(1f)
                .setDuration(500)
                .start()
        }

        // The order sets which item is last: CarouselSocial at index 3 is the one that enables
        // swiping.
        binding.carouselView.items = listOf(
            CarouselItem.CarouselWoman,
            CarouselItem.CarouselPlans,
            CarouselItem.CarouselAchievements,
            CarouselItem.CarouselSocial,
        )

        // The lambda parameter shadows the property of the same name and allows swiping to the
        // next screen only on the last item.
        binding.carouselView.onSnapPositionChangeListener = CarouselView.OnSnapPositionChangeListener { isCarouselAtLastItem ->
            getOnboardingViewModel().enableUserSwipe(isCarouselAtLastItem)
        }

        binding.loginButton.onLoginClickedListener = LogInTextView.OnLoginClickedListener { getCarouselViewModel().startLogin(this) }
        binding.continueButton.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            // Swipe is turned off before advancing, so the next screen starts with it disabled.
            getOnboardingViewModel().enableUserSwipe(false)
            getOnboardingViewModel().toNextScreen()
        }
        // If the fragment is detached, context is null and the click is ignored.
        binding.termsAndPrivacyButton.onPrivacyClickedListener = TermsAndPrivacyTextView.OnPrivacyClickedListener { context?.let { getCarouselViewModel().showPrivacyDetails(it) } }
        binding.termsAndPrivacyButton.onTermsOfUseClickedListener = TermsAndPrivacyTextView.OnTermsOfUseClickedListener { context?.let { getCarouselViewModel().showTermsOfUse(it) } }

        getCarouselViewModel().carouselData.observe(viewLifecycleOwner) { carouselData ->
            binding.loginButton.isEnabled = carouselData.showLoginButton
            // isInvisible keeps the button's layout space when hidden, so the other views do not
            // shift.
            binding.loginButton.isInvisible = !carouselData.showLoginButton
        }
    }

    /**
     * Same move as the continue button, but with no tap sound and no change to swiping.
     */
    private fun goToNextStep() {
        getOnboardingViewModel().toNextScreen()
    }

    // TODO: Review / Test this...
    private fun finishOnboarding() {
        getOnboardingViewModel().onUserLoggedInExistingAccount()
    }

    companion object {
        /**
         * The only way the fragment is created here, with no arguments.
         */
        @JvmStatic fun newInstance(): OnboardingCarouselFragment = OnboardingCarouselFragment()
    }
}
