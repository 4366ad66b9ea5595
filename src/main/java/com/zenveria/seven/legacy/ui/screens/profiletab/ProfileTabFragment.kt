/*
 * Shows the profile tab as a Compose screen hosted in a fragment and ties a ProfileTabViewModel to
 * the fragment lifecycle. onCreate gives the view model a login handler and a feed item action use
 * case built from Koin-scoped objects and realm-backed managers, then subscribes it to the event
 * bus and starts a first screen update. onCreateView and onViewCreated then put ProfileTabScreen
 * under SevenTheme. Lifecycle callbacks keep the view model's resumed flag current, and top-level
 * helpers send image edits, navigation and dialog results back through the fragment.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.ui.dialog.ProfileImageDialog
import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedBottomSheetDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCaseImpl
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler

import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoinScope

import timber.log.Timber

class ProfileTabFragment : BrowsableBaseFragment() {

    /**
     * Public so the top-level composables and helpers below can reach it; it is resolved from the
     * Koin scope on first access, which happens in onCreate.
     */
    val viewModel: ProfileTabViewModel by lazy { getKoinScope().get() }
    private lateinit var composeView: ComposeView
    /**
     * onCreateView sets this to false, so the first onResume after a view is built skips
     * checkProfileStateWhenResume, because onCreate has just launched updateScreen. That onResume
     * sets it back to true, so every later resume runs the check.
     */
    private var checkOnResume = true
    private val achievementsRepository: AchievementsRepository  by lazy { getKoinScope().get() }
    private val feedRepository: FeedRepository by lazy { getKoinScope().get() }
    private val getProgressionUseCase: GetProgressionUseCase by lazy { getKoinScope().get() }

    companion object {

        /**
         * Creates a new instance of this fragment with empty arguments.
         */
        @JvmStatic
        fun newInstance(): ProfileTabFragment = ProfileTabFragment().apply { arguments = Bundle() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireActivity throws unless the fragment is attached, which is already true by
        // onCreate.
        viewModel.loginHandler = LoginHandler(requireActivity(), object : LoginHandler.LoginHandlerListener {
            override fun onLoginFail() {

            }
            override fun onTokenRequesting() {}
        })
        // The view model's use case is assigned before the event bus subscription and the first
        // updateScreen, so both run with it set.


        viewModel.feedItemActionUseCase = FeedItemActionUseCaseImpl(
            context = requireContext(),
            achievementsRepository = achievementsRepository,
            fragmentManager = requireActivity().supportFragmentManager,
            appPreferences = AppPreferences.getInstance(requireContext()),
            workoutManager = WorkoutManager.newInstance(realm),
            workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm),
            workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm),
            baseActivity = baseActivity,
            activityChangeManager = ActivityChangeManager.newInstance(realm),
            apiCoordinator = ApiCoordinator.getInstance(requireContext()),
            workoutManagerSync = WorkoutManagerSync.newInstance(realm),
            soundManager = SoundManager.initialize(
                requireContext(),
                AppPreferences.getInstance(requireContext())
            ),
            analyticsController = AnalyticsController.getInstance(),
            getProgression = getProgressionUseCase,
            feedRepository = feedRepository
        )

        // Subscribing only after both assignments above means event handling never sees the use
        // case unset.
        viewModel.subscribeToEventBus()

        // lifecycleScope ties this update to the fragment, so it is cancelled if the fragment is
        // destroyed before it finishes.
        lifecycleScope.launch {
            viewModel.updateScreen()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        checkOnResume = false
        composeView = ComposeView(inflater.context)
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // The resumed flag is set before the check is launched, so checkProfileStateWhenResume
        // runs with it already true.
        viewModel.setResumed(true)
        if(checkOnResume){
            lifecycleScope.launch {
                viewModel.checkProfileStateWhenResume()
            }
        }else{
            checkOnResume = true
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag goes false in onStart and onStop, and true only in onResume, so the view model
        // sees true only from resume until the fragment stops.
        viewModel.setResumed(false)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setResumed(false)
    }

    fun onTabReselected() {
        // A null context means the fragment is detached, so a reselect arriving then is dropped
        // before it reaches the view model.
        context ?: return
        viewModel.onProfileTabReselected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having assigned composeView; the lateinit field would throw if
        // the view came from anywhere else.
        composeView.setContent {
            setProfileContent(this@ProfileTabFragment)
        }

        // Results posted under this key by the bottom sheet are routed to the view model for as
        // long as this fragment's lifecycle allows.
        setFragmentResultListener(ActivityMovedBottomSheetDialog.ACTIVITY_HAS_MOVED_KEY) { requestKey, bundle ->
            onActivityMovedDismissed(this@ProfileTabFragment, requestKey, bundle)
        }
    }

    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Activity results are forwarded unchanged; the view model decides which request codes
        // matter.
        viewModel.onPassedActivityResult(requestCode, resultCode, data)
    }

    /**
     * The dialog's edit button leads to the edit-profile screen, and the current login state tells
     * the dialog how to present the image.
     */
    fun onProfileImageClicked(imageUrl: String?) {
        val dialog = ProfileImageDialog.newInstance(activity)
        dialog.setImageEditButtonClickedListener {
            openEditProfile(this@ProfileTabFragment)
        }

        dialog.openDialog(imageUrl, viewModel.isLoggedIn())
    }
}

private fun openEditProfile(fragment: ProfileTabFragment) {
    // Taps that arrive after the fragment has stopped being valid and resumed start nothing, so no
    // settings screen opens over a hidden tab.
    if (fragment.isValidAndResumed()) {
        WorkoutBrowsableActivity.startActivity(fragment.baseActivity, InnerFragmentType.SETTINGS_EDIT_PROFILE)
    }
}

@Composable
private fun setProfileContent(fragment: ProfileTabFragment) {
    SevenTheme {
        ProfileTabContent(fragment)
    }
}

@Composable
private fun ProfileTabContent(fragment: ProfileTabFragment) {
    // Consuming the navigation bar insets here stops nested content from padding for them a second
    // time.
    ProfileTabScreen(
        viewModel = fragment.viewModel,
        onProfileImageClick = fragment::onProfileImageClicked,
        navigateWithActivity = { navigation -> navigateWithBaseActivity(fragment, navigation) },
        modifier = Modifier
            .consumeWindowInsets(WindowInsets.navigationBars)
    )
}

/**
 * Lets the screen request navigation without holding the activity itself; each request runs
 * against whatever BaseActivity the fragment has at that moment.
 */
private fun navigateWithBaseActivity(
    profileTabFragment: ProfileTabFragment,
    navigation: (BaseActivity) -> Unit
) {
    val baseActivity = profileTabFragment.baseActivity
    if (baseActivity != null) {
        navigation(baseActivity)
    } else {
        // With no BaseActivity the navigation is dropped, and only a warning is logged.
        Timber.w("No BaseActivity to navigate with!")
    }
}

/**
 * Any result under the key marks the ACTIVITY_MOVED prompt as dismissed; the request key and
 * bundle contents are not read.
 */
private fun onActivityMovedDismissed(
    fragment: ProfileTabFragment,
    requestKey: String,
    bundle: Bundle
) {
    //set moved dialog dismissed status
    fragment.viewModel.onDismissPromptsClicked(PromotionCardType.ACTIVITY_MOVED)
}
