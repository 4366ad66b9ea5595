/*
 * Holds composable content for the friends-of-others screen and its fragment: a padded "friends"
 * title, an empty-state slot that draws nothing, a back-arrow icon, and two previews. Each lambda
 * is a val on an object, so it is created once and the same instance is handed out every time.
 * Each lambda only calls the matching function. Both previews draw FriendsOfOthersScreen with
 * sample friends, a default ROProfile and callbacks that do nothing.
 */
package com.zenveria.seven.ui.screens.friendsofothers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

@Suppress("UNUSED", "UNUSED_ANONYMOUS_PARAMETER")
object FriendsOfOthersScreenComposables {
    /**
     * The LazyItemScope receiver lets this lambda be used as item content inside a lazy list.
     */
    val friendsTitleLambda: @Composable LazyItemScope.() -> Unit = { friendsTitleContent() }

    val emptyContentLambda: @Composable () -> Unit = { emptyContent() }

    val screenPreviewLambda: @Composable () -> Unit = { screenPreviewContent() }

    @Composable
    fun friendsTitleContent() {
        // The title text comes from a string resource, so it follows the device language.
        val title = stringResource(R.string.friends)
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(start = 20.dp),
        )
    }

    @Composable
    fun emptyContent() {
    }

    @Composable
    fun screenPreviewContent() {
        FriendsOfOthersScreen(
            modifier = Modifier.fillMaxWidth(),
            actionClick = { selector, profile -> },
            onItemClick = { profile -> },
            friends = getSampleFriends(),
            myProfile = ROProfile(),
        )
    }
}

@Suppress("UNUSED", "UNUSED_ANONYMOUS_PARAMETER")
object FriendsOfOthersFragmentComposables {
    val backIconLambda: @Composable () -> Unit = { backIconContent() }

    val previewLambda: @Composable () -> Unit = { previewContent() }

    @Composable
    fun backIconContent() {
        // A null contentDescription marks the arrow as decorative, so accessibility services do
        // not announce it.
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
        )
    }

    @Composable
    fun previewContent() {
        // This matches screenPreviewContent, so changes to the screen's parameters must be made in
        // both places.
        FriendsOfOthersScreen(
            modifier = Modifier.fillMaxWidth(),
            actionClick = { selector, profile -> },
            onItemClick = { profile -> },
            friends = getSampleFriends(),
            myProfile = ROProfile(),
        )
    }
}
