/*
 * A Compose screen that shows a user's friends, pending friend requests, contact suggestions and
 * profile search results in one scrolling column. FriendsScreen holds no data of its own: lists,
 * the query text and the search state come in as parameters, and every tap or query change goes
 * back out through a callback. The value of searchProfileData.state decides which sections appear.
 * INIT shows the request, suggested and friends sections, and any other state shows only the
 * search section. Each private section works out its own visibility from its list on every
 * recomposition, and the sample builders at the end make preview lists from getSampleProfile.
 */
package com.zenveria.seven.ui.screens.friends

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopSearchBar
import androidx.compose.material3.rememberSearchBarState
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
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.compose.extensions.widthPercentage
import com.zenveria.seven.ui.customview.friends.FriendsItem
import com.zenveria.seven.ui.customview.friends.FriendsRequestItem
import com.zenveria.seven.ui.customview.friends.FriendsSuggestedItem
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.ui.customview.friends.SuggestedItemClick
import com.zenveria.seven.ui.customview.profile.InviteFriendsView
import com.zenveria.seven.legacy.ui.screens.profiletab.getSampleProfile

/**
 * Stateless entry point. The caller owns the query and the search state, so typing only changes
 * the screen once the caller feeds a new nameSearch and searchProfileData back in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FriendsScreen(
    modifier: Modifier,
    friends: List<ROProfile> = emptyList(),
    sentFriendsRequests: List<ROProfile> = emptyList(),
    receivedFriendsRequests: List<ROProfile> = emptyList(),
    contactsRecommendations: List<ROContactRecommendations> = emptyList(),
    suggestedFriendsDenyList: List<String>,
    searchProfileData: SearchProfileData = SearchProfileData(),
    nameSearch: String?,
    onSuggestedItemClick: (SuggestedItemClick, ROProfile) -> Unit,
    actionClick: (Selector, ROProfile) -> Unit,
    onSearch: (String) -> Unit,
    inviteFriendClick: () -> Unit,
    onItemClick: (ROProfile) -> Unit,
    onRequestsItemClick: (RequestsItemType) -> Unit,
    backClicked: () -> Unit
) {
    // The same behavior object is handed to the Scaffold's nestedScroll and to TopSearchBar.
    // Scrolling the content column therefore moves the search bar out of view and brings it back.
    val scrollBehavior = SearchBarDefaults.enterAlwaysSearchBarScrollBehavior()

    // The navigation bar insets are consumed on the Scaffold and then added back as the last
    // Spacer in the column. The gap sits inside the scroll, so the last content can scroll clear
    // of the navigation bar instead of being cut off by fixed padding.
    val navScreenPaddings = WindowInsets.navigationBars.asPaddingValues()
    // The input field is pinned to expanded = false with a no-op onExpandedChange. Results are
    // therefore drawn inline in the column below, never in an expanded search overlay.
    Scaffold(
        modifier = modifier
            .consumeWindowInsets(navScreenPaddings)
            .statusBarsPadding()
            .imePadding()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopSearchBar(
                rememberSearchBarState(),
                inputField = {
                    SearchBarDefaults.InputField(
                        query = nameSearch.orEmpty(),
                        onQueryChange = onSearch,
                        onSearch = onSearch,
                        expanded = false,
                        onExpandedChange = {},
                        placeholder = { Text(stringResource(R.string.search)) },
                        leadingIcon = {
                            IconButton(onClick = backClicked) {
                                // The leading icon is the screen's only back control. It calls
                                // backClicked directly and has no content description.
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                            }
                        },
                        trailingIcon = {
                            // Clear button only while there is something to clear
                            if (!nameSearch.isNullOrBlank()) {
                                // Clearing goes through the same onSearch callback as typing. The
                                // caller sees an empty query and decides which search state
                                // follows.
                                IconButton(onClick = { onSearch("") }) {
                                    Icon(Icons.Filled.Close, contentDescription = null)
                                }
                            }
                        }
                    )
                },
                scrollBehavior = scrollBehavior
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Composed in every state, including INIT, where it draws nothing. Because it stays in
            // composition, the searchState it remembers survives a later RESET.
            ProfileSearchSection(
                modifier = Modifier.fillMaxWidth(),
                state = searchProfileData.state,
                searchList = searchProfileData.profiles,
                selectionClick = actionClick,
                onItemClick = onItemClick
            )
            // The request, suggested and friends sections exist only in INIT. Any search state
            // removes them entirely rather than hiding them.
            if (searchProfileData.state == SearchScreenState.INIT) {
                FriendsRequestSection(
                    modifier = Modifier.fillMaxWidth(),
                    sentList = sentFriendsRequests,
                    receivedList = receivedFriendsRequests,
                    onRequestsItemClick = onRequestsItemClick
                )

                FriendsSuggestedSection(
                    modifier = Modifier.fillMaxWidth(),
                    suggestedList = contactsRecommendations,
                    suggestedFriendsDenyList = suggestedFriendsDenyList,
                    suggestedItemClick = onSuggestedItemClick
                )

                FriendsSection(
                    modifier = Modifier.fillMaxWidth(),
                    friends = friends,
                    onItemClick = onItemClick
                )
            }

            // The invite view marks "nothing to show from search". It appears for INIT and
            // NO_RESULT, and for RESET only while no profiles remain. For example, RESET with 3
            // profiles hides it, and RESET with 0 profiles shows it.
            if (searchProfileData.state == SearchScreenState.INIT ||
                searchProfileData.state == SearchScreenState.NO_RESULT ||
                (searchProfileData.state == SearchScreenState.RESET && searchProfileData.profiles.isEmpty())
            ) {
                Spacer(modifier = Modifier.height(90.dp))

                InviteFriendsView(
                    inviteFriendClick,
                    Modifier.fillMaxWidth()
                )
            }

            Spacer(modifier = Modifier.padding(navScreenPaddings))
        }
    }
}

/**
 * Hidden when friends is empty. Otherwise it shows a titled list of every friend, each with a
 * count of mutual entries.
 */
