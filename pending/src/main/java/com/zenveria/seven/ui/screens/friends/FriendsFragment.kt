/*
 * Shows the friends screen as a ComposeView inside a fragment, while FriendsViewModel holds the
 * data and does the work. onCreate starts loading and subscribes the view model to the event bus,
 * and onDestroy ends that subscription. onViewCreated collects the view model's UI state and
 * passes each state to ComposeStateCollector, which redraws the ComposeView. MainContent chooses
 * what to draw for each state. The handle methods turn screen clicks into view model calls and
 * pass baseActivity to the calls that need it. composeView must be set in onCreateView before any
 * state is collected.
 */
package com.zenveria.seven.ui.screens.friends

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.calendar.SimpleLoadingBox
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.ui.customview.friends.SuggestedItemClick
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.AndroidUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FriendsFragment : BrowsableBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): FriendsFragment {
            // The arguments are an empty Bundle, so nothing is passed in through arguments.
            val fragment = FriendsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    // Re-renders the compose view with every new UI state
    private class ComposeStateCollector(private val fragment: FriendsFragment) :
        FlowCollector<FriendsListState> {

        /**
         * Each emitted state goes straight to setComposeState.
         */
        override suspend fun emit(value: FriendsListState) {
            setComposeState(value)
        }

        suspend fun setComposeState(value: FriendsListState) {
            // setContent replaces the whole content each time, so the screen drawn comes only from
            // this state; the collector keeps nothing from earlier states.
            fragment.composeView.setContent {
                SevenTheme {
                    fragment.MainContent(value, Modifier.fillMaxSize())
                }
            }
        }
    }

    // region ViewModel
    private val viewModel: FriendsViewModel by viewModel()
    // endregion

    // region UI stuff
    private lateinit var composeView: ComposeView
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load starts here, before dataChangeManager is assigned. Assigning the manager
        // must come before subscribeToEventBus, which runs after it.
        viewModel.fetchAllData()
        viewModel.dataChangeManager = DataChangeManager.getInstance()
        viewModel.subscribeToEventBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        composeView = ComposeView(inflater.context)
        return composeView
    }

    override fun onDestroy() {
        // Pairs with subscribeToEventBus in onCreate, so the subscription lasts for the fragment's
        // whole life, not just its view's.
        viewModel.unsubscribeToEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume this only sets the flag, because onCreate has already fetched the
        // data. Every later resume calls refreshAllData.
        if (viewModel.isFragmentVisible)
            viewModel.refreshAllData()
        else
            viewModel.isFragmentVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns,
            // with a new collector each time. State emitted while the view is stopped is never
            // drawn.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.friendsUiState.collect(ComposeStateCollector(this@FriendsFragment))
            }
        }
    }

    override fun shouldHandleBackPress(): Boolean {
        // Both branches hide the soft keyboard, once through AndroidUtils and otherwise through
        // InputMethodManager. A null context or view leaves the else branch doing nothing.
        if (isKeyboardShowing()) {
            AndroidUtils.hideKeyboard(context, view)
        } else {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view?.windowToken, 0)
        }
        // Returns true, meaning the fragment handled the back press, when the view model says the
        // screen should not go back.
        return !viewModel.onBackPressShouldGoBack()
    }

    // endregion

    // region UI interactions related
    private fun handleSuggestedClick(selector: SuggestedItemClick, profile: ROProfile) {
        // Add and remove act only on the suggestion, while a card click opens the profile through
        // baseActivity.
        when (selector) {
            SuggestedItemClick.OnAddClicked -> viewModel.onAddSuggestedFriendClicked(profile)
            SuggestedItemClick.OnRemoveClicked -> viewModel.onRemoveSuggestedFriendClicked(profile)
            SuggestedItemClick.OnCardClicked -> viewModel.onProfileClicked(baseActivity, profile)
        }
    }

    private fun handleSelectorClick(selector: Selector, profile: ROProfile) {
        // A profile with a null id is ignored, since every action below needs the id.
        val id = profile.id ?: return
        when (selector) {
            Selector.ButtonSelector.Accept -> viewModel.onAcceptFriendsRequestClicked(id)
            Selector.ButtonSelector.Decline -> viewModel.onDeclineFriendsRequestClicked(id)
            Selector.FriendsItemSelector.Pending -> viewModel.onRemoveFriendsRequestClicked(id)
            Selector.FriendsItemSelector.Friend -> viewModel.onUnfriendClicked(id)
            Selector.FriendsItemSelector.NotFriend -> viewModel.onSentFriendsRequestClicked(id)
        }
    }

    private fun handleSearchChanged(it: String) {
        viewModel.updateSearchQuery(it)
    }

    private fun handleInviteClick() {
        viewModel.onInviteFriendClick(baseActivity)
    }

    private fun handleProfileClick(profile: ROProfile) {
        viewModel.onProfileClicked(baseActivity, profile)
    }

    private fun handleRequestItemClick(requestItemType: RequestsItemType) {
        // The view model receives only the type's value, not the enum itself.
        viewModel.onRequestItemCLicked(baseActivity, requestItemType.value)
    }

    private fun handleBackClick() {
        baseActivity.onBackPressed()
    }
    // endregion

    // region UI Compose related
    @Composable
    fun MainContent(state: FriendsListState, modifier: Modifier) {
        // The Error state draws nothing, so the screen is left empty.
        when (state) {
            is FriendsListState.Ready -> FriendsScreen(modifier = modifier,
                friendList = state.friends,
                sentRequests = state.sentRequests,
                receivedRequests = state.receivedRequests,
                suggestedFriendsList = state.friendsRecommendations,
                suggestedFriendsDenyList = state.suggestedFriendsDenyList,
                searchedFriendsList = state.searchProfileData,
                searchText = state.searchText,
                onSuggestedItemClick = ::handleSuggestedClick,
                onSelectorClick = ::handleSelectorClick,
                onSearchTextChange = ::handleSearchChanged,
                onInviteClick = ::handleInviteClick,
                onCardClick = ::handleProfileClick,
                onRequestsItemClick = ::handleRequestItemClick,
                backClicked = ::handleBackClick
            )
            is FriendsListState.Error -> {
            }
            // While loading, only SimpleLoadingBox is shown in place of the friends screen.
            FriendsListState.Loading -> SimpleLoadingBox()
        }
    }
    // endregion
}
