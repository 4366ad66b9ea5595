/*
 * Shows one in-app notification banner at a time inside the fragment's container. The banner
 * reports asset download progress and its outcome, or offers a retention subscription deal.
 * onCreateView inflates the binding, and onViewCreated starts collecting download events for the
 * view's lifetime. checkForRetentionOffer is called from outside to decide whether to show the
 * offer. Every path clears the shared container before adding its view, so a newer banner replaces
 * the current one, and every swipe dismissal empties it.
 */
package com.zenveria.seven.ui.screens.inappnotifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.behavior.SwipeDismissBehavior
import com.zenveria.seven.databinding.FragmentNotificationsBinding
import com.zenveria.seven.legacy.ui.screens.inappnotifications.DownloadingAssetsCompletedNotificationView
import com.zenveria.seven.legacy.ui.screens.inappnotifications.DownloadingAssetsInProgressNotificationView
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.retentionoffer.RetentionOfferDisplayed
import com.zenveria.seven.service.analytics.events.monetization.retentionoffer.RetentionOfferTapped
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.service.download.AssetDownloadEvent
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.legacy.util.ErrorHandler
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Date
import kotlin.math.roundToInt

class NotificationsFragment : Fragment() {
    /**
     * Assigned only in onCreateView, so any access before the view is created, including through
     * checkForRetentionOffer, throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentNotificationsBinding
    /**
     * Resolved by Koin on first access, which happens when download collection starts in
     * onViewCreated.
     */
    private val assetDownloadManager: AssetDownloadManager by inject()

    /**
     * Needs the fragment attached and its view created, because the offer path calls
     * requireContext and writes to binding.
     */
    fun checkForRetentionOffer() {
        showRetentionOfferNotification()
    }

    /**
     * Returns the new view so the collector can keep updating its progress and type without
     * building another one.
     */
    private fun addDownloadingAssetsNotification(context: Context): DownloadingAssetsInProgressNotificationView {
        // Create the view
        val downloadingAssetsInProgressNotificationView = DownloadingAssetsInProgressNotificationView(context, object:
            SwipeDismissBehavior.OnDismissListener {
            // Clears the whole container, not just this view, so anything else added since is
            // removed as well.
            override fun onDismiss(view: View) {
                binding.container.removeAllViews()
            }

            override fun onDragStateChanged(state: Int) {
            }
        })

        // Add it
        binding.container.removeAllViews()
        binding.container.addView(downloadingAssetsInProgressNotificationView)

        return downloadingAssetsInProgressNotificationView
    }

    /**
     * Runs in the view lifecycle scope, so collection is cancelled when the view is destroyed and
     * restarts with the next onViewCreated. The local reference carries the progress view from one
     * event to the next.
     */
    private fun showDownloadAssetsNotification(context: Context) {
        // Start a coroutine
        viewLifecycleOwner.lifecycleScope.launch {

            // Create a reference to a notification view
            var downloadingAssetsInProgressNotificationView: DownloadingAssetsInProgressNotificationView? =
                null

            // Collect the flow
            assetDownloadManager.assetDownloadEvents.collect {
                // Are we starting up?
                if (it is AssetDownloadEvent.DownloadStarted) {
                    // Build the view
                    downloadingAssetsInProgressNotificationView =
                        addDownloadingAssetsNotification(context)

                    // Are we updating
                } else if (it is AssetDownloadEvent.ProgressUpdate) {
                    // Is there already a downloading assets notification view?
                    val inProgressView =
                        downloadingAssetsInProgressNotificationView
                            ?: addDownloadingAssetsNotification(context)
                    // A ProgressUpdate that arrives with no earlier DownloadStarted, for example
                    // when collection begins mid-download, builds the view on demand and remembers
                    // it. Progress is a fraction scaled to a percent: 0.456 becomes 45.6 and
                    // rounds to 46.
                    downloadingAssetsInProgressNotificationView = inProgressView

                    // Update progress
                    inProgressView.setProgress((it.progress * 100).roundToInt())

                    // Update download type
                    context.resources?.getString(it.assetType.niceNameRes)?.let { progress ->
                        inProgressView.setDownloadType(progress)
                    }
                } else if (it is AssetDownloadEvent.DownloadFailure || it is AssetDownloadEvent.DownloadComplete) {
                    // Build it
                    val downloadingAssetsCompletedNotificationView = DownloadingAssetsCompletedNotificationView(
                        context,
                        if (it is AssetDownloadEvent.DownloadComplete) DownloadingAssetsCompletedNotificationView.DownloadResult.SUCCESS else
                                DownloadingAssetsCompletedNotificationView.DownloadResult.FAILURE,
                                object : SwipeDismissBehavior.OnDismissListener {
                                    // Swiping the result banner empties the container, the same as
                                    // the progress banner does.
                                    override fun onDismiss(view: View) {
                                        binding.container.removeAllViews()
                                    }

                                    override fun onDragStateChanged(state: Int) {
                                    }
                                })

                    // Add it
                    binding.container.removeAllViews()
                    // Failure and completion share one view type, and the result enum picks which
                    // one is shown. The view replaces the progress banner in the container.
                    binding.container.addView(downloadingAssetsCompletedNotificationView)
                }
            }
        }
    }