@Composable
private fun FriendsSection(modifier: Modifier, friends: List<ROProfile>, onItemClick: (ROProfile) -> Unit) {
    var expandableFriendsShow by remember { mutableStateOf(true) }
    // The remembered flag is overwritten on every recomposition, so it always mirrors
    // friends.isNotEmpty(). The initial true only matters as the starting visibility for
    // AnimatedVisibility.
    expandableFriendsShow = friends.isNotEmpty()
    AnimatedVisibility(expandableFriendsShow) {
        Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(35.dp))
            Text(modifier = Modifier.padding(start = 20.dp),
                text = stringResource(R.string.friends), style = MaterialTheme.typography.titleLarge)
            // Collects the non-null ids of every friend on screen. A friend with a null id cannot
            // be counted as mutual for anyone.
            val idList = ArrayList<String>()
            for (friend in friends) {
                friend.id?.let { idList.add(it) }
            }
            // For each friend, commonCount is how many of the listed ids appear in that friend's
            // own friends list. For example, with A (friends b, c), B (id b) and C (id c), A gets
            // 2. A null friends list gives 0, and the cost grows with the square of the list size.
            for (friend in friends) {
                // count the listed ids that are also among this friend's friends
                var commonCount = 0
                for (id in idList) {
                    if (friend.friends?.contains(id) == true) {
                        commonCount++
                    }
                }

                FriendsItem(modifier = Modifier.animateContentSize(), commonCount, friend, true, true, clickItem = onItemClick)
            }
        }
    }
}

/**
 * Shows recommendations in a horizontal strip, minus those whose profile id is in
 * suggestedFriendsDenyList.
 */
@Composable
private fun FriendsSuggestedSection(modifier: Modifier, suggestedList: List<ROContactRecommendations>, suggestedFriendsDenyList: List<String>, suggestedItemClick: (SuggestedItemClick, ROProfile) -> Unit) {
    var expandableSuggestedShow by remember { mutableStateOf(true) }
    // A recommendation with a null profile yields a null id. The deny list holds only non-null
    // strings, so contains is false and such an entry is kept.
    val filtered = suggestedList.filter {
        !suggestedFriendsDenyList.contains(it.profile?.id)
    }
    // As in FriendsSection, visibility is recomputed from the filtered list on every pass. It
    // therefore hides as soon as the last recommendation is denied.
    expandableSuggestedShow = filtered.isNotEmpty()
    AnimatedVisibility(expandableSuggestedShow) {
        Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(35.dp))
            Text(modifier = Modifier.padding(start = 20.dp), text = stringResource(R.string.suggested),
                style = MaterialTheme.typography.titleLarge)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                for (suggested in filtered) {
                    // Each card takes 85 percent of the width plus a 20dp start inset. The next
                    // card stays partly visible as a cue that the row scrolls.
                    FriendsSuggestedItem(modifier = Modifier.widthPercentage(percentage = 85).padding(start = 20.dp).animateContentSize(), friendsRecommendations = suggested, suggestedItemClick)
                }
                Spacer(modifier = modifier.width(20.dp))
            }
        }
    }
}

/**
 * Shows one header when either list has entries. Below it are up to two rows, received first and
 * then sent, each showing only its list's size.
 */
