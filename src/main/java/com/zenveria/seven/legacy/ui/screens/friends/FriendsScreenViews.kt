/*
 * Stateless Compose pieces for the friends screen: a top search bar, a titled column of friend
 * rows, a horizontally scrolling row of suggested profiles, and a list of recent search strings.
 * They hold no state of their own apart from search-bar and scroll state. The query, the lists and
 * every user action come in as parameters and go back out through callback lambdas, so the caller
 * owns the text, the filtering and every change to the lists. The list composables share one
 * layout: a full-width column aligned top-start, with titles padded 20.dp from the start.
 * FriendsListViewStyle only picks the title string for FriendsListView.
 */
package com.zenveria.seven.legacy.ui.screens.friends

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarScrollBehavior
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopSearchBar
import androidx.compose.material3.rememberSearchBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.friends.FriendsItem
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.ui.customview.friends.SuggestedItemClick

/**
 * How a [FriendsListView] titles its list.
 */
enum class FriendsListViewStyle {
    /**
     * Lowercase constant names are used as they are by the when in FriendsListView.
     */
    requests,
    profiles,
}

/**
 * The search field on top of the friends screen: back on the left, clear on the right while there
 * is text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FriendsSearchSelectionView(
    scrollBehavior: SearchBarScrollBehavior,
    query: String,
    onQueryChange: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The field is held collapsed, with expanded false and onExpandedChange ignoring its argument,
    // so no expanded results view ever opens. onSearch reuses onQueryChange, so the keyboard
    // search key just reports the current text again.
    TopSearchBar(
        state = rememberSearchBarState(),
        inputField = {
            SearchBarDefaults.InputField(
                query = query,
                onQueryChange = onQueryChange,
                onSearch = onQueryChange,
                expanded = false,
                onExpandedChange = {},
                placeholder = { Text(stringResource(R.string.search)) },
                leadingIcon = {
                    IconButton(onClick = onBack) {
                        // The AutoMirrored icon flips horizontally in right-to-left layouts, so
                        // the arrow still points toward the start edge.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                    }
                },
                trailingIcon = {
                    if (query.isNotEmpty()) {
                        // Clearing goes through onQueryChange with an empty string, so the
                        // caller's state is the only place the text lives. Once the caller passes
                        // an empty query back, this button leaves composition.
                        IconButton(onClick = { onQueryChange("") }) {
                            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.clear))
                        }
                    }
                },
            )
        },
        scrollBehavior = scrollBehavior,
    )
}

/**
 * A titled column of friend rows.
 */
@Composable
fun FriendsListView(
    modifier: Modifier,
    profiles: List<ROProfile>,
    showTitle: Boolean,
    style: FriendsListViewStyle,
    onFriendAction: (Selector, ROProfile) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 35.dp spacer and the title appear together only when showTitle is true. When it is
        // false, the first row starts at the column's top edge.
        if (showTitle) {
            Spacer(modifier = Modifier.height(35.dp))
            Text(
                text = stringResource(
                    when (style) {
                        // The when covers both enum values with no else, so a new style will not
                        // compile until it gets a title here.
                        FriendsListViewStyle.requests -> R.string.friend_requests
                        FriendsListViewStyle.profiles -> R.string.friends
                    }
                ),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(start = 20.dp),
            )
        }
        // Each profile becomes one FriendsItem, in list order. An empty list draws only the title,
        // if it is shown. A plain tap on a row reaches onFriendAction as
        // Selector.FriendsItemSelector.Friend with the profile FriendsItem passes back.
        // FriendsItem's other actions reach onFriendAction unchanged.
        profiles.forEach { profile ->
            FriendsItem(
                modifier = Modifier,
                profile = profile,
                onAction = onFriendAction,
                onClick = { onFriendAction(Selector.FriendsItemSelector.Friend, it) },
            )
        }
    }
}

/**
 * A horizontally scrolling row of recommended profiles, each with add and remove.
 */
@Composable
fun SuggestedFriendsView(
    modifier: Modifier,
    recommendations: List<ROContactRecommendations>,
    onSuggestedClick: (SuggestedItemClick, ROProfile) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Unlike FriendsListView, this section always shows its title, even when recommendations
        // is empty.
        Spacer(modifier = Modifier.height(35.dp))
        Text(
            text = stringResource(R.string.suggested),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(start = 20.dp),
        )
        // rememberScrollState keeps the scroll offset across recompositions, but the offset resets
        // if this row leaves composition.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            recommendations.forEach { recommendation ->
                val suggested = recommendation.profile
                // A recommendation with a null profile still gets a card, built from an ROProfile
                // whose id, username, picture and names are all null. This one object is captured
                // by all three click lambdas below, so every callback receives exactly the profile
                // the card shows.
                val profile = ROProfile(
                    id = suggested?.id,
                    username = suggested?.username,
                    profilePicture = suggested?.profilePicture,
                    firstName = suggested?.firstName,
                    lastName = suggested?.lastName,
                )
                // The clickable covers the whole card, but each TextButton consumes its own taps.
                // Tapping Add or Remove therefore reports only that button, not OnCardClicked as
                // well.
                Card(
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .clickable { onSuggestedClick(SuggestedItemClick.OnCardClicked, profile) },
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(text = profile.fullName, style = MaterialTheme.typography.titleMedium)
                        Row {
                            TextButton(onClick = { onSuggestedClick(SuggestedItemClick.OnAddClicked, profile) }) {
                                Text(stringResource(R.string.add_friend))
                            }
                            TextButton(onClick = { onSuggestedClick(SuggestedItemClick.OnRemoveClicked, profile) }) {
                                Text(stringResource(R.string.remove))
                            }
                        }
                    }
                }
            }
            // This 20.dp spacer after the last card matches the 20.dp start padding each card has,
            // so the row ends with the same gap it begins with.
            Spacer(modifier = Modifier.width(20.dp))
        }
    }
}

/**
 * The recent searches, with a close button that ends the search.
 */
@Composable
fun SearchView(
    modifier: Modifier,
    searchResults: List<String>,
    onSearchClose: () -> Unit,
    onSuggestedClick: (SuggestedItemClick, ROProfile) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) lets the title take all the width the close button doesn't need, which pushes
        // the button to the end of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.recents),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier
                    .padding(start = 20.dp)
                    .weight(1f),
            )
            // Closing is left entirely to onSearchClose, and searchResults is not changed here.
            IconButton(onClick = onSearchClose) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.clear))
            }
        }
        // The strings are shown in the given order, with no limit and no removal of duplicates. An
        // empty list leaves only the Recents header and its close button.
        searchResults.forEach { search ->
            Text(
                text = search,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 12.dp),
            )
        }
    }
}
