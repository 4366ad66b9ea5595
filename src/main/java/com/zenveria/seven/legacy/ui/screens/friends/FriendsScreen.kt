/*
 * Builds the friends tab as a Scaffold with a search bar on top that collapses on scroll, and a
 * scrolling column of sections below it: pending requests, search history, suggested contacts, the
 * friend list and profile search results. FriendsScreen keeps no data of its own. Every list, the
 * query and the search state come in as parameters, and every user action goes out through a
 * callback. Each section works out from its own inputs whether it shows, mostly through
 * AnimatedVisibility. The helpers at the end build fixed-size lists of profiles that all carry one
 * chosen connection status.
 */
package com.zenveria.seven.legacy.ui.screens.friends

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.friends.FriendsItem
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.ui.customview.friends.SuggestedItemClick
import com.zenveria.seven.legacy.ui.screens.profiletab.getSampleProfile

/**
 * The sections always appear in the same column order. searchData.state decides whether the
 * request section is composed at all. searchHistory is used twice: it feeds the history view and
 * also acts as the exclusion list for suggested contacts.
 */
@Composable
fun FriendsScreen(
    modifier: Modifier,
    friends: List<ROProfile> = listOf(),
    receivedRequests: List<ROProfile> = listOf(),
    sentRequests: List<ROProfile> = listOf(),
    contactRecommendations: List<ROContactRecommendations> = listOf(),
    searchHistory: List<String>,

    searchData: SearchProfileData = SearchProfileData(),

    query: String,

    onSuggestedClick: (SuggestedItemClick, ROProfile) -> Unit,
    onFriendAction: (Selector, ROProfile) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onSearchClose: () -> Unit,
    onProfileClick: (ROProfile) -> Unit,
    onRequestAction: (RequestsItemType) -> Unit,
    onSearchBack: () -> Unit,

    ) {

    // Top app-bar behaviour: Enter Always scroll behavior
    val behavior = SearchBarDefaults.enterAlwaysSearchBarScrollBehavior()
    // The navigation-bar insets are marked as consumed on the Scaffold modifier, so descendants
    // reading window insets do not add that bottom space a second time.
    val insets = WindowInsets.navigationBars.asPaddingValues()

    // The status-bar and keyboard padding are applied outside the Scaffold, so the top bar and
    // content sit below the status bar and above the IME. nestedScroll feeds the column's scroll
    // deltas into the enter-always behaviour, which hides the search bar when scrolling down and
    // brings it back on any upward scroll.
    Scaffold(
        modifier = modifier
            .consumeWindowInsets(insets)
            .statusBarsPadding()
            .imePadding()
            .nestedScroll(behavior.nestedScrollConnection),
        topBar = {
            FriendsSearchSelectionView(
                scrollBehavior = behavior,
                query = query,
                onQueryChange = onSearchQueryChange,
                onBack = onSearchBack,
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Requests section
            if (searchData.state == SearchScreenState.INIT || searchData.state == SearchScreenState.RESET) {
                // This `if` removes the section from composition during SEARCHING, RESULT and
                // NO_RESULT instead of animating it out. Its own AnimatedVisibility only runs
                // while the state is INIT or RESET.
                FriendsRequestSection(Modifier, receivedRequests, sentRequests, onRequestAction)
            }

            // Search History section
            if (searchHistory.isNotEmpty()) {
                // Shown only while the history has entries. The same list also goes to
                // FriendsSuggestedSection below, which drops matching ids.
                SearchView(
                    modifier=Modifier,
                    searchResults = searchHistory,
                    onSearchClose=onSearchClose,
                    onSuggestedClick = onSuggestedClick,
                )
            }

            // Suggested Friends section
            FriendsSuggestedSection(Modifier, contactRecommendations, searchHistory, onSuggestedClick)

            // All Friend section
            FriendsSection(Modifier, friends, onProfileClick)

            // Profile Search Results section
            ProfileSearchSection(Modifier, searchData.state, searchData.profiles, onFriendAction, onProfileClick)
        }
    }
}

@Composable
fun FriendsRequestSection(
    modifier: Modifier,
    receivedRequests: List<ROProfile>,
    sentRequests: List<ROProfile>,
    onRequestAction: (RequestsItemType) -> Unit,
) {
    // The remembered start value of true is never observed, because the flag is reassigned before
    // use on every recomposition. In practice it tracks whether either list has entries.
    var requestsVisible by remember { mutableStateOf(true) }
    val requestHeaderVisible by remember { mutableStateOf(true) }
    val requestColummVisible by remember { mutableStateOf(true) }
    // For example, 0 received and 2 sent gives true, so the section animates in. Emptying both
    // lists animates it out.
    requestsVisible = receivedRequests.isNotEmpty() || sentRequests.isNotEmpty()

    AnimatedVisibility(
        visible = requestsVisible,
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AnimatedVisibility(
                visible = requestColummVisible,
            ) {
                // Received requests come first in the merged list, followed by sent requests.
                FriendsListView(
                    modifier = Modifier,
                    receivedRequests + sentRequests,
                    showTitle = true,
                    style = FriendsListViewStyle.requests,
                    onFriendAction = { _, roProfile ->
                        when (roProfile.profileConnectionStatus.value) {
                            // The Selector is ignored, and only the profile's connection status
                            // picks the request type. A profile with any other status triggers no
                            // callback.
                            ProfileConnectionStatus.FRIEND_REQUEST_SENT.value -> onRequestAction(RequestsItemType.SENT)
                            ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED.value -> onRequestAction(RequestsItemType.RECEIVED)
                        }
                    }
                )

            }
        }
    }
}

