/*
 * Callback that a blog post row calls with its post when the row is tapped.
 */
package com.zenveria.seven.ui.screens.settingsaboutseven

import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost

fun interface BlogPostClickListener {
    fun onBlogPostClicked(blogPost: ROBlogPost)
}
