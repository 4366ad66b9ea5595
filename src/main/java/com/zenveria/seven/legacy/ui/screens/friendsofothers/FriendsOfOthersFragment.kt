/*
 * Shows another user's friends list in Compose, driven by a Koin-provided view model. The profile
 * id and name travel in the fragment arguments: newInstance writes them and onCreate copies them
 * into the view model. onCreateView returns an empty ComposeView. onViewCreated fills it from the
 * view model's state flow and starts the first fetch; later resumes refresh the data. Taps on a
 * row's selector become friend-request calls on the view model, and taps on a row open that
 * person's profile in a new activity.
 */
package com.zenveria.seven.legacy.ui.screens.friendsofothers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.calendar.SimpleLoadingBox
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.friendsofothers.FriendsOfOthersScreen
import com.zenveria.seven.ui.screens.friendsofothers.FriendsOfOthersViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FriendsOfOthersFragment : BrowsableBaseFragment() {
    companion object {
        const val ARG_PROFILE_ID = "profile_id"
        const val ARG_PROFILE_NAME = "profile_name"

        /**
         * Both values go into the arguments Bundle, so the fragment keeps them when the system
         * recreates it, and onCreate reads them back.
         */
        @JvmStatic
        fun newInstance(profileId: String, profileName: String) =
            FriendsOfOthersFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PROFILE_ID, profileId)
                    putString(ARG_PROFILE_NAME, profileName)
                }
            }
    }

    internal val viewModel by viewModel<FriendsOfOthersViewModel>()

    internal lateinit var composeView: ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is copied only when its key exists, so a missing argument leaves the view
        // model's current value as it is.
        arguments?.getString(ARG_PROFILE_ID)?.let {
            viewModel.profileId = it
        }
        arguments?.getString(ARG_PROFILE_NAME)?.let {
            viewModel.profileName = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        composeView = ComposeView(requireContext())
        return composeView
    }

    /**
     * onViewCreated already fetches on the first showing, so the first resume only sets the flag.
     * Every later resume, such as coming back from a profile screen, calls refreshAllData.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.isFragmentVisible) {
            viewModel.refreshAllData()
        } else {
            viewModel.isFragmentVisible = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted state replaces the whole Compose content through setContent.
                // Collection stops when the view drops below STARTED and starts again when it
                // returns to STARTED.
                viewModel.friendsOfOthersUiState.collect { uiState ->
                    composeView.setContent {
                        SevenTheme {
                            MainContent(
                                uiState = uiState,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }

        // This runs on every view creation, so a recreated view fetches the data again.
        viewModel.fetchAllData()
    }

    @Composable
    internal fun AppBar(
        title: String
    ) {
        // A transparent container lets the screen's own background show behind the bar.
        val colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent
        )

        TopAppBar(
            title = {
                Text(text = title)
            },
            navigationIcon = {
                IconButton(onClick = {
                    baseActivity.onBackPressed()
                }) {
                    Icon(
                        painter = painterResource(
                            R.drawable.arrow_back_ic
                        ),
                        contentDescription = "icon"
                    )
                }
            },
            colors = colors
        )
    }

    @Composable
    private fun MainContent(
        uiState: FriendsOfOthersState,
        modifier: Modifier
    ) {
        // Loading shows a spinner and Ready shows the list, but Error draws nothing, so the screen
        // stays blank.
        when (uiState) {
            FriendsOfOthersState.Loading -> {
                SimpleLoadingBox()
            }
            is FriendsOfOthersState.Error -> {}
            is FriendsOfOthersState.Ready -> {
                FriendsOfOthersScreen(
                    modifier = modifier
                        .statusBarsPadding(),
                    myProfile = uiState.myProfile,
                    friends = uiState.friends,
                    actionClick = { selector, profile ->
                        onSelectorAction(selector, profile)
                    },
                    onItemClick = { profile ->
                        openProfile(profile)
                    }
                ) {
                    // The trailing lambda supplies the screen's app bar, titled with the profile
                    // name taken from the arguments.
                    AppBar(viewModel.profileName)
                }
            }
        }
    }

    private fun onSelectorAction(
        selector: Selector,
        profile: ROProfile
    ) {
        // A null or empty id skips every action. Otherwise NotFriend sends a request, Pending
        // withdraws it, Accept and Decline answer an incoming request, and Friend does nothing.
        if (!profile.id.isNullOrEmpty()) {
            when (selector) {
                Selector.FriendsItemSelector.Friend -> {}
                Selector.FriendsItemSelector.NotFriend -> {
                    viewModel.onSentFriendsRequestClicked(profileId = profile.id)
                }

                Selector.FriendsItemSelector.Pending -> {
                    viewModel.onRemoveFriendsRequestClicked(profileId = profile.id)
                }

                Selector.ButtonSelector.Accept -> {
                    viewModel.onAcceptFriendsRequestClicked(profileId = profile.id)
                }

                Selector.ButtonSelector.Decline -> {
                    viewModel.onDeclineFriendsRequestClicked(profileId = profile.id)
                }
            }
        }
    }

    private fun openProfile(profile: ROProfile) {
        // The id and the profile's toString text are passed as vararg extras for the
        // OTHERS_PROFILE screen. The id is not checked for null here.
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.OTHERS_PROFILE,
            *arrayOf(
                profile.id, profile.toString()
            )
        )
    }

}
