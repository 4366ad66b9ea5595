/*
 * Turns view-model updates for the about-settings screen into view changes on the fragment's
 * binding. The blog-post observer toggles the post section and builds the list adapter on the
 * first non-empty list. Later lists are swapped into that adapter, and only appended positions are
 * notified. The restore observer drives the restore button's spinner and label.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator

import com.zenveria.seven.R
import com.zenveria.seven.ui.screens.settingsaboutseven.BlogPostsAdapter
import com.zenveria.seven.ui.screens.settingsaboutseven.SettingsAboutSevenFragment
import com.zenveria.seven.legacy.ui.screens.settingsaboutseven.`SettingsAboutSevenFragment$onViewCreated$6$1$myLinearLayoutManager$1`
import com.zenveria.seven.legacy.ui.screens.settingsaboutseven.SettingsAboutSevenViewModel

/**
 * A null value or null list leaves the list views untouched, but load-more visibility is still set
 * at the end.
 */
internal class BlogPostDataObserver(
    private val fragment: SettingsAboutSevenFragment
) : (SettingsAboutSevenViewModel.BlogPostData?) -> Unit {
    override fun invoke(blogPostData: SettingsAboutSevenViewModel.BlogPostData?) {
        if (blogPostData != null) {
            val blogPosts = blogPostData.blogPosts
            if (blogPosts != null) {
                if (!blogPosts.isEmpty()) {
                    // A non-empty list replaces the comic view with the recent-posts section.
                    fragment.binding.comicView.setVisibility(View.GONE)
                    fragment.binding.recentPosts.setVisibility(View.VISIBLE)
                    fragment.binding.blogPosts.setVisibility(View.VISIBLE)
                    fragment.binding.loadMore.setVisibility(View.VISIBLE)

                    // The layout manager, animator and adapter are set up only while no adapter is
                    // attached, and later lists reuse that adapter.
                    if (fragment.binding.blogPosts.getAdapter() == null) {
                        val blogPostsLayoutManager =
                            `SettingsAboutSevenFragment$onViewCreated$6$1$myLinearLayoutManager$1`(fragment.getContext())
                        fragment.binding.blogPosts.setLayoutManager(blogPostsLayoutManager)
                        fragment.binding.blogPosts.setItemAnimator(DefaultItemAnimator())
                        fragment.binding.blogPosts.setAdapter(
                            BlogPostsAdapter(
                                blogPosts,
                                SettingsAboutSevenFragmentAction(fragment, 3)
                            )
                        )
                        (fragment.binding.blogPosts.getAdapter() as BlogPostsAdapter).setAnimationsDefault()
                    } else {
                        val blogPostsAdapter: BlogPostsAdapter =
                            fragment.binding.blogPosts.getAdapter() as BlogPostsAdapter
                        // The old size must be read before the list is replaced below, since it
                        // marks where the new positions begin.
                        val i: Int = blogPostsAdapter.blogPosts.size

                        blogPostsAdapter.blogPosts = blogPosts

                        val j: Int = blogPosts.size

                        // Notifies positions i through j-1. For example, 5 old and 8 new posts
                        // notify 5..7. If the list shrank, nothing is notified.
                        for (index in i + 1..j) {
                            blogPostsAdapter.notifyItemInserted(index - 1)
                        }
                    }
                } else {
                    // An empty list hides the section but does not show the comic view again.
                    fragment.binding.recentPosts.setVisibility(View.GONE)
                    fragment.binding.blogPosts.setVisibility(View.GONE)
                    fragment.binding.loadMore.setVisibility(View.GONE)
                }
            }
        }
        // Runs for every value, including null, and overrides the load-more visibility set above,
        // so the button stays visible only when showLoadMore is true.
        fragment.binding.loadMore.setVisibility(if (blogPostData != null && blogPostData.showLoadMore) View.VISIBLE else View.GONE)
    }
}

internal class RestoreInProgressObserver(
    private val fragment: SettingsAboutSevenFragment
) : (Boolean) -> Unit {
    /**
     * Both the spinner flag and the label follow isRestoring, switching between the restoring and
     * restore-purchases strings.
     */
    override fun invoke(isRestoring: Boolean) {
        fragment.binding.restorePurchases.showProgressSpinner(
            isRestoring,
            fragment.getString(if (isRestoring) R.string.restoring else R.string.restore_purchases)
        )
    }
}
