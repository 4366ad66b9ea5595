/*
 * Hosts the friends screen as a fragment whose view is a bare ComposeView, filled from the view
 * model's friendsUiState flow. The view model comes from Koin; it is loaded and subscribed to the
 * data-change event bus in onCreate and unsubscribed in onDestroy, so the subscription spans the
 * fragment's whole life rather than its view's. While the view is at least STARTED, each emitted
 * state replaces the Compose content. User actions on the screen are routed back into view-model
 * calls, some of which pass the hosting activity. Back presses hide the keyboard and let the view
 * model decide whether to leave.
 */
package com.zenveria.seven.legacy.ui.screens.friends

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.ui.customview.friends.SuggestedItemClick
import com.zenveria.seven.legacy.ui.customview.calendar.SimpleLoadingBox
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FriendsFragment : BrowsableBaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): FriendsFragment {
            val fragment = FriendsFragment()
            // Arguments are an empty Bundle; the fragment reads nothing from them.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    internal val viewModel: FriendsViewModel by viewModel()

    private var composeView: ComposeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.fetchAllData()
        // The event-bus manager is assigned before subscribeToEventBus is called on the next line.
        viewModel.dataChangeManager = DataChangeManager.instance
        viewModel.subscribeToEventBus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        composeView = ComposeView(inflater.context)
        // The view is kept in a field so that onViewCreated can set its content on each state
        // emission.
        return composeView!!
    }

    override fun onDestroy() {
        viewModel.unsubscribeToEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The first resume after creation only sets the flag, because onCreate already fetched;
        // every later resume refreshes. For example, opening the screen fetches once, and
        // returning from a profile screen calls refreshAllData.
        if (viewModel.isFragmentVisible) viewModel.refreshAllData() else viewModel.isFragmentVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and starts again on the next start, so
            // the current state is rendered anew each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.friendsUiState.collect { state ->
                    composeView?.setContent {
                        MainContent(state, Modifier)
                    }
                }
            }
        }
    }

    @Composable
    private fun MainContent(state: FriendsListState, modifier: Modifier) {
        when (state) {
            is FriendsListState.Error -> {
            }
            FriendsListState.Loading -> SimpleLoadingBox()
            is FriendsListState.Ready -> FriendsScreen(
                modifier = modifier,
                friends = state.friends,
                sentRequests = state.sentRequests,
                receivedRequests = state.receivedRequests,
                contactRecommendations = state.friendsRecommendations,
                searchHistory = state.suggestedFriendsDenyList,
                searchData = state.searchProfileData,
                query = state.searchText.orEmpty(),
                onSuggestedClick = ::handleSuggestedClick,
                onFriendAction = ::handleSelectorClick,
                onSearchQueryChange = { text -> viewModel.updateSearchQuery(text) },
                onSearchClose = { viewModel.updateSearchQuery("") },
                onProfileClick = { profile -> viewModel.onProfileClicked(baseActivity, profile) },
                onRequestAction = { type -> viewModel.onRequestItemCLicked(baseActivity, type.value) },
                onSearchBack = { baseActivity.onBackPressed() },
            )
        }
    }

    /**
     * Add and Remove go to the suggested-friend handlers, while tapping the card opens the profile
     * just like onProfileClick.
     */
    private fun handleSuggestedClick(selector: SuggestedItemClick, profile: ROProfile) {
        when (selector) {
            SuggestedItemClick.OnAddClicked -> viewModel.onAddSuggestedFriendClicked(profile)
            SuggestedItemClick.OnRemoveClicked -> viewModel.onRemoveSuggestedFriendClicked(profile)
            SuggestedItemClick.OnCardClicked -> viewModel.onProfileClicked(baseActivity, profile)
        }
    }

    private fun handleSelectorClick(selector: Selector, profile: ROProfile) {
        // A profile without an id is ignored for every action below.
        val id = profile.id ?: return
        when (selector) {
            Selector.ButtonSelector.Accept -> viewModel.onAcceptFriendsRequestClicked(id)
            Selector.ButtonSelector.Decline -> viewModel.onDeclineFriendsRequestClicked(id)
            // On a pending item the action removes the sent request; on a non-friend it sends a
            // new one.
            Selector.FriendsItemSelector.Pending -> viewModel.onRemoveFriendsRequestClicked(id)
            Selector.FriendsItemSelector.Friend -> viewModel.onUnfriendClicked(id)
            Selector.FriendsItemSelector.NotFriend -> viewModel.onSentFriendsRequestClicked(id)
        }
    }

    override fun shouldHandleBackPress(): Boolean {
        // Both branches hide the keyboard: through AndroidUtils when it is showing, otherwise
        // directly through InputMethodManager with the view's window token.
        if (isKeyboardShowing()) {
            AndroidUtils.hideKeyboard(context, view)
        } else {
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                view?.windowToken, 0
            )
        }
        // Returns the opposite of the view model's answer, so when the view model says the screen
        // should go back, this returns false.
        return !viewModel.onBackPressShouldGoBack()
    }
}
