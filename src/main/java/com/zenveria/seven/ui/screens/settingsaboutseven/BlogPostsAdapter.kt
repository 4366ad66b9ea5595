/*
 * Shows blog posts as RecyclerView rows, each with a thumbnail, a title and a publication date.
 * The constructor list goes to ListAdapter once, and later lists are diffed by object identity.
 * Every row is created through BlogPostViewHolder.from and bound with the shared click listener.
 * When an animation resource is set, rows slide in the first time each position appears.
 */
package com.zenveria.seven.ui.screens.settingsaboutseven

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AnimRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.zenveria.seven.ui.viewutils.ImageTransformation
import com.zenveria.seven.util.CommonUtils
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BlogPostsAdapter(
        var blogPosts: List<ROBlogPost>,
        private val workoutClickListener: BlogPostClickListener
) : ListAdapter<ROBlogPost, RecyclerView.ViewHolder>(BlogPostItemDiffCallback()) {

    class BlogPostItemDiffCallback : DiffUtil.ItemCallback<ROBlogPost>() {
        /**
         * Items match only when they are the same object, so an equal post held in a new instance
         * is handled as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: ROBlogPost, newItem: ROBlogPost): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: ROBlogPost, newItem: ROBlogPost): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * A value of zero turns item animations off.
     */
    @AnimRes
    var animations: Int = 0
    private var lastAnimatedPosition = -1

    init {
        submitList(blogPosts)
    }

    fun setAnimationsDefault() {
        animations = R.anim.recycler_item_slide_in
    }

    private fun animateItem(viewToAnimate: View, position: Int) {
        // Only positions beyond the highest one animated so far will play. After rows 0 to 4 slide
        // in, binding row 2 again shows no animation.
        if (position > lastAnimatedPosition) {
            val animation: Animation = AnimationUtils.loadAnimation(viewToAnimate.context, animations)

            viewToAnimate.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        // Stops a running slide-in so that a recycled view does not carry it into its next
        // position.
        if (animations != 0) viewHolder.itemView.clearAnimation()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BlogPostViewHolder) {
            holder.bind(getItem(position), workoutClickListener)
        }
        if (animations != 0) {
            animateItem(holder.itemView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BlogPostViewHolder.from(parent)
    }

    class BlogPostViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val blogPostHolder = itemView.findViewById<View>(R.id.blog_post_holder)
        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val mainText = itemView.findViewById<TextView>(R.id.main_text)
        private val timeAgoText = itemView.findViewById<TextView>(R.id.time_ago_text)

        fun bind(
                blogPost: ROBlogPost,
                clickListener: BlogPostClickListener
        ) {
            // The listener is set again on every bind, so a recycled row reports the post it now
            // shows.
            blogPostHolder.setOnClickListener {
                clickListener.onBlogPostClicked(blogPost)
            }

            // A new transformation is built on each bind, with a half-dp border in the secondary
            // color and corners rounded at 3 dp.
            val transformation = ImageTransformation()
            transformation.setBorderSize(CommonUtils.getPxFromDp(image.context, 0.5f))
            transformation.setBorderColor(ContextCompat.getColor(image.context, R.color.secondary))
            transformation.setBorderRadius(CommonUtils.getPxFromDp(image.context, 3f))
            transformation.setType(ImageTransformation.Type.ROUND_EDGES)

            // The image is resized to a 65 dp square and center-cropped. Without a url, no load is
            // started.
            if (blogPost.featuredImageUrl?.isNotEmpty() == true) {
                val px = CommonUtils.getPxFromDp(image.context, 65f).toInt()
                Picasso.get()
                    .load(blogPost.featuredImageUrl)
                    .transform(transformation)
                    .resize(px, px)
                    .placeholder(android.R.color.white)
                    .centerCrop()
                    .into(image)
            }

            // Date reads the value as epoch milliseconds, and a post with no publication time
            // shows the current date.
            val date = Date(if (blogPost.getPublishedAt() != null) blogPost.publishedAt.timestamp else System.currentTimeMillis())
            val timeAgo = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date)
            timeAgoText.text = timeAgo
            mainText.text = blogPost.title
        }

        companion object {
            fun from(parent: ViewGroup): BlogPostViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row itself, and parent
                // only supplies the layout params.
                val view = layoutInflater.inflate(R.layout.list_item_blog_post, parent, false)
                return BlogPostViewHolder(view)
            }
        }
    }
}
