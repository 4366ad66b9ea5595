/*
 * Handles the actions of an about screen and holds its state. Tap handlers open web pages, in-app
 * screens, a share chooser or a policy popup, and many of them also log an analytics event. The
 * restore and transfer handlers start billing queries. Billing and blog post results arrive later
 * through two event buses, so subscribeToEventBus must run before those results are expected, and
 * unsubscribeFromEventBus removes the same listeners again. isRestoringPurchases turns true when a
 * billing query starts and false when a subscription or buyer-identifier event arrives, while
 * blogPostData carries every page of posts received so far.
 */
package com.zenveria.seven.ui.screens.settingsaboutseven

import android.content.Intent
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms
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
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.ChromeTabUtils
import timber.log.Timber

class SettingsAboutSevenViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {
    /**
     * Payload for blogPostData: the whole accumulated post list, plus whether the last page was
     * full enough that another page may exist.
     */
    data class BlogPostData(
        val showLoadMore: Boolean,
        val blogPosts: List<ROBlogPost>
    )

    /**
     * Set by the host and called from the subscription listener when a restore turns a non-member
     * into a member.
     */
    interface OnShowSubscriptionActivatedListener {
        fun showSubscriptionActivated()
    }

    /**
     * Set by the host and called when the API bus reports that the subscription belongs to another
     * account.
     */
    interface OnShowSubscriptionOwnedByAnotherAccountListener {
        fun onSubscriptionOwnedByAnotherAccount()
    }

    /**
     * These are injected after construction; reading a lateinit field before it is assigned throws
     * UninitializedPropertyAccessException, so the host must set them before calling any handler
     * or subscribeToEventBus.
     */
    lateinit var analyticsController: AnalyticsController
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var billingHelper: BillingHelper
    lateinit var dataChangeManager:DataChangeManager
    lateinit var onShowSubscriptionActivatedListener: OnShowSubscriptionActivatedListener
    lateinit var onShowSubscriptionOwnedByAnotherAccountListener: OnShowSubscriptionOwnedByAnotherAccountListener
    /**
     * These keep the anonymous listener objects so unsubscribeFromEventBus can hand the same
     * instances back; they are null while not subscribed.
     */
    private var apiEventSubscriber: Any? = null
    private var eventBusSubscriber: Any? = null
    /**
     * Membership as it stood when the last restore began, compared later so the activation notice
     * only fires on a change from non-member to member.
     */
    private var wasUserMember = false
    private var loadedCount: Int = 0
    // The first page of blog posts holds 5 entries, later pages 10
    private var pageSize: Int = 5
    /**
     * Creation time in whole seconds since the epoch (milliseconds divided by 1000), fixed for the
     * life of the view model.
     */
    val excludeLaterThan: Long = System.currentTimeMillis() / 1000
    /**
     * Grows with every page received and is never cleared here, so each blogPostData value holds
     * all posts seen since construction.
     */
    private val blogPosts = ArrayList<ROBlogPost>()

    private val _blogPostData = MutableLiveData<BlogPostData>()
    val blogPostData: LiveData<BlogPostData> = _blogPostData

    private val _restoringPurchases = MutableLiveData<Boolean>()
    val isRestoringPurchases: LiveData<Boolean> = _restoringPurchases

    /**
     * Only resets the restoring flag; postValue lets this be called from any thread.
     */
    fun fetchAllData() {
        _restoringPurchases.postValue(false)
    }

