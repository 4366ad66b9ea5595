/*
 * An image view that shows a blog post's featured image and reports any tap on itself to an
 * optional Listener.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred

import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.squareup.picasso.Picasso

@StabilityInferred(parameters = 0)
class FeedItemBlogPostView @JvmOverloads constructor(
    context: Context,
    private val type: Type = Type.REGULAR
) : AppCompatImageView(context), View.OnClickListener {
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    enum class Type {
        REGULAR,
        DETAIL
    }

    /**
     * FIT_CENTER with adjustViewBounds lets the view size itself to the image's aspect ratio
     * within its layout bounds.
     */
    init {
        scaleType = ScaleType.FIT_CENTER
        isClickable = true
        isFocusable = true
        adjustViewBounds = true
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        listener?.onBlogPostClicked()
    }

    interface Listener {
        fun onBlogPostClicked()
    }

    fun updateWith(blogPost: ROBlogPost) {
        // A null or empty URL leaves the current drawable unchanged; otherwise Picasso loads the
        // image asynchronously into this view.
        blogPost.featuredImageUrl?.let {
            if (it.isNotEmpty()) {
                Picasso.get().load(it).into(this)
            }
        }
    }
}
