/*
 * Runs the onboarding flow: a ViewPager2 of step pages driven by OnboardingViewModel, plus
 * fullscreen child fragments for the free trial, guest pass and plan-ready screens. onCreate wires
 * the view model's dependencies and listeners, and starts the flow only when the view model has no
 * current screen yet. onViewCreated observes the view model's screens and currentScreen to fill
 * the adapter, move the pager, set up the bottom buttons and update the progress bar. Swipes and
 * the Continue and Skip buttons reach the page fragments by looking up the tag "f" plus the pager
 * position. onStop may schedule a single come-back notification while a paywall screen is shown.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding

import android.Manifest
import android.os.Build
import com.zenveria.seven.service.notifications.NotificationHelper
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentOnboardingBinding
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.util.SoundLevel
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.notifications.other.OnboardingNotificationHandler
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.onboarding.carousel.OnboardingCarouselFragment
import com.zenveria.seven.ui.screens.onboarding.freetrial.OnBoardingFreeTrialFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.OnboardingPlanReadyFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.OnboardingSelectDaysFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.selecttime.OnboardingSelectTimeFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.OnboardingSetupPlanFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoFragment
import unnamed.LoadingAnimation
import unnamed.OnboardingCallback
import unnamed.OnboardingInsetsListener

class OnboardingFragment : BaseFragment() {
    /**
     * Set in onCreateView, so showScreen, getCurrentFragment and updateProgressIndicator throw if
     * they are called before the view exists.
     */
    internal lateinit var binding: FragmentOnboardingBinding
    private var isAnimating: Boolean = false
    var animator: ValueAnimator? = null
    /**
     * Scoped to this fragment and kept across configuration changes, which is why onCreate checks
     * currentScreen before starting the flow.
     */
    private val viewModel: OnboardingViewModel by viewModels()
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment is started; the Continue button on the time page launches it.
     */
    internal lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Only the three fullscreen screens are handled; pager screens fall through to the no-op
     * branch because the pager shows them. Each case replaces the fullscreen container and is
     * pushed on the back stack under the screen's name, so Back pops to the pager.
     */
    fun showScreen(screen: OnboardingViewModel.OnboardingScreen) {
        when (screen) {
            OnboardingViewModel.OnboardingScreen.FREE_TRIAL -> {
                childFragmentManager.beginTransaction().apply {
                    // Enter, exit, pop-enter and pop-exit are all fades, so going back also fades.
                    setCustomAnimations(
                        R.anim.onboarding_view_fade_in,
                        R.anim.onboarding_view_fade_out,
                        R.anim.onboarding_view_fade_in,
                        R.anim.onboarding_view_fade_out
                    )
                    replace(
                        R.id.onboarding_fragment_container_fullscreen,
                        OnBoardingFreeTrialFragment.newInstance(
                            "ONBOARDING", viewModel.referralData?.code
                        )
                    )
                    setReorderingAllowed(true)
                    addToBackStack(screen.name)
                    commit()
                }
            }

            OnboardingViewModel.OnboardingScreen.SEVEN_CLUB_GUEST_PASS -> {
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.onboarding_view_fade_in,
                        R.anim.onboarding_view_fade_out,
                        R.anim.onboarding_view_fade_in,
                        R.anim.onboarding_view_fade_out
                    )
                    replace(
                        R.id.onboarding_fragment_container_fullscreen,
                        OnboardingSevenClubInfoFragment.newInstance(
                            "ONBOARDING",
                            viewModel.referralData?.code ?: ""
                        )
                    )
                    setReorderingAllowed(true)
                    addToBackStack(screen.name)
                    commit()
                }
            }

            OnboardingViewModel.OnboardingScreen.PLAN_READY -> {
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.onboarding_view_fade_in,
                        R.anim.onboarding_view_fade_out,
                        R.anim.onboarding_view_fade_in,
                        R.anim.onboarding_view_fade_out
                    )
                    replace(
                        R.id.onboarding_fragment_container_fullscreen,
                        OnboardingPlanReadyFragment.newInstance()
                    )
                    setReorderingAllowed(true)
                    addToBackStack(screen.name)
                    commit()
                }
            }

            else -> {}
        }
    }

    /**
     * Returns null when the pager has not yet created a fragment for the current position.
     */
    fun getCurrentFragment(): Fragment? {
        val currentItem: Int = binding.viewPager.currentItem
        return childFragmentManager.findFragmentByTag("f$currentItem")
    }

    fun updateProgressIndicator(currentScreenIndex: Int) {
        // Index 0 fades out the progress bar and the back button. The back button's click handler
        // acts only when alpha is exactly 1F, so it stays inactive until its fade-in ends.
        val alpha = if (currentScreenIndex == 0) 0F else 1F
        binding.progressBar.apply { animate().alpha(alpha).start() }
        binding.backButton.apply { animate().alpha(alpha).start() }

        // Pages 1 to 3 start LoadingAnimation with index × 250, so page 2 gives 500F; other
        // indexes start no animation.
        if (currentScreenIndex in 1..3) {
            binding.progressBar.startAnimation(
                LoadingAnimation(
                    binding.progressBar,
                    currentScreenIndex * 250F
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(referralData: ReferralData?, goToPlanReady: Boolean) =
            OnboardingFragment().apply {
                arguments = bundleOf(
                    "ARG_REFERRAL_DATA" to referralData,
                    "ARG_GOT_TO_PLAN_READY" to goToPlanReady
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            appPreferences = AppPreferences.getInstance(requireContext())
            apiCoordinator = ApiCoordinator.getInstance(requireContext())
            // The purchase manager is built on the Realm returned by getRealm().
            purchaseManager = SubscriptionPurchaseManager.newInstance(getRealm())
            // The same OnboardingCallback type handles completion, exit and the permission result.
            onOnboardingCompletedListener = OnboardingCallback(this@OnboardingFragment)
            analyticsController = AnalyticsController.instance
            onOnboardingExitedListener = OnboardingCallback(this@OnboardingFragment)
            referralData = requireArguments().getParcelable<ReferralData>("ARG_REFERRAL_DATA")
            // currentScreen is null only on the first creation of the view model. After a
            // configuration change, this block is skipped, so the first screen, the welcome
            // analytics and the start time are not reset.
            if (currentScreen.value == null) {
                toFirstScreen(
                    goToPlanReady = requireArguments().getBoolean("ARG_GOT_TO_PLAN_READY")
                )
                sendWelcomeAnalytics()
                onboardingStartedTimeInMs = System.currentTimeMillis()
            }
        }

        SoundManager.getInstance(requireContext(), AppPreferences.getInstance(requireContext()))
            .playSound(SevenAppSound.GENERAL_TAP, false, SoundLevel.NONE, false)

        // The granted or denied result goes to OnboardingCallback, which continues or skips the
        // time step.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            OnboardingCallback(this@OnboardingFragment)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without the container, so the root is not attached here; the
        // fragment manager attaches the returned view.
        binding = FragmentOnboardingBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Coming back to onboarding removes any pending come-back notification scheduled in
        // onStop.
        OnboardingNotificationHandler.newInstance(requireContext()).clearNotification()
    }

    /**
     * The check runs before super.onStop and only while a free trial or guest pass screen is
     * current.
     */
    override fun onStop() {
        if (viewModel.currentScreen.value?.screen == OnboardingViewModel.OnboardingScreen.FREE_TRIAL ||
            viewModel.currentScreen.value?.screen == OnboardingViewModel.OnboardingScreen.SEVEN_CLUB_GUEST_PASS
        ) {
            // The flag is set even when the context is gone or a notification is already active.
            // This limits scheduling to one attempt per view model.
            if (!viewModel.isPurchaseInProgress && !viewModel.hasComeBackToOnboardingNotificationBeenShown) {
                context?.let {
                    OnboardingNotificationHandler.newInstance(it).apply {
                        if (!hasActiveNotification()) {
                            setupNotificationWithDelay(DateUtils.MINUTE_IN_MILLIS)
                        }
                    }
                }
                viewModel.hasComeBackToOnboardingNotificationBeenShown = true
            }
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.onboardingFragmentContainerWrapper,
            OnboardingInsetsListener(19)
        )

        binding.apply {
            backButton.setOnClickListener {
                // Only react while the back button is visible
                if (it.alpha == 1F) {
                    viewModel.toPreviousScreen()
                }
            }
            viewModel.isUserSwipeEnabled.observe(
                viewLifecycleOwner
            ) { isEnabled ->
                binding.viewPager.isUserInputEnabled = isEnabled
            }

            viewModel.isContinueButtonEnabled.observe(viewLifecycleOwner) {
                binding.continueButton.isEnabled = it
            }

            // The adapter starts with an empty list; the screens observer below fills it.
            val pagerAdapter = OnboardingPagerAdapter(this@OnboardingFragment)
            pagerAdapter.screens = listOf<OnboardingViewModel.OnboardingScreen>()
            viewPager.adapter = pagerAdapter
            viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // position is the left page and positionOffset runs from 0 to 1 toward the next
                // page.
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Scroll callbacks can arrive after the fragment is detached, when
                    // childFragmentManager would throw.
                    if (!isAdded) return

                    val fragmentA =
                        childFragmentManager.findFragmentByTag("f$position")

                    val fragmentB =
                        childFragmentManager.findFragmentByTag("f${position + 1}")

                    // The left page moves from 0.5 to 1 as it leaves, and the right page moves
                    // from 0 to 0.5 as it comes in. For example, an offset of 0.4 gives 0.7 and
                    // 0.2; at rest both pages sit at 0.5 and 0.
                    val progressForA = 0.5f + positionOffset / 2f
                    val progressForB = (progressForA - 0.5f).coerceAtLeast(0f)

                    when (fragmentA) {
                        is OnboardingSetupPlanFragment -> {
                            fragmentA.onScrollProgress(progressForA)
                        }

                        is OnboardingSelectDaysFragment -> {
                            fragmentA.onScrollProgress(progressForA)
                        }

                        is OnboardingSelectTimeFragment -> {
                            fragmentA.onScrollProgress(progressForA)
                        }

                        else -> {}
                    }

                    when (fragmentB) {
                        is OnboardingSetupPlanFragment -> {
                            fragmentB.onScrollProgress(progressForB)
                        }

                        is OnboardingSelectDaysFragment -> {
                            fragmentB.onScrollProgress(progressForB)
                        }

                        is OnboardingSelectTimeFragment -> {
                            fragmentB.onScrollProgress(progressForB)
                        }

                        else -> {}
                    }
                }

                // A selection made while user input is enabled counts as a swipe. Swiping is then
                // turned off and the view model advances with triggerBySwiping set, so the
                // currentScreen observer does not move the pager a second time.
                override fun onPageSelected(position: Int) {
                    if (binding.viewPager.isUserInputEnabled) {
                        viewModel.enableUserSwipe(false)
                        viewModel.toNextScreen(triggerBySwiping = true)
                    }

                    if (isAdded) {
                        val fragment = childFragmentManager.findFragmentByTag("f$position")
                        // Swiping is turned back on only when the newly selected page is a
                        // carousel already on its last item.
                        if (fragment is OnboardingCarouselFragment && fragment.isCarouselAtLastItem) {
                            viewModel.enableUserSwipe(true)
                        }
                    }

                    super.onPageSelected(position)
                }
            })

            // Each new list replaces the adapter's screens; the cast holds because this adapter is
            // set above.
            viewModel.screens.observe(
                viewLifecycleOwner
            ) {
                (viewPager.adapter as OnboardingPagerAdapter).screens = it
            }

            viewModel.currentScreen.observe(viewLifecycleOwner) {
                showScreen(it.screen)
                // The referral and carousel pages have their own buttons; Skip and "Set reminders"
                // belong to the time step.
                when (it.screen) {
                    OnboardingViewModel.OnboardingScreen.REFERRAL,
                    OnboardingViewModel.OnboardingScreen.CAROUSEL -> bottomFading.isVisible = false
                    OnboardingViewModel.OnboardingScreen.SET_UP_PLAN,
                    OnboardingViewModel.OnboardingScreen.SET_UP_DAYS,
                    OnboardingViewModel.OnboardingScreen.SET_UP_TIME -> {
                        val isTimeStep = it.screen == OnboardingViewModel.OnboardingScreen.SET_UP_TIME
                        bottomFading.isVisible = true
                        skipButton.isVisible = isTimeStep
                        continueButton.setText(if (isTimeStep) R.string.set_reminders else R.string.continue_title)
                    }
                    else -> {}
                }
                // Changes made by swiping do not move the pager here. Fullscreen screens are not in
                // the pager list, so they have no page to scroll to.
                if (!it.wasTriggeredBySwiping) {
                    // indexOf gives -1 for screens missing from the list, and takeIf drops it; a
                    // found index scrolls the pager with animation.
                    viewModel.screens.value?.indexOf(it.screen)?.takeIf { index -> index != -1 }?.let { index ->
                        viewPager.setCurrentItem(index, true)
                    }
                }
                // The progress bar uses the pager's current item, so a fullscreen screen keeps the
                // page index that was shown before it.
                updateProgressIndicator(viewPager.currentItem)
            }

            // Continue is handled by the page shown; the time page first asks for the notification
            // permission, whose answer continues or skips in OnboardingCallback.
            continueButton.setOnClickListener {
                SoundManager.getInstance().playTapSound()
                // Pages other than the three step fragments ignore Continue.
                when (val fragment = childFragmentManager.findFragmentByTag("f" + viewPager.currentItem)) {
                    is OnboardingSetupPlanFragment -> fragment.onContinueButtonClicked()
                    is OnboardingSelectDaysFragment -> fragment.onContinueButtonClicked()
                    is OnboardingSelectTimeFragment -> permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

            skipButton.setOnClickListener {
                SoundManager.getInstance().playTapSound()
                val fragment = childFragmentManager.findFragmentByTag("f" + viewPager.currentItem)
                if (fragment is OnboardingSelectTimeFragment) {
                    fragment.onSkipButtonClicked()
                    // POST_NOTIFICATIONS exists only from Android 13 (TIRAMISU), so only there
                    // does skipping also save local notifications as turned off.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        NotificationHelper.setLocalNotificationPreferences(requireContext(), false)
                    }
                }
            }
        }
    }

}