    /**
     * Passes through a sequence of gates, each of which can return before anything is shown: the
     * session flag, offer existence, the recent-dismissal window and the day range.
     */
    private fun showRetentionOfferNotification() {
        // Get the manager
        val manager = SubscriptionPurchaseManager.newInstance()

        // Get preferences
        val prefs = AppPreferences.getInstance(requireContext())

        // Should we hide?
        if (prefs.retentionOfferShouldHideThisSession) {
            // Skips the manager lookup entirely when the offer is hidden for this session.
            return
        }

        // Get the retention offer
        val retentionOffer = manager.isRetentionOfferActive(prefs.applicationUpdateLog)
        // An offer is only considered if one is active for the update log and its previous SKU
        // appears in Google purchases. A dismissed offer stays hidden only when all three checks
        // hold: it was dismissed, under 12 hours (43,200,000 ms) have passed, and more than 2 days
        // (172,800,000 ms) remain. Example: dismissed 3 hours ago with 5 days left, it stays
        // hidden. The same dismissal with 1 day left shows it again.
        if (retentionOffer != null && BillingHelper.isSkuInGooglePurchases(retentionOffer.previousSku)) {
            // Dismissed, but shown recently?
            if (prefs.retentionOfferDismissedTime != 0L && // Offer is actually dismissed
                System.currentTimeMillis() < (prefs.retentionOfferDismissedTime + 43200000) && // Not enough time (12 hours) has passed to re-show in this case
                System.currentTimeMillis() < (retentionOffer.endOfOffer.time - 172800000)
            ) { // Too soon to repeat the notification before end of offer (last 2 days)

                // Exit
                return
            }

            // Get the number of days remaining
            val daysRemaining =
                DateTimeUtils.daysBetweenDates(Date(), retentionOffer.endOfOffer)

            // Out of bounds?
            if (daysRemaining < 0 || daysRemaining >= 29) {

                // Log it
                val latestSubscriptionPurchase = manager.latestSubscriptionPurchase
                // A day count outside 0..28 from DateTimeUtils.daysBetweenDates is logged as a
                // non-fatal error with the latest purchase details. An end date already past gives
                // a negative count and lands here.
                ErrorHandler.logNonFatalError(
                    "Retention Offer Out of Bounds: $daysRemaining days reported; " +
                            "cancelledAt: ${latestSubscriptionPurchase?.cancelledAt}; " +
                            "expiresAt: ${latestSubscriptionPurchase?.expiresAt}; " +
                            "sku: ${latestSubscriptionPurchase?.skuIdentifier}; " +
                            "currentTime: ${System.currentTimeMillis()}",
                    NotificationsFragment::class.simpleName, true)

                // Nothing is displayed for an out-of-range count.
                return
            }

            // Get the context
            val context = requireContext()

            // Build the view
            val view = RetentionOfferNotificationView(
                context,
                retentionOffer.endOfOffer,
                retentionOffer.isTrialOffer,
                View.OnClickListener {
                    // Send analytics
                    AnalyticsController.instance.sendEvent(
                        RetentionOfferTapped(
                            retentionOffer.isTrialOffer,
                            daysRemaining,
                            false,
                            retentionOffer.retentionOfferSku
                        )
                    )

                    // A trial offer opens the Play subscriptions page for the previous SKU and
                    // this package. Any other offer opens WorkoutBrowsableActivity on the
                    // retention offer screen. The tap event reports the day count captured when
                    // the banner was built.
                    if (retentionOffer.isTrialOffer) {
                        // Direct the user to purchase
                        val url =
                            "https://play.google.com/store/account/subscriptions" + "?sku=${retentionOffer.previousSku}&package=${this@NotificationsFragment.context?.packageName}"
                        // Sends an ACTION_VIEW intent for the https URL, to be handled by whatever
                        // app resolves it.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

                    } else {
                        // Go directly to the view
                        WorkoutBrowsableActivity.startActivity(
                            requireContext(),
                            InnerFragmentType.RETENTION_OFFER,
                            true
                        )
                    }
                },
                object : SwipeDismissBehavior.OnDismissListener {
                    // The dismissal event recomputes the days at dismissal time. The stored
                    // timestamp feeds the 12-hour suppression check above.
                    override fun onDismiss(view: View) {
                        // Send analytics
                        AnalyticsController.instance
                            .sendEvent(
                                RetentionOfferTapped(
                                    retentionOffer.isTrialOffer,
                                    DateTimeUtils.daysBetweenDates(Date(), retentionOffer.endOfOffer),
                                    true,
                                    retentionOffer.retentionOfferSku
                                )
                            )

                        // Update prefs
                        prefs.retentionOfferDismissedTime = System.currentTimeMillis()

                        // Remove views
                        binding.container.removeAllViews()
                    }

                    override fun onDragStateChanged(state: Int) {
                    }
                })

            // Add it
            binding.container.removeAllViews()
            // A display event is sent each time the banner is added, so repeated calls can report
            // the offer more than once.
            binding.container.addView(view)

            // Send an analytic
            AnalyticsController.instance.sendEvent(
                RetentionOfferDisplayed(
                    retentionOffer.isTrialOffer,
                    retentionOffer.retentionOfferSku,
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Download collection starts here rather than in onCreate so that it is tied to the view
     * lifecycle and its binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the context
        val context = view.context

        // Show download assets
        showDownloadAssetsNotification(context)
    }
}
