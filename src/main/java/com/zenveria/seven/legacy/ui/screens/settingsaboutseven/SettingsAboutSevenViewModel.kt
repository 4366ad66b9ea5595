/*
 * Backs the about settings screen. It turns taps into navigation, web links, a share sheet, a
 * policy popup and analytics events. It starts purchase restore or subscription transfer through
 * billing, and it gathers blog posts pushed by the API event bus into a LiveData list. The screen
 * must assign the lateinit dependencies and listeners, then pair subscribeToEventBus with
 * unsubscribeFromEventBus. Restore and transfer set isRestoringPurchases to true, and the inner
 * subscription listener sets it back to false when billing reports a status change or a missing
 * buyer identifier.
 */
package com.zenveria.seven.legacy.ui.screens.settingsaboutseven

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.R
import com.zenveria.seven.domain.usecase.purchase.ObservePurchaseEventsUseCase
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.ReviewTapped
import com.zenveria.seven.service.analytics.events.misc.WebsiteLinkOpened
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.util.ext.openUrlInCustomTab
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.MultiCallback

class SettingsAboutSevenViewModel(
    private val appPreferences: AppPreferences,
    private val observePurchaseEventsUseCase: ObservePurchaseEventsUseCase
): ViewModel() {

    companion object {
        /**
         * Subscribe and unsubscribe both use these arrays, so the same event types are registered
         * and later removed.
         */
        private val apiEventTypes = arrayOf(ApiEventType.BLOG_POSTS_ACQUIRED)
        private val eventTypes = arrayOf(
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.BUYER_IDENTIFIER_MISSING
        )
    }

    interface OnShowSubscriptionOwnedByAnotherAccountListener {
        fun onSubscriptionOwnedByAnotherAccount()
    }

    interface OnShowSubscriptionActivatedListener {
        fun showSubscriptionActivated()
    }

    lateinit var onShowSubscriptionOwnedByAnotherAccountListener: OnShowSubscriptionOwnedByAnotherAccountListener
    /**
     * Read when a subscription status change turns a non-member into a member, so it must be
     * assigned before a restore starts; reading an unset lateinit property throws.
     */
    lateinit var onShowSubscriptionActivatedListener: OnShowSubscriptionActivatedListener

    // external dependencies
    lateinit var apiCoordinator: ApiCoordinator
    /**
     * Each must be set before any handler or subscribeToEventBus uses it; an unset lateinit
     * property throws when read.
     */
    lateinit var billingHelper: BillingHelper
    lateinit var dataChangeManager: DataChangeManager
    lateinit var analyticsController: AnalyticsController

    /**
     * Kept so unsubscribeFromEventBus removes exactly the instance it registered; null while not
     * subscribed.
     */
    private var blogPostsAcquiredListener: ApiUiEventBus.BlogPostsAcquiredListener? = null
    private var subscriptionChangedListener: SubscriptionListener? = null
    /**
     * Membership snapshot taken when a restore starts. It is compared with the new status so the
     * activation message shows only on a change from non-member to member. Transfer does not
     * refresh it.
     */
    private var wasUserMember = false

    private var loadedPostCount = 0
    /**
     * Threshold for showLoadMore: 5 for the first batch received, and 10 for every batch after it.
     */
    private var pageSize = 5

    data class BlogPostData(
        val showLoadMore: Boolean,
        val blogPosts: List<ROBlogPost>
    )

    /**
     * Seconds since the epoch, fixed when the view model is built; integer division drops the
     * remainder, so 1,234,567 ms gives 1,234.
     */
    private val excludeLaterThan: Long = System.currentTimeMillis() / 1000
    private val blogPosts = ArrayList<ROBlogPost>()
    private val _blogPostData = MutableLiveData<BlogPostData>()
    val blogPostData: LiveData<BlogPostData> get() = _blogPostData


    fun getExcludeLaterThan(): Long {
        return excludeLaterThan
    }

    /**
     * Only clears the restore progress flag; it loads nothing.
     */
    fun fetchAllData() {
        _restoringPurchases.postValue(false)
    }

    /**
     * Logged-in users get the in-app feed detail. Everyone else gets the post URL in a custom tab,
     * but only when that URL is non-empty; otherwise the tap does nothing. Only the custom tab
     * branch sends an analytics event.
     */
    fun onBlogPostClicked(blogPost: ROBlogPost, baseActivity: BaseActivity) {
        // open details
        if (appPreferences.isUserLoggedInToApi) {
            // The arguments are positional: post id, activity type, referrer. The else branch is
            // never reached for indices 0 to 2.
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.FEED_DETAIL_FOR_RESOURCE, *Array(3) { when (it) {
                0 -> blogPost.id.toString()
                1 -> ROActivityType.BLOG_POST.value
                2 -> Referrer.SETTING_SCREEN_SEVEN_ABOUT.value
                else -> ""
            }
            })
            return
        } else {
            // Open in custom tabs
            val url = blogPost.getUrlWithOpenedInAppParam()
            if (!url.isNullOrEmpty()) {
                baseActivity.openUrlInCustomTab(url)
                analyticsController.sendEvent(
                    BlogPostEvent(
                        BlogPostEvent.Type.BLOG_POST_VISITED,
                        blogPost.title,
                        blogPost.category,
                        BlogPostEvent.Source.PERIGEE_ABOUT
                    )
                )
            }
        }
    }

    fun onFacebookClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()
        // FACEBOOK SEVEN
        AndroidUtils.openWebPage(
            baseActivity, baseActivity.getResources()
                .getString(R.string.url_facebook_seven)
        )
        analyticsController.sendEvent(
            WebsiteLinkOpened(
                WebsiteLinkOpened.OpenedType.FACEBOOK_SEVEN,
                Referrer.SETTING_SCREEN_SEVEN_ABOUT
            )
        )
    }

    fun onInstagramClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        AndroidUtils.openWebPage(
            baseActivity, baseActivity.getResources()
                .getString(R.string.url_instagram)
        )
        analyticsController.sendEvent(
            WebsiteLinkOpened(
                WebsiteLinkOpened.OpenedType.INSTAGRAM_SEVEN,
                Referrer.SETTING_SCREEN_SEVEN_ABOUT
            )
        )
    }

    /**
     * The WEBVIEW destination reads its arguments in order: URL first, then title.
     */
    fun onPerigeeLinkCLicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        // open seven website

        WorkoutBrowsableActivity.startActivity(
            baseActivity, InnerFragmentType.WEBVIEW, *arrayOf(
                // url
                baseActivity.getResources().getString(R.string.url_seven), // title
                baseActivity.getResources().getString(R.string.app_name)
            )
        )

        analyticsController.sendEvent(
            WebsiteLinkOpened(
                WebsiteLinkOpened.OpenedType.SEVEN_WEBSITE,
                Referrer.SETTING_SCREEN_SEVEN_ABOUT
            )
        )
    }

    /**
     * The flag is set and membership is snapshotted before billing is queried, so the status
     * change listener has a value to compare against. When billing is not ready, the same
     * verification action goes to billing initialization instead.
     */
    fun onRestorePurchaseClicked(baseActivity: BaseActivity) {

        _restoringPurchases.postValue(true)
        wasUserMember = MembershipStatus.isUserMember()

        if (baseActivity.isBillingReady()) {
            Timber.d("billing is ready, querying owned purchases")
            billingHelper.queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION)
        } else {
            Timber.d("billing is not ready, initializing billing manager")
            baseActivity.initBillingManager(BillingAction.SEND_FOR_VERIFICATION)
        }
    }

    fun onTellAFriendClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()
        // trimIndent drops the shared indentation and the blank first and last lines, leaving
        // three lines: the app name, the title string and the store URL.
        val shareBody = """
            Seven
            ${baseActivity.getResources().getString(R.string.title_url_seven)}
            ${AndroidUtils.getApplicationPlayUrl()}
            """.trimIndent()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        // NO_HISTORY keeps the chooser out of the back stack; NEW_DOCUMENT opens it as its own
        // document task.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        shareIntent.setType("text/plain")
        baseActivity.startActivity(
            Intent.createChooser(
                shareIntent,
                baseActivity.getResources().getText(R.string.share_seven)
            )
        )
    }

    fun onTransferSubscriptionClicked() {
        // The flag stays true until the subscription listener or onTransferSubscriptionDismissed
        // clears it.
        _restoringPurchases.postValue(true)
        billingHelper.queryOwnedSubscriptions(BillingAction.CHANGE_OWNER)
    }

    fun onTransferSubscriptionDismissed() {
        _restoringPurchases.postValue(false)
    }

    /**
     * Unlike the other link handlers, this one plays no tap sound.
     */
    fun onTwitterCLicked(baseActivity: BaseActivity) {
        AndroidUtils.openWebPage(
            baseActivity, baseActivity.getResources()
                .getString(R.string.url_twitter_seven)
        )
        analyticsController.sendEvent(
            WebsiteLinkOpened(
                WebsiteLinkOpened.OpenedType.TWITTER_SEVEN,
                Referrer.SETTING_SCREEN_SEVEN_ABOUT
            )
        )
    }

    fun onWriteAReviewClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()
        // open google play
        AndroidUtils.openThisAppOnGooglePlay(baseActivity)
        analyticsController.sendEvent(ReviewTapped(Referrer.SETTING_SCREEN_SEVEN_ABOUT))
    }

    fun subscribeToEventBus() {
        // also stores the new listener before registering it, so a later unsubscribe can find it.
        dataChangeManager.eventBus.subscribeToEvents(
            SubscriptionListener().also { subscriptionChangedListener = it },
            *eventTypes
        )
        apiCoordinator.apiUiEventBus.subscribeToEvents(object :
            ApiUiEventBus.BlogPostsAcquiredListener {
            override fun onBlogPostsAcquired(data: List<ROBlogPost>?) {
                // Null data is ignored, and the flag, list and counters stay unchanged.
                data?.let { posts ->
                    posts.forEach { blogPost ->
                        blogPosts.add(blogPost)
                    }
                    // Example: a first batch of 5 posts gives showLoadMore true, and pageSize then
                    // becomes 10; a later batch of 7 gives false. The posted list holds every
                    // batch received so far.
                    _blogPostData.postValue(
                        BlogPostData(
                            data.size >= pageSize,
                            blogPosts
                        )
                    )
                    pageSize = 10
                    loadedPostCount += blogPosts.size
                }
            }
        }.also { blogPostsAcquiredListener = it }, *apiEventTypes)
    }

    /**
     * Removes the stored instances and clears the references. Calling this without a prior
     * subscribe passes null listeners to both buses.
     */
    fun unsubscribeFromEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(subscriptionChangedListener, *eventTypes)
        subscriptionChangedListener = null
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(blogPostsAcquiredListener, *apiEventTypes)
        blogPostsAcquiredListener = null
    }

    /**
     * A single object implements both listener interfaces, so one registration covers both event
     * types.
     */
    private inner class SubscriptionListener :
        EventBus.BuyerIdentifierMissingListener,
        EventBus.SubscriptionChangedListener {
        override fun onBuyerIdentifierMissing() {
            _restoringPurchases.postValue(false)
        }

        /**
         * Example: wasUserMember is false and the user is now a member, so the activation message
         * shows. If the user was already a member, only the flag is cleared.
         */
        override fun onSubscriptionStatusChanged() {
            val userMember: Boolean = MembershipStatus.isUserMember()
            if (userMember && !wasUserMember) {
                onShowSubscriptionActivatedListener.showSubscriptionActivated()
            }
            _restoringPurchases.postValue(false)
        }
    }

    /**
     * Declared after the methods, but still initialized before the init block below, because
     * Kotlin runs property initializers and init blocks in source order.
     */
    private val _restoringPurchases = MutableLiveData<Boolean>()
    val isRestoringPurchases: LiveData<Boolean> get() = _restoringPurchases

    init {
        // Runs once per view model instance.
        observeEvents()
    }

    fun onTermsAndPoliciesClicked(anchor: View, baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()
        // The popup is anchored to the tapped view and aligned to its end edge. Item clicks go to
        // a MultiCallback built from the activity, this view model and a byte argument.
        val popup = PopupMenu(baseActivity, anchor)
        popup.gravity = Gravity.END
        popup.inflate(R.menu.policy_upgrade_learn_more)

        popup.setOnMenuItemClickListener(
            MultiCallback(
                baseActivity, this@SettingsAboutSevenViewModel,
                20.toByte()
            )
        )

        popup.show()

    }

    // Collects purchase events for the lifetime of the view model
    private fun observeEvents() {
        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared.
        // The empty block discards each emitted value.
        viewModelScope.launch {
            observePurchaseEventsUseCase().collect { }
        }
    }
}