    fun onBlogPostClicked(blogPost: ROBlogPost, baseActivity: BaseActivity) {
        // Logged-in users get the in-app feed detail for the post, identified by its id, type and
        // referrer; others get a browser tab.
        if(appPreferences.isUserLoggedInToApi()){
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.FEED_DETAIL_FOR_RESOURCE,
                *arrayOf(
                    blogPost.id.toString(),
                    ROActivityType.BLOG_POST.value,
                    Referrer.SETTING_SCREEN_SEVEN_ABOUT.value
                ))
        } else {
            // A logged-out user with no usable URL gets nothing, and no analytics event is sent
            // either.
            if (blogPost.urlWithOpenedInAppParam.isNullOrEmpty())
                return
            ChromeTabUtils.openChromePage(baseActivity, blogPost.urlWithOpenedInAppParam)

            analyticsController.sendEvent(BlogPostEvent(
                BlogPostEvent.Type.BLOG_POST_VISITED,
                blogPost.title, blogPost.category,
                BlogPostEvent.Source.PERIGEE_ABOUT
            ))
        }
    }

    fun onFacebookClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        AndroidUtils.openWebPage(baseActivity, baseActivity.resources.getString(R.string.url_facebook_seven))

        analyticsController.sendEvent(
            WebsiteLinkOpened(
            WebsiteLinkOpened.OpenedType.FACEBOOK_SEVEN,
            Referrer.SETTING_SCREEN_SEVEN_ABOUT
        ))
    }

    fun onInstagramClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        AndroidUtils.openWebPage(baseActivity, baseActivity.resources.getString(R.string.url_instagram))

        analyticsController.sendEvent(
            WebsiteLinkOpened(
            WebsiteLinkOpened.OpenedType.INSTAGRAM_SEVEN,
            Referrer.SETTING_SCREEN_SEVEN_ABOUT
        ))
    }

    /**
     * Opens the site inside the app's own webview screen instead of an external browser, passing
     * the URL and app name as arguments.
     */
    fun onPerigeeLinkCLicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.WEBVIEW,
            *arrayOf(baseActivity.resources.getString(R.string.url_seven),
            baseActivity.resources.getString(R.string.app_name))

        )
        analyticsController.sendEvent(
            WebsiteLinkOpened(
            WebsiteLinkOpened.OpenedType.SEVEN_WEBSITE,
            Referrer.SETTING_SCREEN_SEVEN_ABOUT
            )
        )
    }

    fun onRestorePurchaseClicked(baseActivity: BaseActivity) {
        // The flag goes true first so the UI can show progress; it returns to false only through
        // the event bus listeners, fetchAllData or onTransferSubscriptionDismissed.
        _restoringPurchases.postValue(true)
        wasUserMember = MembershipStatus.isUserMember()

        // When billing is not ready, the same SEND_FOR_VERIFICATION action is handed to
        // initialization instead of querying right away.
        if(baseActivity.isBillingReady()) {
            Timber.d("billing is ready, querying owned purchases")
            billingHelper.queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION)
        } else {
            Timber.d("billing is not ready, initializing billing manager")
            baseActivity.initBillingManager(BillingAction.SEND_FOR_VERIFICATION)
        }
    }

    fun onTellAFriendClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        val appName = "Seven"
        val htmlUrlSevenWebsite = baseActivity.resources.getString(R.string.title_url_seven)
        val htmlUrlOfPlayStore = AndroidUtils.getApplicationPlayUrl()
        // trimIndent removes the shared leading indentation, leaving three lines: app name,
        // website title and store URL.
        val html = """
            $appName
            $htmlUrlSevenWebsite
            $htmlUrlOfPlayStore
            """.trimIndent()
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, html)
        // NO_HISTORY keeps the share target out of the back stack and NEW_DOCUMENT opens it as its
        // own task entry.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        sendIntent.type = "text/plain"
        // createChooser shows the system picker each time rather than reusing a default share
        // target.
        baseActivity.startActivity(Intent.createChooser(sendIntent, baseActivity.resources.getText(R.string.share_seven)))
    }

    fun onTermsAndPoliciesClicked(anchor: View, baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        val popup = PopupMenu(baseActivity, anchor)
        popup.gravity = Gravity.END
        popup.inflate(R.menu.policy_upgrade_learn_more)
        // Returning true marks a known item as handled; any other id falls through to false.
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.terms_of_use -> {
                    WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.WEBVIEW, *arrayOf(WebviewFragment.ViewType.TERMS_OF_USE.value))
                    analyticsController.sendEvent(
                        PrivacyAndTerms(
                        PrivacyAndTerms.Type.TERMS_AND_CONDITIONS,
                        Referrer.SETTING_SCREEN_SEVEN_ABOUT
                        )
                    )
                    return@setOnMenuItemClickListener true
                }
                R.id.privacy_policy -> {
                    WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.WEBVIEW, *arrayOf(WebviewFragment.ViewType.PRIVACY_POLICY.value))
                    analyticsController.sendEvent(
                        PrivacyAndTerms(
                        PrivacyAndTerms.Type.PRIVACY_POLICY,
                        Referrer.SETTING_SCREEN_SEVEN_ABOUT
                        )
                    )
                    return@setOnMenuItemClickListener true
                }
            }

            false
        }

        popup.show()
    }

    /**
     * Sets the busy flag and asks billing for owned subscriptions with CHANGE_OWNER; dismissal or
     * an event listener clears it.
     */
    fun onTransferSubscriptionClicked(){
        _restoringPurchases.postValue(true)
        billingHelper.queryOwnedSubscriptions(BillingAction.CHANGE_OWNER)
    }

    fun onTransferSubscriptionDismissed(){
        _restoringPurchases.postValue(false)
    }

    /**
     * Unlike the other link handlers, this one plays no tap sound.
     */
    fun onTwitterCLicked(baseActivity: BaseActivity) {
        AndroidUtils.openWebPage(baseActivity, baseActivity.resources.getString(R.string.url_twitter_seven))
        analyticsController.sendEvent(
            WebsiteLinkOpened(
            WebsiteLinkOpened.OpenedType.TWITTER_SEVEN,
            Referrer.SETTING_SCREEN_SEVEN_ABOUT
        ))
    }

    fun onWriteAReviewClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()
        AndroidUtils.openThisAppOnGooglePlay(baseActivity)
        analyticsController.sendEvent(ReviewTapped(Referrer.SETTING_SCREEN_SEVEN_ABOUT))
    }

    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus

        // One object implements both listener interfaces, so a single subscriber covers every type
        // in eventTypes.
        eventBusSubscriber = object : EventBus.SubscriptionChangedListener,
            EventBus.BuyerIdentifierMissingListener {

            override fun onSubscriptionStatusChanged() {
                // wasUserMember starts false, so a change to member before any restore also
                // triggers the notice.
                if(MembershipStatus.isUserMember() && !wasUserMember)
                    onShowSubscriptionActivatedListener.showSubscriptionActivated()

                // Any subscription change ends the restoring state, whether or not membership
                // changed.
                _restoringPurchases.postValue(false)
            }

            override fun onBuyerIdentifierMissing() {
                _restoringPurchases.postValue(false)
            }
        }

        eventBus.subscribeToEvents(
            eventBusSubscriber,
            *eventTypes
        )

        val apiUiEventBus = apiCoordinator.apiUiEventBus

        apiEventSubscriber = object: ApiUiEventBus.BlogPostsAcquiredListener,
            ApiUiEventBus.SubscriptionOwnedByAnotherAccountListener {

            override fun onBlogPostsAcquired(data: MutableList<ROBlogPost>?) {
                // A null delivery is ignored: nothing is posted and pageSize stays as it was.
                if (data != null) {
                    data.forEach {
                        blogPosts.add(it)
                    }
                    // A full page suggests more may follow: a first delivery of 5 posts gives 5 >=
                    // 5, so true; a later delivery of 7 gives 7 >= 10, so false.
                    _blogPostData.postValue(BlogPostData(
                        showLoadMore = (data.size >= pageSize),
                        blogPosts = blogPosts
                    ))
                    // Only the first delivery is judged against 5; every later one is judged
                    // against 10.
                    pageSize = 10
                    loadedCount += blogPosts.size
                }
            }

            override fun onSubscriptionOwnedByAnotherAccount() {
                onShowSubscriptionOwnedByAnotherAccountListener.onSubscriptionOwnedByAnotherAccount()
            }

        }

        apiUiEventBus.subscribeToEvents(
            apiEventSubscriber,
            *apiEventTypes
        )
    }

    /**
     * Passes back the same listener instances and event type arrays used when subscribing, then
     * drops the references.
     */
    fun unsubscribeFromEventBus() {
        val eventBus = dataChangeManager.eventBus
        eventBus.unsubscribeFromEvents(
            eventBusSubscriber,
            *eventTypes
        )
        eventBusSubscriber = null

        val apiUiEventBus = apiCoordinator.apiUiEventBus
        apiUiEventBus.unsubscribeFromEvents(
            apiEventSubscriber,
            *apiEventTypes
        )
        apiEventSubscriber = null
    }

    companion object {
        /**
         * These arrays are shared by subscribe and unsubscribe, so both register and remove
         * exactly the same event types.
         */
        private val apiEventTypes = arrayOf(
            ApiEventType.BLOG_POSTS_ACQUIRED,
            ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT
        )

        private val eventTypes = arrayOf(
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.BUYER_IDENTIFIER_MISSING
        )
    }
}