@Composable
private fun FriendsRequestSection(modifier: Modifier, sentList: List<ROProfile>, receivedList: List<ROProfile>, onRequestsItemClick: (RequestsItemType) -> Unit) {
    var expandableFriendRequestsShow by remember { mutableStateOf(true) }
    var expandableReceivedShow by remember { mutableStateOf(true) }
    var expandableSentShow by remember { mutableStateOf(true) }
    // The outer block depends on both lists. For example, 0 received and 2 sent still shows the
    // header with just the sent row.
    expandableFriendRequestsShow = sentList.isNotEmpty() || receivedList.isNotEmpty()
    AnimatedVisibility(expandableFriendRequestsShow) {
        Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(35.dp))
            Text(
                modifier = Modifier.padding(start = 20.dp),
                text = stringResource(R.string.friend_requests),
                style = MaterialTheme.typography.titleLarge
            )
            // Each row hides on its own list. A list of 0 received drops that row while the sent
            // row stays.
            expandableReceivedShow = receivedList.isNotEmpty()

            AnimatedVisibility(expandableReceivedShow) {
                // The click reports only which kind of list was tapped, RECEIVED here and SENT
                // below, never an individual profile.
                FriendsRequestItem(modifier = Modifier, receivedList.size, false) {
                    onRequestsItemClick(RequestsItemType.RECEIVED)
                }
            }

            expandableSentShow = sentList.isNotEmpty()
            AnimatedVisibility(expandableSentShow) {
                FriendsRequestItem(modifier = Modifier, sentList.size, true) {
                    onRequestsItemClick(RequestsItemType.SENT)
                }
            }
        }
    }
}

/**
 * Draws nothing in INIT. In other states it shows a title chosen from the search state, followed
 * by every profile passed in.
 */
@Composable
private fun ProfileSearchSection(modifier: Modifier, state: SearchScreenState = SearchScreenState.SEARCHING,
                                 searchList: List<ROProfile> = emptyList(),
                                 selectionClick: (Selector, ROProfile) -> Unit = { _, _ -> },
                                 onItemClick: (ROProfile) -> Unit) {
    // Remembers the last state other than RESET and INIT, starting at SEARCHING. This lets a RESET
    // pass keep the title already on screen.
    var searchState by remember { mutableStateOf(SearchScreenState.SEARCHING) }
    if (state == SearchScreenState.INIT) return
    // RESET keeps the previously shown state
    if (state != SearchScreenState.RESET) {
        searchState = state
    }

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(35.dp))
        // By this point searchState can only hold SEARCHING, NO_RESULT or RESULT. The RESET and
        // INIT branches are there to make the when exhaustive.
        val title = when (searchState) {
            SearchScreenState.SEARCHING -> stringResource(R.string.searching)
            SearchScreenState.NO_RESULT -> stringResource(R.string.no_results_found)
            SearchScreenState.RESULT -> stringResource(R.string.search_results)
            SearchScreenState.RESET -> searchState.title
            SearchScreenState.INIT -> searchState.title
        }
        Text(modifier = Modifier.padding(start = 20.dp), text = title, style = MaterialTheme.typography.titleLarge)
        // The list is drawn independently of the title. Profiles passed with NO_RESULT or
        // SEARCHING would still be rendered.
        for (user in searchList)
            FriendsItem(modifier = Modifier, profile = user,
                onClick = { selector: Selector, profile: ROProfile -> selectionClick(selector, profile) },
                clickItem = onItemClick)
    }
}

/**
 * Builds 6 entries (0..5 inclusive), each a copy of the same sample profile with connectionStatus
 * set to FRIEND. All entries share the rest of that profile's values, including its id.
 */
fun getSampleFriends() : List<ROProfile> {
    val sampleFriends = ArrayList<ROProfile>()
    for (i in 0..5) {
        sampleFriends.add(getSampleProfile().copy(connectionStatus = ProfileConnectionStatus.FRIEND.value))
    }
    return sampleFriends
}

/**
 * Builds 2 copies (0..1) marked FRIEND_REQUEST_RECEIVED. The size of this list is what the
 * received request row displays.
 */
fun getSampleReceivedRequests() : List<ROProfile> {
    val sampleFriends = ArrayList<ROProfile>()
    for (i in 0..1) {
        sampleFriends.add(getSampleProfile().copy(connectionStatus = ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED.value))
    }
    return sampleFriends
}

/**
 * Builds 3 copies (0..2) marked FRIEND_REQUEST_SENT. Like the other builders, every copy carries
 * the same sample profile values except the status.
 */
fun getSampleSentRequests() : List<ROProfile> {
    val sampleFriends = ArrayList<ROProfile>()
    for (i in 0..2) {
        sampleFriends.add(getSampleProfile().copy(connectionStatus = ProfileConnectionStatus.FRIEND_REQUEST_SENT.value))
    }
    return sampleFriends
}
