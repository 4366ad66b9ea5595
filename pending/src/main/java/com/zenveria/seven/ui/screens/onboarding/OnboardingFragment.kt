/*
 * Runs the onboarding flow: a ViewPager2 of paged steps, plus a separate fullscreen container for
 * overlay steps, both driven by OnboardingViewModel's screens and currentScreen LiveData. onCreate
 * hands the view model its dependencies and listeners, and it starts the flow only when no current
 * screen exists yet. onViewCreated installs observers: changes to the screen list refill the pager
 * adapter, and current-screen changes animate the pager and update the continue and skip buttons,
 * the progress bar and the fullscreen steps. The pager moves by fake drags, and a user swipe
 * advances only while the view model enables swiping. Continue and skip clicks go to the visible
 * paged child fragment, and the time step inserts a notification permission request first.
 */
package com.zenveria.seven.ui.screens.onboarding

import android.Manifest
import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.view.animation.Transformation
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenveria.seven.R
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentOnboardingBinding
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.util.SoundLevel
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.notifications.NotificationHelper
import com.zenveria.seven.service.notifications.other.OnboardingNotificationHandler
import com.zenveria.seven.ui.activity.OnboardingActivity
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.onboarding.carousel.OnboardingCarouselFragment
import com.zenveria.seven.ui.screens.onboarding.freetrial.OnBoardingFreeTrialFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.OnboardingPlanReadyFragment
import com.zenveria.seven.ui.screens.onboarding.referral.OnboardingReferralFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.OnboardingSelectDaysFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.selecttime.OnboardingSelectTimeFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.OnboardingSetupPlanFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoFragment

class OnboardingFragment: BaseFragment() {
    private lateinit var binding: FragmentOnboardingBinding

    private val viewModel: OnboardingViewModel by viewModels()

    /**
     * Holds whether the previous current-screen state was a fullscreen step;
     * onCurrentScreenChanged compares it with the new state to pick the fullscreen container's
     * background, then overwrites it.
     */
    private var isFullscreenStep = false

    /**
     * Set in onCreate, before the fragment is started, which registerForActivityResult requires;
     * its result is routed to onNotificationPermissionResult.
     */
    private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Builds a new child fragment for each paged screen. screens is a var so updateScreens can
     * swap the list on the existing adapter and call notifyDataSetChanged. Screens that appear in
     * the fullscreen container instead (guest pass, plan ready, free trial) fall to else and get a
     * blank Fragment.
     */
    private class ScreenSlidePagerAdapter(parentFragment: Fragment, var screens: List<OnboardingViewModel.OnboardingScreen>) : FragmentStateAdapter(parentFragment) {

        override fun getItemCount(): Int = screens.size

        override fun createFragment(position: Int): Fragment {
            return when (screens[position]) {
                OnboardingViewModel.OnboardingScreen.REFERRAL -> OnboardingReferralFragment.newInstance()
                OnboardingViewModel.OnboardingScreen.CAROUSEL -> OnboardingCarouselFragment.newInstance()
                OnboardingViewModel.OnboardingScreen.SET_UP_PLAN -> OnboardingSetupPlanFragment.newInstance()
                OnboardingViewModel.OnboardingScreen.SET_UP_DAYS -> OnboardingSelectDaysFragment.newInstance()
                OnboardingViewModel.OnboardingScreen.SET_UP_TIME -> OnboardingSelectTimeFragment.newInstance()
                else -> Fragment()
            }
        }
    }

