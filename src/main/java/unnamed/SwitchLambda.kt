/*
 * Bundles several unrelated callbacks into one function value. The constructor stores two captured
 * values and a numeric selector. invoke switches on the selector, casts both captured values and
 * its single argument to the types that branch expects, then runs that branch. Branches cover a
 * tap handler, pager scrolling, surface-cutout detection, view-model state updates, composition
 * write recording, credential error delivery, a search action, a skip-first-match filter,
 * saved-state decoding, rendering of a membership info screen and parcel reading. No state is
 * shared between branches, and most return Unit, while the filter, decoding and parcel branches
 * return a value the caller uses.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.GetCredentialException
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.decodeFromSavedState
import com.google.accompanist.pager.PagerState
import com.zenveria.seven.R
import com.zenveria.seven.domain.model.TimePeriod
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.legacy.ui.fragment.scheduleWorkouts.ScheduleWorkoutsFragment
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.ManageSubscriptionTapped
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.SevenTextUtils
import com.zenveria.seven.legacy.util.isManaged
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import se.zenveria.android.billing.SkuDurationType

// One function object for many call sites: [kind] selects the behaviour, [first] and [second] hold the captured values.
class SwitchLambda : (Any?) -> Any? {

    /**
     * Each value selects a branch of invoke. A value without a branch fails.
     */
    @JvmField
    val kind: Byte
    /**
     * Values captured for the selected branch. Their types are checked only by the casts inside
     * invoke, so pairing a kind with the wrong values fails with ClassCastException when invoked,
     * not when constructed.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?, kind: Byte) {
        // The fields never change after construction, but objects they point to can still be
        // mutated, as the boolean ref in branch 23 is.
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Same fields as the first constructor, but the parameters come in a different order and first
     * must be a function, for call sites whose main capture is a lambda.
     */
    constructor(second: Any?, first: (Any?) -> Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The expected type of p1 differs by branch, for example Boolean for 0 and 5, Int for 1 and
     * 28, SurfaceView for 2, and Bundle for 24; a wrong type fails at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when(kind.toInt()) {
            0 -> {
                // Plays the tap sound on every call, then forwards the captured fitness level only
                // when the argument is true, so a false argument still makes the sound but changes
                // nothing.
                val rofFitnessLevelChange = first as (ROFitnessLevel) -> Unit
                val fitnessLevel = second as ROFitnessLevel
                val it = p1 as Boolean
                SoundManager.getInstance().playTapSound()

                if (it) {
                    rofFitnessLevelChange(fitnessLevel)
                }
                Unit
            }

            1 -> {
                val scope = first as CoroutineScope
                val pagerState = second as PagerState

                val page = p1 as Int

                // The scroll animation suspends, so it runs in a new coroutine in the captured
                // scope and invoke returns before the scroll finishes; cancelling the scope stops
                // the animation.
                scope.launch {
                    pagerState.animateScrollToPage(page)
                }
                Unit
            }

            2 -> {
                val scope = first as CoroutineScope
                val cutout = second as MutableState<Boolean?>

                val view = p1 as SurfaceView
                // Runs only on API level 34 exactly, and not when the build fingerprint equals
                // robolectric, ignoring case; on any other version the cutout state is left
                // untouched.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    !Build.FINGERPRINT.equals("robolectric", true)
                ) {
                    scope.launch(Dispatchers.Main) {
                        // Keeps the coroutine suspended for the life of the surface, so the
                        // listener stays attached until surfaceDestroyed resumes it.
                        suspendCancellableCoroutine<Unit> { cont ->
                            val listener = object : SurfaceHolder.Callback {
                                override fun surfaceChanged(
                                    holder: SurfaceHolder,
                                    format: Int,
                                    width: Int,
                                    height: Int
                                ) {
                                }

                                override fun surfaceCreated(holder: SurfaceHolder) {
                                    // A surface frame whose top is below the screen edge, for
                                    // example top = 24, sets the state to true; top = 0 sets it to
                                    // false. The state is written again on every new surface
                                    // creation.
                                    cutout.value = holder.surfaceFrame.top > 0
                                }

                                override fun surfaceDestroyed(holder: SurfaceHolder) {
                                    // The callback is removed before resuming, so no later surface
                                    // event reaches a listener whose coroutine has already
                                    // completed.
                                    view.holder.removeCallback(this)
                                    cont.resume(Unit)
                                }
                            }

                            view.holder.addCallback(listener)
                            // If the scope is cancelled before the surface is destroyed, the
                            // listener is removed here instead, so in either case it does not
                            // outlive the coroutine.
                            cont.invokeOnCancellation {
                                view.holder.removeCallback(listener)
                            }
                        }
                    }
                }
                Unit
            }

            5 -> {
                val viewModel = first as ProfileTabViewModel
                val action = second as ProfileTabScreenAction

                val value = p1 as Boolean
                // update may run the lambda more than once until its compare-and-set succeeds, so
                // the lambda only builds a copy. Actions other than the two listed return the
                // state unchanged.
                viewModel.state.update {
                    when(action) {
                        ProfileTabScreenAction.OnPullToRefresh -> it.copy(isRefreshing = value)
                        ProfileTabScreenAction.OnTryAgainClick -> it.copy(isRetrying = value)
                        else -> it
                    }
                }
                Unit
            }

            7 -> {
                val composition = first as ControlledComposition
                val modifiedValues = second as MutableScatterSet<Any>?

                val value = p1 as Any
                // Reports the written state object to the composition first, then adds it to the
                // modified set when one was captured; a null set skips that step.
                composition.recordWriteOf(value)
                modifiedValues?.add(value)
                Unit
            }

            14 -> {
                val executor = first as Executor
                val callback = second as CredentialManagerCallback<*, GetCredentialException>

                val exception = p1 as GetCredentialException
                // The error is delivered on the captured executor's thread, not on the thread that
                // called invoke.
                executor.execute {
                    callback.onError(exception)
                }
            }

            17 -> {
                val onQueryChange = first as (String) -> Unit
                val query = second as String

                val it = p1 as KeyboardActionScope
                // The keyboard action scope is not used; the callback receives the query captured
                // when this object was created.
                onQueryChange(query)
            }

            23 -> {
                val skipFirstValue = first as Ref.BooleanRef
                val it = second

                val value = p1
                // Returns false exactly once, the first time the argument equals the captured
                // value while the flag is unset. With captured value 3, inputs 5, 3, 3 give true,
                // false, true. The flag lives in the shared ref, so other holders of that ref see
                // it set.
                if (!skipFirstValue.element && (value == it)) {
                    skipFirstValue.element = true
                    false
                } else {
                    true
                }
            }

            24 -> {
                val deserializer = first as KSerializer<Any>
                val configuration = second as SavedStateConfiguration

                val bundle = p1 as Bundle
                // Decodes the bundle into the serializer's type using the captured configuration
                // and returns the decoded value to the caller.
                return decodeFromSavedState(deserializer, bundle, configuration)
            }

            25 -> {
                val fragment = first as SevenClubInfoFragment
                val view = second as View

                val data = p1 as SevenClubInfoViewModel.SevenClubInfoData

                // HEADER
                val screenTitle: String = if (data.isMember) {
                    fragment.getString(R.string.seven_club_membership)
                } else if (!data.isEligibleForTrial) {
                    fragment.getString(R.string.welcome_back_to_seven_club)
                } else {
                    fragment.getString(R.string.try_seven_club_for_free)
                }
                with(fragment.binding) {
                    // Exactly one of the two header groups is visible, chosen by membership alone.
                    oldHeaderGroup.visibility = if (!data.isMember) View.VISIBLE else View.GONE
                    newHeaderGroup.visibility = if (data.isMember) View.VISIBLE else View.GONE
                }

                // PURCHASE OPTIONS
                with(fragment.binding) {
                    // Purchase options are shown only to non-members outside account hold; a
                    // non-member in account hold sees no options at all.
                    if (!data.isMember && !data.isInAccountHold) {
                        purchaseOptionsGroup.visibility = View.VISIBLE
                        // Both options receive the same save text, computed from the yearly and
                        // monthly SKU prices.
                        purchaseOptionAnnually.setSaveText(
                            BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                                data.defaultYearlySku.sku,
                                data.defaultMonthlySku.sku
                            )
                        )
                        purchaseOptionAnnually.setIsBestOption(true)
                        // The selected SKU's duration type decides the selection, so at most one
                        // of the two options is marked selected.
                        purchaseOptionAnnually.setOptionSelected(data.selectedSku.durationType == SkuDurationType.YEARLY)
                        // Users who were already in a free trial see only the plan name; others
                        // see the plan name, a dash and the free-days text built from
                        // firstFreeDays.
                        purchaseOptionAnnually.setTitleText(
                            if (data.wasInFreeTrial) fragment.getString(R.string.annual) else String.format(
                                "%s - %s",
                                fragment.getString(R.string.annual),
                                fragment.getString(
                                    R.string.first_x_days_free,
                                    data.firstFreeDays
                                )
                            )
                        )
                        // The subtitle has the form yearly price (monthly equivalent), where the
                        // monthly figure is the yearly SKU price divided by 12.
                        purchaseOptionAnnually.setSubtitleText(
                            String.format(
                                "%s (%s)",
                                fragment.requireContext().getString(
                                    R.string.price_per_year_low_caps,
                                    BillingHelper.getPriceForSkuIdentifier(data.defaultYearlySku.sku)
                                ),
                                fragment.requireContext().getString(
                                    R.string.price_per_month_low_caps,
                                    BillingHelper.getPriceForSkuIdentifierDividedBy(
                                        data.defaultYearlySku.sku,
                                        12
                                    )
                                )
                            )
                        )
                        purchaseOptionAnnually.setOnOptionClick {
                            fragment.viewModel.onPurchaseOptionSelected(data.defaultYearlySku)
                        }

                        // The monthly option is set up like the annual one, but it is never marked
                        // best and its subtitle shows only the monthly SKU price.
                        purchaseOptionMonthly.setSaveText(
                            BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                                data.defaultYearlySku.sku,
                                data.defaultMonthlySku.sku
                            )
                        )
                        purchaseOptionMonthly.setIsBestOption(false)
                        purchaseOptionMonthly.setOptionSelected(data.selectedSku.durationType == SkuDurationType.MONTHLY)
                        purchaseOptionMonthly.setTitleText(
                            if (data.wasInFreeTrial) fragment.getString(R.string.monthly) else String.format(
                                "%s - %s",
                                fragment.getString(R.string.monthly),
                                fragment.getString(
                                    R.string.first_x_days_free,
                                    data.firstFreeDays
                                )
                            )
                        )
                        purchaseOptionMonthly.setSubtitleText(
                            fragment.requireContext().getString(
                                R.string.price_per_month_low_caps,
                                BillingHelper.getPriceForSkuIdentifier(data.defaultMonthlySku.sku)
                            )
                        )
                        purchaseOptionMonthly.setOnOptionClick {
                            fragment.viewModel.onPurchaseOptionSelected(data.defaultMonthlySku)
                        }
                    } else {
                        purchaseOptionsGroup.visibility = View.GONE
                    }
                    // The title string is chosen before the purchase block and highlighted here,
                    // so the part matching the club name string is shown in the accent colour.
                    val highlightedText = SevenTextUtils.highlightText(
                        screenTitle,
                        fragment.getString(R.string.seven_club),
                        fragment.resources.getColor(R.color.text_color_accent)
                    )
                    clubInfoTitle.text = highlightedText
                }

                // REFERRER INFO
                with(fragment.binding) {
                    // The sender's name is written only when a referral exists; otherwise the item
                    // is hidden and keeps whatever text it had.
                    referrerItem.guestPassItem.visibility = if (data.hasReferral) View.VISIBLE else
                        View.GONE
                    if (data.hasReferral) {
                        referrerItem.guestPassFrom.text =
                            fragment.getString(R.string.from_friend, data.referralName)
                    }
                }

                // FREE TRIAL
                with(fragment.binding) {
                    // The trial card needs all three flags plus a non-null end date. With the
                    // flags set but no end date, the card is hidden and the click and text setup
                    // below is skipped.
                    if (data.isMember && data.abTestFreeTrial && data.wasInFreeTrial) {
                        viewFreeTrial.freeTrialItem.visibility =
                            if (data.endOfTrial != null) View.VISIBLE else View.GONE
                        data.endOfTrial?.let { endOfTrial ->
                            viewFreeTrial.buttonReactivateMembership.setOnClickListener(SevenClubInfoClickListener3(fragment, 1))
                            viewFreeTrial.title.text = view.resources.getString(
                                R.string.seven_days_free_trial,
                                data.freeTrialPeriod ?: 0
                            )
                            // A cancelled trial shows its expiry date and the reactivate button; a
                            // trial that was not cancelled shows when the full subscription
                            // starts, with the button hidden.
                            viewFreeTrial.subtitle.text = if (data.wasCanceled) {
                                view.resources.getString(
                                    R.string.free_trial_expire_on,
                                    DateTimeUtils.getJourneyDateLabelWithYear(
                                        view.context,
                                        endOfTrial
                                    )
                                )
                            } else {
                                view.resources.getString(
                                    R.string.full_subscription_comes_into_effect,
                                    DateTimeUtils.getJourneyDateLabelWithYear(fragment.context, endOfTrial)
                                )
                            }
                            viewFreeTrial.buttonReactivateMembership.visibility =
                                if (data.wasCanceled) View.VISIBLE else View.GONE
                        }
                    } else {
                        viewFreeTrial.freeTrialItem.visibility = View.GONE
                    }
                }

                // SAVE UPGRADE
                with(fragment.binding) {
                    if (data.showUpgradeToAnnual) {
                        upgradeToAnnualCard.root.visibility = View.VISIBLE
                        upgradeToAnnualCard.root.setOnClickListener(SevenClubInfoClickListener3(fragment, 2))
                        upgradeToAnnualCard.closeButton.setOnClickListener(SevenClubInfoClickListener3(fragment, 3))
                        // The percentage difference is converted with toInt before it is inserted
                        // into the upgrade string.
                        upgradeToAnnualCard.savePercentText.text = fragment.resources.getString(
                            R.string.upgrade_to_save,
                            BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                                data.defaultYearlySku.sku,
                                data.defaultMonthlySku.sku
                            ).toInt()
                        )
                        // Records on the view model that the upgrade card was shown; this branch
                        // never resets the flag when the card is hidden.
                        fragment.viewModel.upgradeDisplayed = true
                    } else {
                        upgradeToAnnualCard.root.visibility = View.GONE
                    }
                }

                // BILLING ISSUES
                with(fragment.binding) {
                    // The billing issue view is visible only when there is a billing issue and a
                    // current SKU is known.
                    billingIssueView.visibility = if (data.hasBillingIssue &&
                        data.currentSKU != null
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // In account hold, the hold button appears only for managed store purchases;
                    // it opens the management URL or, when that is null, the update-billing URL.
                    if (data.isInAccountHold) {
                        if (data.currentPurchaseStoreType?.isManaged() == true) {
                            accountHoldButton.visibility = View.VISIBLE
                            accountHoldButton.setOnClickListener {
                                AndroidUtils.openWebPage(
                                    fragment.getBaseActivity(),
                                    fragment.getManagementUrl() ?: fragment.getString(R.string.url_update_billing)
                                )
                            }
                        } else {
                            accountHoldButton.visibility = View.GONE
                        }
                    } else {
                        if (data.hasBillingIssue) {
                            billingIssueView.visibility = if (data.currentSKU != null) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            if (data.currentSKU != null) {
                                // The update listener and grace-period countdown are set only when
                                // a current SKU exists; missing grace days are shown as 0.
                                billingIssueView.setOnUpdateListener {
                                    fragment.viewModel.onBillingIssueClicked(view.context.packageName, ContentCommitAndBillingListener(view, 2))
                                }
                                billingIssueView.setRemainingDaysOfGracePeriod(data.remainingGracePeriodDays ?: 0)
                            }
                        }
                    }
                }

                // ACTIVE MEMBER INFO
                with(fragment.binding) {
                    if (data.isMember) {
                        // For managed store purchases the manage button sends the analytics event
                        // before opening the management URL, with the subscriptions URL as
                        // fallback when none is returned.
                        if (data.currentPurchaseStoreType?.isManaged() == true) {
                            activeMembershipCard.activeSubscriptionContent.visibility = View.VISIBLE
                            activeMembershipCard.manageSubscriptionBtn.setOnClickListener {
                                AnalyticsController.instance.sendEvent(ManageSubscriptionTapped())
                                AndroidUtils.openWebPage(
                                    fragment.getBaseActivity(),
                                    fragment.getManagementUrl() ?: fragment.getString(R.string.url_subscriptions)
                                )
                            }
                        } else {
                            activeMembershipCard.manageSubscriptionBtn.visibility = View.GONE
                        }
                        // The period selects background, title and day count: one year shows 365,
                        // one month shows 30, and any other period gets the monthly background,
                        // the generic active title and an empty count.
                        when (data.currentPeriod) {
                            TimePeriod.P1Y -> {
                                activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_annual_subscription_bg)
                                activeMembershipCard.title.text =
                                    fragment.getString(R.string.yearly_membership)
                                activeMembershipCard.subscriptionLength.text = "365"
                            }

                            TimePeriod.P1M -> {
                                activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_monthly_subscription_bg)
                                activeMembershipCard.title.text =
                                    fragment.getString(R.string.monthly_membership)
                                activeMembershipCard.subscriptionLength.text = "30"
                            }

                            else -> {
                                activeMembershipCard.activeSubscriptionContent.setBackgroundResource(R.drawable.active_monthly_subscription_bg)
                                activeMembershipCard.title.text =
                                    fragment.getString(R.string.membership_active)
                                activeMembershipCard.subscriptionLength.text = ""
                            }
                        }
                        // A null or empty name clears the subtitle, so text from an earlier render
                        // is not left behind.
                        if (!data.userFullName.isNullOrEmpty()) {
                            activeMembershipCard.subtitle.text = data.userFullName
                        } else {
                            activeMembershipCard.subtitle.text = ""
                        }
                        isMemberGroup.visibility = View.VISIBLE

                        // The trainer button gets its click handler only in the member branch;
                        // non-members hide it along with the member group.
                        askPersonalTrainer.setOnClickListener(SevenClubInfoClickListener3(fragment, 6))
                    } else {
                        activeMembershipCard.activeSubscriptionContent.visibility = View.GONE
                        isMemberGroup.visibility = View.GONE
                    }
                }

                // CONTINUE BUTTON
                with(fragment.binding) {
                    // The button is disabled while a purchase is in progress, and it is shown only
                    // to non-members.
                    continueButton.isEnabled = !data.isPurchaseInProgress
                    continueButton.visibility = if (!data.isMember) View.VISIBLE else View.GONE
                }
                Unit
            }

            28 -> {
                val parcel = first as Parcel
                val classLoader = second as ClassLoader

                p1 as Int
                // Reads the next value from the parcel with the captured class loader and returns
                // it. Each call advances the parcel's read position, so calls must run in the
                // order the values were written.
                parcel.readValue(classLoader)
            }

            else -> UnreachableBranch.noWhenBranchMatched()
        }
    }

}
