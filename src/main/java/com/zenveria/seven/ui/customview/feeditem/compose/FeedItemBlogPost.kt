/*
 * Shows a blog post's featured image, which AsyncImage loads from its URL. Nothing is composed
 * when the post is null or its URL is null or empty.
 */
package com.zenveria.seven.ui.customview.feeditem.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost

@Composable
fun FeedItemBlogPost(
    modifier: Modifier = Modifier,
    post: ROBlogPost? = null
) {
    // Only show the image when the post has a non-empty featured image URL
    if (post?.featuredImageUrl != null && post.featuredImageUrl.isNotEmpty()) {
        // The caller's modifier is applied only here, so it has no effect when no image is shown.
        AsyncImage(
            model = post.featuredImageUrl,
            contentDescription = stringResource(R.string.blog_post),
            modifier = modifier.padding(top = 12.dp)
        )
    }
}
