package com.zenveria.seven.ui.screens.settingsaboutseven

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentSettingsAboutSevenBinding
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.AboutLoadMoreTappedEvent
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.customview.settings.SettingsClickableItemView
import com.zenveria.seven.legacy.ui.screens.settingsaboutseven.SettingsAboutSevenViewModel
import com.zenveria.seven.util.AndroidUtils
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsAboutSevenFragment : BrowsableBaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    internal lateinit var binding: FragmentSettingsAboutSevenBinding
    private val viewModel: SettingsAboutSevenViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance(): SettingsAboutSevenFragment {
            return SettingsAboutSevenFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These collaborators and listeners are set before subscribeToEventBus and fetchAllData
        // below, so both calls run with them already in place.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.apiCoordinator = apiCoordinator
        viewModel.dataChangeManager = DataChangeManager.instance
        viewModel.billingHelper = baseActivity.billingManager
        // requireActivity throws if the fragment is not attached when the view model fires this
        // callback.
        viewModel.onShowSubscriptionActivatedListener = object : SettingsAboutSevenViewModel.OnShowSubscriptionActivatedListener { override fun showSubscriptionActivated() {
            SevenToast.newInstance(requireActivity(), lifecycle).showSubscriptionActivatedToast()
        } }
        viewModel.onShowSubscriptionOwnedByAnotherAccountListener = object : SettingsAboutSevenViewModel.OnShowSubscriptionOwnedByAnotherAccountListener { override fun onSubscriptionOwnedByAnotherAccount() {
            // The dialog is posted to the main looper, so it is built on the UI thread whatever
            // thread the callback came from. It runs after the current message finishes rather
            // than inline.
            Handler(Looper.getMainLooper()).post{
                showTransferSubscriptionDialog()
            }
        } }
        // Paired with unsubscribeFromEventBus in onDestroy, so the subscription spans the
        // fragment's whole life, not just its view's.
        viewModel.subscribeToEventBus()
        // The fetch can finish before the view exists. LiveData hands its latest value to the
        // observers registered later in onViewCreated.
        viewModel.fetchAllData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no parent. setupWithBaseView then
        // wraps the root in the base fragment's layout.
        binding = FragmentSettingsAboutSevenBinding.inflate(layoutInflater)
        return setupWithBaseView(binding.root)
    }

    override fun onDestroy() {
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title comes back after another screen has changed it.
        title = getString(R.string.about)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            tellAFriend.setupView(R.drawable.icon_invite_friends, getString(R.string.tell_a_friend), itemClickListener = object : SettingsClickableItemView.ItemClickListener { override fun onSettingsItemClick(view: View) {
                viewModel.onTellAFriendClicked(baseActivity)
            } })
            writeAReview.setupView(R.drawable.icon_write_a_review, getString(R.string.write_a_review), itemClickListener = object : SettingsClickableItemView.ItemClickListener { override fun onSettingsItemClick(view: View) {
                viewModel.onWriteAReviewClicked(baseActivity)
            } })
            termsAndPolicies.setupView(R.drawable.icon_terms, getString(R.string.terms_and_policies), itemClickListener = object : SettingsClickableItemView.ItemClickListener { override fun onSettingsItemClick(view: View) {
                viewModel.onTermsAndPoliciesClicked(view, baseActivity)
            } })
            restorePurchases.setupView(R.drawable.ic_restore_purchases, getString(R.string.restore_purchases), itemClickListener = object : SettingsClickableItemView.ItemClickListener { override fun onSettingsItemClick(view: View) {
                viewModel.onRestorePurchaseClicked(baseActivity)
            } })

            // Posting null here throws at the !!. When the value is true, the row shows a spinner
            // with the restoring label; when false, it shows the normal label.
            viewModel.isRestoringPurchases.observe(viewLifecycleOwner) { restoring ->
                restorePurchases.showProgressSpinner(restoring!!, getString(if (restoring) R.string.restoring else R.string.restore_purchases))
            }

            viewModel.blogPostData.observe(viewLifecycleOwner) { blogPostData ->
                blogPostData?.blogPosts?.let {
                    // A null blogPostData or a null post list skips this block entirely, so
                    // visibility stays as it was except for the load-more line below.
                    if (it.isNotEmpty()) {
                        comicView.visibility = View.GONE

                        recentPosts.visibility = View.VISIBLE
                        blogPosts.visibility = View.VISIBLE
                        loadMore.visibility = View.VISIBLE

                        // Only the first non-empty delivery builds the layout manager and adapter.
                        // Later deliveries reuse that adapter. Because the adapter only ever
                        // receives copies, appending in the view model never changes the list it
                        // shows.
                        if (blogPosts.adapter == null) {
                            // The posts list does not scroll on its own
                            val myLinearLayoutManager = object : LinearLayoutManager(context) {
                                override fun canScrollVertically(): Boolean {
                                    return false
                                }
                            }
                            blogPosts.layoutManager = myLinearLayoutManager

                            blogPosts.itemAnimator = DefaultItemAnimator()
                            blogPosts.adapter = BlogPostsAdapter(it.toList()) { blogPost ->
                                viewModel.onBlogPostClicked(blogPost, baseActivity)
                            }
                            (blogPosts.adapter as BlogPostsAdapter).setAnimationsDefault()
                        } else {
                            // The view model keeps appending to the one list it posts, so the
                            // adapter gets copies; submitting the new copy lets the ListAdapter
                            // diff it against the shown one and announce the appended rows.
                            val adapter = blogPosts.adapter as BlogPostsAdapter
                            // The adapter's blogPosts property gets the posted list itself, while
                            // submitList gets a snapshot to diff against.
                            adapter.blogPosts = it
                            adapter.submitList(it.toList())
                        }
                    } else {
                        // An empty list hides the whole posts section, including the header.
                        recentPosts.visibility = View.GONE
                        blogPosts.visibility = View.GONE
                        loadMore.visibility = View.GONE
                    }
                }
                // This runs for every emission, including null ones, and overrides the loadMore
                // visibility set above. For example, three posts with showLoadMore false show the
                // posts but hide the button.
                loadMore.visibility = if (blogPostData?.showLoadMore == true) View.VISIBLE else View.GONE
            }

            // Connectivity is checked only once, when the view is created. A later non-empty
            // emission hides comicView again and shows the list. recentPosts is left as it is
            // here.
            if (!AndroidUtils.hasConnectivity(activity)) {
                comicView.setImageRes(R.drawable.friends_nointernet)
                comicView.setTitleText(R.string.no_internet_connection_title)
                comicView.setDescriptionText(R.string.no_internet_connection_desc)
                comicView.setButtonText(null)

                comicView.visibility = View.VISIBLE
                blogPosts.visibility = View.GONE
                loadMore.visibility = View.GONE
            }

            loadMore.setOnClickListener {
                SoundManager.getInstance().playTapSound()
                AnalyticsController.instance.sendEvent(AboutLoadMoreTappedEvent())

                // Calls the same fetchAllData as onCreate. The result arrives through the
                // blogPostData observer above.
                viewModel.fetchAllData()
            }

            socialMediaHolder.touchInstagram.setOnClickListener { viewModel.onInstagramClicked(baseActivity) }
            socialMediaHolder.touchFacebook.setOnClickListener { viewModel.onFacebookClicked(baseActivity) }
            socialMediaHolder.touchTwitter.setOnClickListener { viewModel.onTwitterCLicked(baseActivity) }

            socialMediaHolder.copyrightLink.text = getString(R.string.title_presentable_url_seven)
            socialMediaHolder.copyrightLink.setOnClickListener {
                viewModel.onPerigeeLinkCLicked(baseActivity)
            }

            // The year comes from the device clock when the view is created and fills the
            // about_copyright format argument.
            socialMediaHolder.copyrightText.text = getString(R.string.about_copyright, Calendar.getInstance().get(Calendar.YEAR))
        }
    }

    /**
     * Cancelling the dialog and pressing the negative button both report a dismissal. Only the
     * positive button asks the view model to transfer the subscription.
     */
    private fun showTransferSubscriptionDialog() {
        ConfirmationDialog.newInstance(requireContext())
            .setCustomContentContentView(R.drawable.alert_switch_account, R.string.transfer_subscription_title, R.string.transfer_subscription_body)
            .setPositiveButton(getString(R.string.transfer_subscription))
            .setNegativeButton(getString(R.string.cancel))
            .setOnCancelListener {
                viewModel.onTransferSubscriptionDismissed()
            }
            .setButtonListener {_, whichButton ->
                if (whichButton == ConfirmationDialog.ButtonType.POSITIVE) {
                    viewModel.onTransferSubscriptionClicked()
                } else {
                    viewModel.onTransferSubscriptionDismissed()
                }
            }.showDialog()
    }
}