@Composable
fun FriendsSection(
    modifier: Modifier,
    friends: List<ROProfile>,
    onFriendClick: (ROProfile) -> Unit
) {

    var requestsVisible by remember { mutableStateOf(true) }
    // This is the same pattern as the request section: the flag is overwritten on each
    // recomposition, so the list animates out once friends becomes empty.
    requestsVisible = friends.isNotEmpty()

    AnimatedVisibility(
        visible = requestsVisible,
    ) {
        // Every action from the list, whatever its Selector, is turned into a plain profile click.
        FriendsListView(
            modifier = modifier,
            friends,
            showTitle = true,
            style = FriendsListViewStyle.profiles,
            onFriendAction = { _, roProfile ->
                onFriendClick(roProfile)
            }
        )
    }
}

@Composable
fun FriendsSuggestedSection(
    modifier: Modifier,
    recommendations: List<ROContactRecommendations>,
    excludedIds: List<String>,
    onSuggestedClick: (SuggestedItemClick, ROProfile) -> Unit
) {
    var suggestedVisible by remember { mutableStateOf(true) }
    // Recommendations whose profile id is not excluded
    val filteredRecommendations = recommendations
        .filter{ rec -> !excludedIds.contains(rec.profile?.id)}
    // For example, with excludedIds ["a"] and recommendations for profiles "a" and "b", only "b"
    // remains. A recommendation with a null profile has a null id, which the string list never
    // contains, so it is kept. If nothing is left after filtering, the section animates out.
    suggestedVisible = filteredRecommendations.isNotEmpty()

    AnimatedVisibility(
        visible = suggestedVisible
    ) {
        SuggestedFriendsView(
            modifier = modifier,
            recommendations = filteredRecommendations,
            onSuggestedClick = { action, profile ->
                onSuggestedClick(action, profile)
            }
        )
    }
}


@Composable
fun ProfileSearchSection(
    modifier: Modifier,
    state: SearchScreenState,
    items: List<ROProfile>,
    onFriendAction: (s: Selector, f: ROProfile) -> Unit,
    onProfileClick: (ROProfile) -> Unit

) {
    // Holds the last state other than INIT or RESET so that a reset does not change the heading.
    // It starts as SEARCHING.
    var searching by remember { mutableStateOf(SearchScreenState.SEARCHING) }
    // In INIT nothing is composed, not even the spacer or heading, and the remembered state stays
    // as it was.
    if (state == SearchScreenState.INIT) return

    // A reset keeps the last shown state
    if (state != SearchScreenState.RESET) {
        // For example, the sequence RESULT then RESET keeps the "search results" heading, while
        // the items list still follows whatever the caller passes in.
        searching = state
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(35.dp))
        Text(
            text=when(searching) {
                 SearchScreenState.SEARCHING -> stringResource(R.string.searching)
                 SearchScreenState.NO_RESULT -> stringResource(R.string.no_results_found)
                 SearchScreenState.RESULT -> stringResource(R.string.search_results)
                // searching is never INIT, because of the early return above, and never RESET,
                // because of the guard above. These two branches only keep the `when` exhaustive.
                SearchScreenState.INIT -> searching.title
                SearchScreenState.RESET -> searching.title
            },
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(start = 20.dp)
        )

        // The items are drawn in every non-INIT state, including SEARCHING and NO_RESULT, so an
        // empty list is what leaves the section showing just its heading. The per-item lambda is
        // remembered with onFriendAction as its key, so it is rebuilt only when the caller passes
        // a different callback instance.
        items.forEach { profile ->
            val onAction: (Selector, ROProfile) -> Unit = remember(onFriendAction) {
                { selector, item -> onFriendAction(selector, item) }
            }
            FriendsItem(
                modifier = Modifier,
                profile = profile,
                onAction = onAction,
                onClick = onProfileClick
            )
        }
    }
}





/**
 * HELPERS:
 * Sample Data
 */
fun getSampleFriends(): List<ROProfile> {
    // Six entries, each produced by getSampleProfile with its connection status set to FRIEND.
    val list = mutableListOf<ROProfile>()
    for (i in 0 until 6) {
        list.add(
            getSampleProfile().copy(
                _profileConnectionStatus = ProfileConnectionStatus.FRIEND.value)
        )
    }
    return list
}

fun getSampleReceivedRequests(): List<ROProfile> {
    val list = mutableListOf<ROProfile>()
    // Two entries, each with the status set to FRIEND_REQUEST_RECEIVED, which
    // FriendsRequestSection maps to RequestsItemType.RECEIVED.
    for (i in 0 until 2) {
        list.add(
            getSampleProfile().copy(
                _profileConnectionStatus = ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED.value)
        )
    }
    return list
}

fun getSampleSentRequests(): List<ROProfile> {
    val list = mutableListOf<ROProfile>()
    // Three entries, each with the status set to FRIEND_REQUEST_SENT, which FriendsRequestSection
    // maps to RequestsItemType.SENT.
    for (i in 0 until 3) {
        list.add(
            getSampleProfile().copy(
                _profileConnectionStatus = ProfileConnectionStatus.FRIEND_REQUEST_SENT.value)
        )
    }
    return list
}
