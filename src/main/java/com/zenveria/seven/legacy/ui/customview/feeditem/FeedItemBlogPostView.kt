/*
 * Displays a blog post's featured image as a tappable image view and loads it asynchronously
 * through Coil's singleton image loader. Any tap on the image goes to the optional listener.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.target
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost

class FeedItemBlogPostView @JvmOverloads constructor(context: Context, type: Type = Type.REGULAR) : AppCompatImageView(context), View.OnClickListener {

    var listener: Listener? = null

    enum class Type { REGULAR, DETAIL }

    /**
     * FIT_CENTER with adjustViewBounds lets the view resize to the image's aspect ratio, and the
     * view registers itself for clicks so the whole image is the tap target.
     */
    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setClickable(true)
        isFocusable = true
        adjustViewBounds = true
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (listener != null) listener!!.onBlogPostClicked()
    }

    interface Listener {
        fun onBlogPostClicked()
    }

    fun updateWith(post: ROBlogPost) {
        val url = post.getFeaturedImageUrl()
        // A null or empty URL skips loading, so the view keeps whatever drawable it already holds.
        if (url != null && url!!.length > 0) {
            val imageLoader = SingletonImageLoader.get(context)
            val request = ImageRequest.Builder(context).data(url).target(this)
                .apply { crossfade(true) }
                .build()
            imageLoader.enqueue(request)
        }
    }
}