    /**
     * Finds the visible page's fragment by the "f" + item id tag that FragmentStateAdapter gives
     * its fragments; item ids default to positions here, so page 2 is "f2". Null while that page
     * has not been created; reading it before onCreateView has set binding throws.
     */
    private val currentFragment: Fragment? get() = this.childFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)

    companion object {
        @JvmStatic
        fun newInstance(referralData: ReferralData?, goToPlanReady: Boolean) =
            OnboardingFragment().apply {
                // These keys must match the ones onCreate reads: the parcelable referral data, and
                // the flag passed to toFirstScreen.
                arguments = bundleOf(
                    "ARG_REFERRAL_DATA" to referralData,
                    "ARG_GOT_TO_PLAN_READY" to goToPlanReady
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dependencies and listeners are assigned on every creation, including re-creation
        // when the view model survives, so the listeners call this fragment instance and its
        // current activity.
        viewModel.appPreferences = AppPreferences.getInstance(requireContext())
        viewModel.apiCoordinator = ApiCoordinator.getInstance(requireContext())
        viewModel.purchaseManager = SubscriptionPurchaseManager.newInstance(realm)
        viewModel.onOnboardingCompletedListener = { notifyOnboardingCompleted() }
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.onOnboardingExitedListener = { notifyOnboardingExited() }
        viewModel.referralData = requireArguments().getParcelable("ARG_REFERRAL_DATA")
        // currentScreen outlives the fragment inside the view model, so only a fresh flow picks
        // its first screen, sends the welcome analytics and records the start time; a re-created
        // fragment keeps its place and does not send the welcome event again.
        if (viewModel.currentScreen.value == null) {
            viewModel.toFirstScreen(requireArguments().getBoolean("ARG_GOT_TO_PLAN_READY"))
            viewModel.sendWelcomeAnalytics()
            viewModel.onboardingStartedTimeInMs = System.currentTimeMillis()
        }

        // Play tap sound
        SoundManager.getInstance(requireContext(), AppPreferences.getInstance(requireContext()))
            .playSound(SevenAppSound.GENERAL_TAP, false, SoundLevel.NONE, false)

        notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onNotificationPermissionResult(isGranted)

        }
    }

    /**
     * binding is lateinit and only exists from here on, so every member that touches it must run
     * after this.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The wrapper's margins become the system bar insets, and CONSUMED stops its children from
        // applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.onboardingFragmentContainerWrapper) { view, windowInsets -> applyWindowInsets(view, windowInsets) }

        // Back button
        binding.backButton.setOnClickListener { onBackButtonClicked(it) }

        // Is user swipe enabled observer
        viewModel.isUserSwipeEnabled.observe(viewLifecycleOwner) { isUserSwipeEnabled -> updateSwipeEnabled(isUserSwipeEnabled) }

        // Is continue button enabled observer
        viewModel.isContinueButtonEnabled.observe(viewLifecycleOwner) { isContinueButtonEnabled -> updateContinueButtonEnabled(isContinueButtonEnabled) }

        // Set page adapter and listener
        binding.viewPager.adapter = ScreenSlidePagerAdapter(this, emptyList())
        // The adapter starts with an empty list; the screens observer registered below fills it.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                if (!isAdded) return

                val frag1 = childFragmentManager.findFragmentByTag("f$position")
                val frag2 = this@OnboardingFragment.childFragmentManager.findFragmentByTag("f${position + 1}")

                // positionOffset runs from 0 to 1 while dragging from position toward position +
                // 1, so surfaceChange runs from 0.5 to 1.0 and bottomFadeAlpha from 0 to 0.5; for
                // example an offset of 0.4 gives 0.7 and 0.2.
                val surfaceChange = 0.5f + positionOffset / 2.0f
                val bottomFadeAlpha = (surfaceChange - 0.5f).coerceAtLeast(0.0f)

                // The page being left gets surfaceChange and the page coming in gets
                // bottomFadeAlpha; only the three set-up step fragments respond, and any other
                // page type is ignored.
                when (frag1) {
                    is OnboardingSetupPlanFragment -> frag1.onScrollProgress(surfaceChange)
                    is OnboardingSelectDaysFragment -> frag1.onScrollProgress(surfaceChange)
                    is OnboardingSelectTimeFragment -> frag1.onScrollProgress(surfaceChange)
                }

                when (frag2) {
                    is OnboardingSetupPlanFragment -> frag2.onScrollProgress(bottomFadeAlpha)
                    is OnboardingSelectDaysFragment -> frag2.onScrollProgress(bottomFadeAlpha)
                    is OnboardingSelectTimeFragment -> frag2.onScrollProgress(bottomFadeAlpha)
                }
            }

            override fun onPageSelected(position: Int) {
                // A page reached by the user's swipe moves on to the next screen and disables swiping
                if(binding.viewPager.isUserInputEnabled) {
                    // Swiping is turned off before advancing. Programmatic fake drags in
                    // animatePagerTo also reach onPageSelected, and with input disabled the check
                    // above ignores them.
                    viewModel.enableUserSwipe(false)
                    viewModel.toNextScreen(true)
                }

                if (isAdded) {

                    // Selecting the carousel when it already shows its last item turns swiping
                    // back on, so the next swipe can trigger the advance above.
                    childFragmentManager.findFragmentByTag("f$position")?.let {
                        if(it is OnboardingCarouselFragment && it.isCarouselAtLastItem()) {
                            viewModel.enableUserSwipe(true)
                        }
                    }

                }
                super.onPageSelected(position)
            }
        })

        // Screens observer
        viewModel.screens.observe(viewLifecycleOwner) { screens -> updateScreens(screens) }

        // Current screen observer
        viewModel.currentScreen.observe(viewLifecycleOwner) { state -> onCurrentScreenChanged(view, state) }

        // Continue button
        binding.continueButton.setOnClickListener { onContinueClicked(it) }

        // Skip button
        binding.skipButton.setOnClickListener { onSkipClicked(it) }
    }

    /**
     * Only the three fullscreen steps need work here: each replaces the fullscreen container with
     * fade animations and pushes a back stack entry named after the screen, which
     * onCurrentScreenChanged later pops when going back. Paged screens are shown by the pager, so
     * they do nothing.
     */
    private fun showScreen(screen: OnboardingViewModel.OnboardingScreen) {

        when (screen) {
            OnboardingViewModel.OnboardingScreen.SEVEN_CLUB_GUEST_PASS -> {
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.onboarding_view_fade_in, R.anim.onboarding_view_fade_out, R.anim.onboarding_view_fade_in, R.anim.onboarding_view_fade_out)
                    // The guest pass fragment gets an empty string when there is no referral data,
                    // whereas the free trial fragment below receives the nullable code as it is.
                    replace(R.id.onboarding_fragment_container_fullscreen, OnboardingSevenClubInfoFragment.newInstance("ONBOARDING", viewModel.referralData?.code ?: ""))
                    setReorderingAllowed(true)
                    addToBackStack(screen.name)
                }.commit()
            }
            OnboardingViewModel.OnboardingScreen.PLAN_READY -> {
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.onboarding_view_fade_in, R.anim.onboarding_view_fade_out, R.anim.onboarding_view_fade_in, R.anim.onboarding_view_fade_out)
                    replace(R.id.onboarding_fragment_container_fullscreen, OnboardingPlanReadyFragment.newInstance())
                    setReorderingAllowed(true)
                    addToBackStack(screen.name)
                }.commit()
            }
            OnboardingViewModel.OnboardingScreen.FREE_TRIAL -> {
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.onboarding_view_fade_in, R.anim.onboarding_view_fade_out, R.anim.onboarding_view_fade_in, R.anim.onboarding_view_fade_out)
                    replace(R.id.onboarding_fragment_container_fullscreen, OnBoardingFreeTrialFragment.newInstance("ONBOARDING", viewModel.referralData?.code))
                    setReorderingAllowed(true)
                    addToBackStack(screen.name)
                }.commit()
            }
            OnboardingViewModel.OnboardingScreen.REFERRAL,
            OnboardingViewModel.OnboardingScreen.CAROUSEL,
            OnboardingViewModel.OnboardingScreen.SET_UP_PLAN,
            OnboardingViewModel.OnboardingScreen.SET_UP_DAYS,
            OnboardingViewModel.OnboardingScreen.SET_UP_TIME -> Unit
        }
    }

    /**
     * Both notifiers cast the host to OnboardingActivity, so they throw ClassCastException under
     * any other activity.
     */
    private fun notifyOnboardingCompleted() {
        (this.activity as OnboardingActivity).onOnboardingCompleted()
    }

    private fun notifyOnboardingExited() {
        (this.activity as OnboardingActivity).onOnboardingExited()
    }

    /**
     * The permission answer matters only while the time step is still the visible page. A grant
     * continues as if continue were tapped; a denial turns local notification preferences off on
     * Android 13 and later and then skips the step.
     */
    private fun onNotificationPermissionResult(isGranted: Boolean) {
        val fragment = currentFragment

        if (fragment !is OnboardingSelectTimeFragment) return

        if (isGranted) {
            fragment.onContinueButtonClicked()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationHelper.setLocalNotificationPreferences(requireContext(), false)
            }
            fragment.onSkipButtonClicked()
        }
    }

    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // The cast requires the wrapper's parent to give it margin layout params.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.top
        params.leftMargin = insets.left
        params.bottomMargin = insets.bottom
        params.rightMargin = insets.right
        v.layoutParams = params

        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Going back is left to the view model; the currentScreen observer then reverses the pager or
     * pops fullscreen steps.
     */
    private fun onBackButtonClicked(view: View) {
        SoundManager.getInstance().playTapSound()
        viewModel.toPreviousScreen()
    }

    /**
     * getChildAt(0) is the RecyclerView inside ViewPager2; its overscroll glow is switched off
     * again on every update.
     */
    private fun updateSwipeEnabled(isUserSwipeEnabled: Boolean) {
        binding.viewPager.isUserInputEnabled = isUserSwipeEnabled
        binding.viewPager.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }

    private fun updateContinueButtonEnabled(isContinueButtonEnabled: Boolean) {
        binding.continueButton.isEnabled = isContinueButtonEnabled
    }

    /**
     * The cast holds because onViewCreated always installs a ScreenSlidePagerAdapter; the let
     * skips the update if no adapter is set.
     */
    private fun updateScreens(screens: List<OnboardingViewModel.OnboardingScreen>) {
        binding.viewPager.adapter?.let {
            val adapter = it as ScreenSlidePagerAdapter
            adapter.screens = screens
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs in four steps: it moves the pager unless the change came from a swipe, sets up the
     * buttons for the screen, updates the progress indicators, and places or removes fullscreen
     * steps in the child back stack.
     */
    private fun onCurrentScreenChanged(view: View, state: OnboardingViewModel.OnboardingState) {
        if(!state.wasTriggeredBySwiping) {
            // A screen missing from the pager list, such as a fullscreen step, gives index -1 and
            // leaves the pager where it is.
            viewModel.screens.value?.indexOf(state.screen)?.let {
                if (it == -1) return@let
                animatePagerTo(binding.viewPager, it, 500, isGoingForward = state.isGoingForward)
            }
        }

        when(state.screen){
            OnboardingViewModel.OnboardingScreen.REFERRAL,
            OnboardingViewModel.OnboardingScreen.CAROUSEL -> {
                binding.bottomFading.alpha = 0.0f

                // On the referral and carousel screens a visible continue button slides off to the
                // right by the view's width, and hideContinueButton then resets it to the hidden
                // pose the entry animation expects.
                if (binding.continueButton.visibility == View.VISIBLE) {
                    binding.continueButton.animate()
                        .setStartDelay(0)
                        .translationX(view.width.toFloat())
                        .setInterpolator(PathInterpolator(0.16f, 0.0f, 0.0f, 1.0f))
                        .setDuration(500)
                        .withEndAction { hideContinueButton() }
                        .start()
                }

                binding.skipButton.visibility = View.GONE
            }
            OnboardingViewModel.OnboardingScreen.SET_UP_PLAN -> {
                binding.continueButton.text = resources.getString(R.string.continue_title)
                viewModel.enableContinueButton(true)
                // The entrance runs only when the button was hidden. hideContinueButton left it at
                // alpha 0 and translationY 50, so after a 300 ms delay it fades in and rises to 0
                // together with the bottom fading.
                if (binding.continueButton.visibility != View.VISIBLE) {

                    binding.continueButton.visibility = View.VISIBLE

                    binding.bottomFading.animate()
                        .alpha(1.0f)
                        .setStartDelay(300)
                        .setDuration(300)
                        .start()

                    binding.continueButton.animate()
                        .setStartDelay(300)
                        .setDuration(300)
                        .alpha(1.0f)
                        .translationY(0.0f)
                        .start()
                }

                binding.skipButton.visibility = View.GONE
            }
            OnboardingViewModel.OnboardingScreen.SET_UP_DAYS -> {
                binding.continueButton.text = resources.getString(R.string.continue_title)
                // The days step keeps whatever enable state the days fragment reports, and falls
                // back to enabled when that fragment cannot be found yet.
                viewModel.enableContinueButton((currentFragment as? OnboardingSelectDaysFragment)?.isContinueButtonEnabled() ?: true)
                if (binding.continueButton.visibility != View.VISIBLE) {

                    binding.continueButton.visibility = View.VISIBLE

                    binding.bottomFading.animate()
                        .alpha(1.0f)
                        .setStartDelay(300)
                        .setDuration(300)
                        .start()

                    binding.continueButton.animate()
                        .setStartDelay(300)
                        .setDuration(300)
                        .alpha(1.0f)
                        .translationY(0.0f)
                        .start()
                }
                binding.skipButton.visibility = View.GONE
            }
            OnboardingViewModel.OnboardingScreen.SET_UP_TIME -> {
                // The time step relabels the button to set reminders and is the only step that
                // shows skip.
                binding.continueButton.text = resources.getString(R.string.set_reminders)

                viewModel.enableContinueButton(true)

                if (binding.continueButton.visibility != View.VISIBLE) {
                    binding.continueButton.visibility = View.VISIBLE

                    binding.bottomFading.animate()
                        .alpha(1.0f)
                        .setStartDelay(300)
                        .setDuration(300)
                        .start()

                    binding.continueButton.animate()
                        .setStartDelay(300)
                        .setDuration(300)
                        .alpha(1.0f)
                        .translationY(0.0f)
                        .start()
                }

                binding.skipButton.visibility = View.VISIBLE
            }
            OnboardingViewModel.OnboardingScreen.SEVEN_CLUB_GUEST_PASS,
            OnboardingViewModel.OnboardingScreen.PLAN_READY,
            OnboardingViewModel.OnboardingScreen.FREE_TRIAL -> Unit
        }

        // Set-up steps map to progress positions 1, 2 and 3; every other screen maps to 0, which
        // hides the indicators.
        when(state.screen){
            OnboardingViewModel.OnboardingScreen.SET_UP_PLAN -> updateProgressIndicators(position = 1)
            OnboardingViewModel.OnboardingScreen.SET_UP_DAYS ->  updateProgressIndicators(position = 2)
            OnboardingViewModel.OnboardingScreen.SET_UP_TIME -> updateProgressIndicators(position = 3)
            else -> updateProgressIndicators(position = 0)
        }

        val isFullscreenStep = listOf(OnboardingViewModel.OnboardingScreen.FREE_TRIAL, OnboardingViewModel.OnboardingScreen.PLAN_READY, OnboardingViewModel.OnboardingScreen.SEVEN_CLUB_GUEST_PASS).contains(state.screen)
        // A clickable container takes the touches, so while a fullscreen step is shown taps do not
        // fall through to the pager beneath.
        binding.onboardingFragmentContainerFullscreen.isClickable = isFullscreenStep
        // The background is white only when both the previous and the new screen are fullscreen,
        // for example plan ready followed by free trial, so the pager stays hidden during the
        // cross-fade between them. Entering from or leaving to a paged step keeps it transparent.
        if(this.isFullscreenStep && isFullscreenStep) {
            binding.onboardingFragmentContainerFullscreen.setBackgroundColor(Color.WHITE)
        } else {
            binding.onboardingFragmentContainerFullscreen.setBackgroundColor(Color.TRANSPARENT)
        }

        this.isFullscreenStep = isFullscreenStep

        // Forward moves push the new fullscreen step. Going back to a fullscreen step pops one
        // entry when more than one exists: with entries [PLAN_READY, FREE_TRIAL], going back pops
        // FREE_TRIAL and reveals PLAN_READY. With one entry or none, showScreen adds it again.
        // Going back to a paged screen pops every entry so the pager shows again.
        if (state.isGoingForward) {
            showScreen(state.screen)
        } else {
            when (state.screen) {
                OnboardingViewModel.OnboardingScreen.FREE_TRIAL,
                OnboardingViewModel.OnboardingScreen.SEVEN_CLUB_GUEST_PASS,
                OnboardingViewModel.OnboardingScreen.PLAN_READY -> {
                    if (childFragmentManager.backStackEntryCount > 1) {
                        childFragmentManager.popBackStack()
                    } else {
                        showScreen(state.screen)
                    }
                }
                else -> {
                    repeat(childFragmentManager.backStackEntryCount) {
                        childFragmentManager.popBackStack()
                    }
                }
            }
        }

    }

    /**
     * Restores the hidden pose that the entrance animations in onCurrentScreenChanged start from:
     * transparent, 50 px lower, and no horizontal offset left over from the slide-out.
     */
    private fun hideContinueButton() {
        binding.continueButton.alpha = 0.0f
        binding.continueButton.translationY = 50.0f
        binding.continueButton.translationX = 0.0f
        binding.continueButton.visibility = View.GONE
    }

    /**
     * The click is forwarded to the visible paged fragment. For the time step it continues only
     * when getNotificationPermission returns true; requestNotificationPermission is handed over so
     * that a later permission answer reaches onNotificationPermissionResult.
     */
    private fun onContinueClicked(view: View) {
        SoundManager.getInstance().playTapSound()
        when(val fragment = currentFragment) {
            is OnboardingSetupPlanFragment -> fragment.onContinueButtonClicked()
            is OnboardingSelectDaysFragment -> fragment.onContinueButtonClicked()
            is OnboardingSelectTimeFragment -> if(NotificationHelper.getNotificationPermission(
                    requireContext(), activity, ::requestNotificationPermission)) fragment.onContinueButtonClicked()
        }
    }

    private fun requestNotificationPermission() {
        notificationPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Skip acts only on the time step: the fragment handles the skip first, then local
     * notification preferences are turned off on Android 13 and later.
     */
    private fun onSkipClicked(view: View) {
        SoundManager.getInstance().playTapSound()
        val currentFragment = currentFragment

        if (currentFragment is OnboardingSelectTimeFragment) {
            currentFragment.onSkipButtonClicked()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationHelper.setLocalNotificationPreferences(requireContext(), false)
            }
        }
    }

    // Animator for view pager change
    var animator: ValueAnimator? = null
    /**
     * Moves the pager by fake-dragging it frame by frame across pagePxWidth * (item - old) pixels.
     * Each update drags by the change since the last frame, negated because a negative fake drag
     * moves toward later pages. For example, with a width of 1080 going from page 1 to page 2, the
     * value runs 0 to 1080 and the drags total -1080.
     */
    private fun animatePagerTo(pager: ViewPager2, item: Int, duration: Long, interpolator: TimeInterpolator = PathInterpolator(0.16f, 0.0f, 0.0f, 1.0f), pagePxWidth: Int = pager.width, isGoingForward: Boolean) {
        // While the previous animation still runs, currentItem has not yet reached that
        // animation's target, so old is taken one page further in the direction of travel. For
        // example, currentItem 1 going forward to item 3 gives old 2 and a distance of one page.
        val cant = animator?.isRunning == true

        val old =
            when {
                cant && !isGoingForward -> {
                    pager.currentItem - 1
                }
                cant && isGoingForward -> {
                    pager.currentItem + 1
                }
                else -> {
                    pager.currentItem
                }
            }

        animator = ValueAnimator.ofInt(0, pagePxWidth * (item - old))
        // Each call gets its own previousValue, so each animator tracks only its own deltas.
        var previousValue = 0
        animator!!.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            pager.fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }
        // The fake drag is opened when the animation starts and closed when it ends, and ending it
        // lets the pager settle on a page.
        animator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                pager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                pager.endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator!!.interpolator = interpolator
        animator!!.duration = duration
        animator!!.start()
    }

    /**
     * Position 0 fades the progress bar and back button out and leaves the progress value alone.
     * Positions 1 to 3 fade them in and animate progress to position * 250, which gives 250, 500
     * or 750.
     */
    private fun updateProgressIndicators(position: Int) {
        val targetAlpha = if(position == 0) 0.0f else 1.0f
        binding.progressBar.animate()
            .alpha(targetAlpha)
            .start()

        binding.backButton.animate()
            .alpha(targetAlpha)
            .start()

        if(position in 1..3) {
            binding.progressBar.startAnimation(ProgressBarAnimation(
                binding.progressBar,
                position * 250.0f))
        }
    }

    /**
     * Interpolates the bar's progress from its value at construction to targetProgress over 500
     * ms. For example, from 250 to 500 at f = 0.5 it sets 375, with toInt truncating any fraction.
     */
    class ProgressBarAnimation(private val progressBar: ProgressBar, private val targetProgress: Float) : Animation() {
        private var startProgress = 0

        init {
            // The start value is read when updateProgressIndicators builds the animation, so a new
            // step animates onward from wherever the bar currently is.
            startProgress = progressBar.progress
            duration = 500
            interpolator = PathInterpolator(0.16f, 0.0f, 0.0f, 1.0f)
        }

        override fun applyTransformation(f: Float, transformation: Transformation) {
            super.applyTransformation(f, transformation)
            progressBar.progress = (startProgress + (targetProgress - startProgress) * f).toInt()
        }

    }

    override fun onStart() {
        super.onStart()
        // The reminder that onStop may schedule is cleared each time the fragment becomes visible
        // again.
        OnboardingNotificationHandler.newInstance(requireContext()).clearNotification()
    }

    override fun onStop() {
        val currentScreen = viewModel.currentScreen.value?.screen

        // Scheduling happens only when the user leaves from the free trial or guest pass step, no
        // purchase is in progress, and the reminder has not yet been set in this view model's
        // lifetime.
        if(((currentScreen == OnboardingViewModel.OnboardingScreen.FREE_TRIAL) || (currentScreen == OnboardingViewModel.OnboardingScreen.SEVEN_CLUB_GUEST_PASS)) && !viewModel.isPurchaseInProgress && !viewModel.hasComeBackToOnboardingNotificationBeenShown) {
            context?.let {
                val notificationHandler = OnboardingNotificationHandler.newInstance(it)
                if (!notificationHandler.hasActiveNotification()) {
                    // One reminder is set up, delayed by 60000 ms (one minute), unless the handler
                    // already reports an active notification.
                    notificationHandler.setupNotificationWithDelay(60000L)
                }
            }
            // The flag is set even when context is null or a notification is already active, so
            // this branch runs at most once per view model.
            viewModel.hasComeBackToOnboardingNotificationBeenShown = true
        }

        super.onStop()
    }
}
