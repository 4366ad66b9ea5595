/*
 * Shows an About screen in one of two layouts, picked by a type string in the fragment arguments,
 * and fills a list of blog posts from a view model. onCreate reads the type, gives the view model
 * its analytics and API collaborators, subscribes it to the event bus and starts the first fetch;
 * onDestroy undoes the subscription. onViewCreated switches the header views for the chosen type,
 * observes posted blog data, shows a no-connection panel when offline and wires the social links.
 * Each posting either builds the adapter once or hands it a fresh copy of the posts, and sets
 * load-more visibility.
 */
package com.zenveria.seven.ui.screens.settingsaboutperigee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentSettingsAboutPerigeeBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.AboutLoadMoreTappedEvent
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeViewModel.BlogPostData
import com.zenveria.seven.ui.screens.settingsaboutseven.BlogPostsAdapter
import com.zenveria.seven.util.AndroidUtils
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsAboutPerigeeFragment : BrowsableBaseFragment() {

    internal lateinit var binding: FragmentSettingsAboutPerigeeBinding
    private val viewModel: SettingsAboutPerigeeViewModel by viewModel()
    /**
     * Stays TYPE_SETTINGS unless the arguments carry a non-null type.
     */
    private var fragmentType: String = TYPE_SETTINGS

    companion object {
        const val ARG_TYPE = "SettingsAboutPerigeeFragment.ARG_TYPE"
        const val TYPE_PROFILE = "SettingsAboutPerigeeFragment.TYPE_PROFILE"
        const val TYPE_SETTINGS = "SettingsAboutPerigeeFragment.TYPE_SETTINGS"

        @JvmStatic
        fun newInstance(type: String?): SettingsAboutPerigeeFragment? {
            val fragment = SettingsAboutPerigeeFragment()
            val args = Bundle()
            args.putString(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentType = arguments?.getString(ARG_TYPE, TYPE_SETTINGS) ?: TYPE_SETTINGS

        // Both collaborators are assigned before the subscription and the fetch below, which run
        // right after them.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.apiCoordinator = apiCoordinator
        viewModel.subscribeToEventBus()

        // Fetching here rather than in onViewCreated starts it once per fragment instance; a
        // recreated view gets the latest posting again through LiveData's redelivery to the new
        // observer.
        viewModel.fetchAllData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsAboutPerigeeBinding.inflate(layoutInflater)
        return setupWithBaseView(binding.root)
    }

    override fun onDestroy() {
        // Pairs with the subscription in onCreate, so it lasts for the fragment's whole life, not
        // just its view's.
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume, so the title is applied again each time the screen returns to the
        // front.
        title = getString(R.string.about)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any other value, including an unknown string, gets the settings layout.
        val isProfile = TYPE_PROFILE == fragmentType
        if (isProfile) {
            binding.perigeeLogo.visibility = View.GONE
            binding.subtitle.visibility = View.GONE
            binding.ourApps.visibility = View.GONE
            binding.sevenApp.ourAppsHolder.visibility = View.GONE
            binding.sevenProfileHeader.profileHolder.visibility = View.VISIBLE
            binding.sevenProfileDesc.visibility = View.VISIBLE
        } else {
            binding.perigeeLogo.visibility = View.VISIBLE
            binding.subtitle.visibility = View.VISIBLE
            binding.ourApps.visibility = View.VISIBLE
            binding.sevenApp.ourAppsHolder.visibility = View.VISIBLE
            binding.sevenProfileHeader.profileHolder.visibility = View.GONE
            binding.sevenProfileDesc.visibility = View.GONE
        }

        // Bound to the view's lifecycle, so the observer is dropped with the view and never
        // touches a stale binding.
        viewModel.blogPostData.observe(viewLifecycleOwner) { blogPostData: BlogPostData? ->
            updateBlogPosts(blogPostData)
        }

        // Offline hides the list and load-more; a later posting with non-null posts hides this
        // panel again in updateBlogPosts.
        if (!AndroidUtils.hasConnectivity(activity)) {
            binding.comicView.setImageRes(R.drawable.friends_nointernet)
            binding.comicView.setTitleText(R.string.no_internet_connection_title)
            binding.comicView.setDescriptionText(R.string.no_internet_connection_desc)
            binding.comicView.setButtonText(null)
            binding.comicView.visibility = View.VISIBLE
            binding.blogPosts.visibility = View.GONE
            binding.loadMore.visibility = View.GONE
        }

        binding.loadMore.setOnClickListener { onLoadMoreClicked(it) }
        // The view bound as touchInstagram shows the LinkedIn icon and gets the LinkedIn handler.
        binding.socialMediaHolder.touchInstagram.setImageResource(R.drawable.icon_about_social_linkedin)
        binding.socialMediaHolder.touchInstagram.setOnClickListener { onLinkedInClicked(it) }
        binding.socialMediaHolder.touchFacebook.setOnClickListener { onFacebookClicked(it) }
        binding.socialMediaHolder.touchTwitter.setOnClickListener { onTwitterClicked(it) }
        binding.socialMediaHolder.copyrightLink.text = (getString(R.string.title_presentable_url_perigee))
        binding.socialMediaHolder.copyrightLink.setOnClickListener { onPerigeeLinkClicked(it) }
        // The year comes from the device clock when the view is created.
        binding.socialMediaHolder.copyrightText.text = (getString(R.string.about_copyright, Calendar.getInstance().get(Calendar.YEAR)))
    }

    private fun onLoadMoreClicked(view: View) {
        SoundManager.getInstance().playTapSound()
        AnalyticsController.instance.sendEvent(AboutLoadMoreTappedEvent())
        // Same call as the first fetch in onCreate; its result reaches the list only through the
        // observer.
        viewModel.fetchAllData()
    }

    /**
     * Null data, or data with null posts, leaves the list views as they are; load-more is still
     * updated below, and null data hides it.
     */
    private fun updateBlogPosts(blogPostData: BlogPostData?) {
        if (blogPostData != null) {
            val blogPosts = blogPostData.blogPosts
            if (blogPosts != null) {
                binding.comicView.visibility = View.GONE
                binding.blogPosts.visibility = View.VISIBLE
                binding.loadMore.visibility = View.VISIBLE
                // Only the first non-null posting builds the layout manager and adapter; later
                // ones reuse them.
                if (binding.blogPosts.adapter == null) {
                    // The list itself does not scroll; the enclosing scroll view does
                    binding.blogPosts.layoutManager = object : LinearLayoutManager(context) {
                        override fun canScrollVertically() = false
                    }
                    binding.blogPosts.itemAnimator = DefaultItemAnimator()
                    binding.blogPosts.adapter = BlogPostsAdapter(blogPosts.toList()) { blogPost ->
                        openBlogPost(blogPost)
                    }
                    (binding.blogPosts.adapter as BlogPostsAdapter).setAnimationsDefault()
                } else {
                    // The view model keeps appending to the one list it posts, so the adapter gets
                    // copies; the ListAdapter diffs the new copy against the shown one and
                    // announces the inserted posts.
                    (binding.blogPosts.adapter as BlogPostsAdapter).blogPosts = blogPosts
                    (binding.blogPosts.adapter as BlogPostsAdapter).submitList(blogPosts.toList())
                }
            }
        }
        // Runs after the branch above and overrides its VISIBLE: with posts shown but showLoadMore
        // false, the button ends up GONE.
        binding.loadMore.visibility = if (blogPostData?.showLoadMore == true) View.VISIBLE else View.GONE
    }

    private fun openBlogPost(blogPost: ROBlogPost) {
        // The host activity is passed so the view model can open the post from it.
        viewModel.onBlogPostClicked(blogPost, baseActivity)
    }

    /**
     * Each social tap only forwards the host activity to the matching view model method.
     */
    private fun onLinkedInClicked(view: View) {
        viewModel.onLinkedInClicked(baseActivity)
    }

    private fun onFacebookClicked(view: View) {
        viewModel.onFacebookClicked(baseActivity)
    }

    private fun onTwitterClicked(view: View) {
        viewModel.onTwitterCLicked(baseActivity)
    }

    private fun onPerigeeLinkClicked(view: View) {
        viewModel.onPerigeeLinkCLicked(baseActivity)
    }
}
