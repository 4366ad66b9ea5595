/*
 * Shows a blog post's featured image as a clickable image view that fits its bounds, and passes
 * taps to an optional listener.
 */
package com.zenveria.seven.ui.customview.feeditem

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.squareup.picasso.Picasso

@StabilityInferred(parameters = 0)
class FeedItemBlogPostView @JvmOverloads constructor(
    context: Context,
    private val type: Type =  Type.REGULAR
): AppCompatImageView(context), View.OnClickListener {

    init {
        scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
        isClickable = true
        isFocusable = true
        adjustViewBounds = true
        setOnClickListener(this)
    }

    /**
     * Read at tap time, so it can be set at any point after construction.
     */
    var listener: Listener? = null

    override fun onClick(v: View) {
        listener?.onBlogPostClicked()
    }
    fun updateWith(blogPost: ROBlogPost) {

        // Loads through Picasso only when the URL is non-null and non-empty. Otherwise the view
        // keeps the image it already shows.
        if (blogPost.featuredImageUrl != null && blogPost.featuredImageUrl?.isNotEmpty() == true) {
            Picasso.get().load(blogPost.featuredImageUrl).into(this)
        }
    }

    interface Listener {
        fun onBlogPostClicked()
    }

    enum class Type {
        REGULAR,
        DETAIL
    }
}
