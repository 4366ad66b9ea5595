/*
 * Holds the composable lambdas for the friends screen as values built once inside objects, so each
 * use shares one instance instead of creating a new lambda. FriendsScreenKt groups the search
 * hint, the back and clear icons, and a preview that renders FriendsScreen with sample data. The
 * icon and text lambdas take no parameters, and everything they show comes from app resources.
 */
package com.zenveria.seven.ui.screens.friends

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.ui.customview.friends.SuggestedItemClick

internal object ComposableSingletons {
    object FriendsScreenKt {
        /**
         * Strings and painters are resolved through resources each time this is composed, so they
         * follow the current locale and configuration.
         */
        internal val `searchTextLambda` = @Composable {
            Text(text = stringResource(R.string.search))
        }

        internal val `backIconLambda` = @Composable {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back_black),
                contentDescription = stringResource(R.string.action_back),
            )
        }

        internal val `clearIconLambda` = @Composable {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(R.string.clear),
            )
        }

        /**
         * Only friends, sent requests and received requests carry sample data. Recommendations and
         * search results are empty, and every callback ignores its arguments, so the preview shows
         * the layout but reacts to no input.
         */
        internal val `previewLambda` = @Composable {
            FriendsScreen(
                modifier = Modifier.fillMaxWidth(),
                friends = sampleFriends,
                sentRequests = sampleSentRequests,
                yourRequests = sampleReceivedRequests,
                recommendations = listOf(),
                searchResults = listOf(),
                onSuggestedItemClick = { _: SuggestedItemClick, _: ROProfile ->
                },
                onSelectorActionClick = { _: Selector, _: ROProfile ->
                },
                onSearchQuery = { _: String ->
                },
                onSearch = {
                },
                onProfileClick = { _: ROProfile ->
                },
                onShowRequests = { _: RequestsItemType ->
                },
                onOpenSettings = {
                },
            )
        }
    }
}
