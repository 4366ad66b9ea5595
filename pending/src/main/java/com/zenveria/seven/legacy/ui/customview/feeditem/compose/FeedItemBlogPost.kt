/*
 * Shows a blog post's featured image, loaded asynchronously by Coil from its URL with 12 dp of top
 * padding, and draws nothing when the post or its URL is missing.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem.compose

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
    // A null URL and an empty string both skip the image, so no load is started for a blank model.
    post?.featuredImageUrl?.let { url ->
        if (url.isNotEmpty()) {
            AsyncImage(
                modifier = modifier
                    .padding(top = 12.dp),
                model = url,
                contentDescription = stringResource(R.string.blog_post),
            )
        }
    }
}
