/*
 * Loads blog posts for the perigee user page by page and handles the about screen's link taps. A
 * fetch sends a GET_BLOG_POSTS command through apiCoordinator, and the reply comes back on the
 * event bus to the listener registered in subscribeToEventBus. That listener passes the page to
 * handleBlogPosts, which appends it to the running list, publishes the list with a load-more flag
 * through blogPostData, and raises limit and offset for the next fetch. Both lateinit fields must
 * be assigned before any fetch, subscription or blog post click.
 */
package com.zenveria.seven.ui.screens.settingsaboutperigee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROBlogPostUser
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.WebsiteLinkOpened
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.ChromeTabUtils

class SettingsAboutPerigeeViewModel : ViewModel() {

    /**
     * Both are assigned from outside the class, and reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var analyticsController: AnalyticsController

    /**
     * Holds the listener made in subscribeToEventBus so that unsubscribeFromEventBus can pass the
     * same object back, and it stays null until a subscription exists.
     */
    private var subscriber: Any? = null
    /**
     * Offset and limit are sent with each request, and they change only when handleBlogPosts
     * receives a page.
     */
    private var offset = 0
    private var limit = 5
    // Basically exclude posts from the future
    private val excludeLaterThan = System.currentTimeMillis() / 1000 // seconds
    private var blogPosts = mutableListOf<ROBlogPost>()

    private val _blogPostData = MutableLiveData<BlogPostData>()
    val blogPostData: LiveData<BlogPostData> = _blogPostData

    companion object {
        private val eventTypes = arrayOf<ApiEventType>(
            ApiEventType.BLOG_POSTS_ACQUIRED,
        )

        /**
         * A null page changes nothing, not even limit or offset. showLoadMore compares the page
         * size to the limit used for that request, because limit is raised only afterwards. A
         * first page of 5 under limit 5 gives true, and a later page of 7 under limit 10 gives
         * false.
         */
        fun handleBlogPosts(model: SettingsAboutPerigeeViewModel, blogPosts: List<ROBlogPost>?) {
            blogPosts?.let {
                it.forEach { post ->
                    model.blogPosts.add(post)
                }

                val showLoadMore = blogPosts.size >= model.limit
                val data = BlogPostData(showLoadMore, model.blogPosts)
                model._blogPostData.postValue(data)

                model.limit = 10
                // The offset grows by the size of the new page.
                // After a first page of 5, the offset is 5.
                model.offset += blogPosts.size
            }
        }
    }

    data class BlogPostData(
        val showLoadMore: Boolean,
        val blogPosts: List<ROBlogPost>,
    )

    /**
     * Only sends the command and reads no result here, so blogPostData changes only when the bus
     * listener receives the reply.
     */
    private fun requestBlogPosts() {
        apiCoordinator.initCommand(
            OpenCoordinator.Command.GET_BLOG_POSTS,
            limit,
            offset,
            ROBlogPostUser.perigee.value,
            excludeLaterThan
        )
    }

    /**
     * Each call asks for the page at the current offset. Offset moves only when a reply arrives,
     * so two calls made before a reply ask for the same page.
     */
    fun fetchAllData() {
        requestBlogPosts()
    }

    fun getExcludeLaterThan() = excludeLaterThan

    /**
     * A null or empty url opens nothing and logs nothing. Otherwise the page opens in a custom
     * tab, and the visit is logged through the injected analyticsController.
     */
    fun onBlogPostClicked(blogPost: ROBlogPost, baseActivity: BaseActivity) {
        val url = blogPost.getUrlWithOpenedInAppParam()
        if (url?.isNotEmpty() == true) {
            ChromeTabUtils.openChromePage(baseActivity, blogPost.getUrlWithOpenedInAppParam())

            analyticsController.sendEvent(BlogPostEvent(BlogPostEvent.Type.BLOG_POST_VISITED,
                blogPost.title, blogPost.category, BlogPostEvent.Source.PERIGEE_ABOUT))
        }
    }

    fun onFacebookClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()
        AndroidUtils.openWebPage(baseActivity, baseActivity.resources.getString(R.string.url_facebook_seven))
        AnalyticsController.instance.sendEvent(WebsiteLinkOpened(WebsiteLinkOpened.OpenedType.FACEBOOK_SEVEN, Referrer.SETTING_SCREEN_PERIGEE_ABOUT))
    }

    fun onLinkedInClicked(baseActivity: BaseActivity) {
        AndroidUtils.openWebPage(baseActivity, baseActivity.resources.getString(R.string.url_linked_in))
        AnalyticsController.instance.sendEvent(WebsiteLinkOpened(WebsiteLinkOpened.OpenedType.LINKEDIN, Referrer.SETTING_SCREEN_PERIGEE_ABOUT))
    }

    fun onPerigeeLinkCLicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()
        // Opens the perigee site in the app's own web view screen and passes the url and the app
        // name as its two extra arguments.
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.WEBVIEW,
            *arrayOf(baseActivity.resources.getString(R.string.url_perigee), baseActivity.resources.getString(R.string.app_name))
        )
        AnalyticsController.instance.sendEvent(WebsiteLinkOpened(WebsiteLinkOpened.OpenedType.WEBSITE, Referrer.SETTING_SCREEN_PERIGEE_ABOUT))
    }

    fun onTwitterCLicked(baseActivity: BaseActivity) {
        AndroidUtils.openWebPage(baseActivity, baseActivity.resources.getString(R.string.url_twitter_seven))
        AnalyticsController.instance.sendEvent(WebsiteLinkOpened(WebsiteLinkOpened.OpenedType.TWITTER_SEVEN, Referrer.SETTING_SCREEN_PERIGEE_ABOUT))
    }

    /**
     * handleBlogPosts runs only through this listener, so fetched pages never reach blogPostData
     * without a subscription. Calling this again overwrites subscriber with the new listener.
     */
    fun subscribeToEventBus() {
        apiCoordinator.apiUiEventBus.subscribeToEvents(
            object : ApiUiEventBus.BlogPostsAcquiredListener {
                override fun onBlogPostsAcquired(blogPosts: List<ROBlogPost>?) {
                    handleBlogPosts(this@SettingsAboutPerigeeViewModel, blogPosts)
                }
            }.also { subscriber = it }, *eventTypes
        )
    }

    fun unsubscribeFromEventBus() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(subscriber, *eventTypes)
    }
}
