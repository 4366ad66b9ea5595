/*
 * Wraps the Play Billing client to load product details, start purchase flows, acknowledge or
 * consume purchases, and pass owned purchases to backend use cases. startConnection leads to
 * onBillingSetupFinished, which loads subscription and one-time product details and the current
 * inventory into companion-level atomic lists. The static price helpers read from those lists, so
 * they return "?" or defaults until the queries succeed. Purchase results arrive in
 * onPurchasesUpdated, which stores them, sends each one for verification and fires a one-shot
 * completion callback. Backend work runs in the injected coroutine scope, and a status-change
 * event is raised when an action fails or, for some actions, always.
 */
package com.zenveria.seven.legacy.service.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.zenveria.seven.R
import com.zenveria.seven.domain.model.PurchaseItem
import com.zenveria.seven.domain.model.Result
import com.zenveria.seven.domain.model.StoreType
import com.zenveria.seven.domain.model.SubscriptionPurchase
import com.zenveria.seven.domain.model.SubscriptionPurchaseStatus
import com.zenveria.seven.domain.model.TimePeriod
import com.zenveria.seven.domain.usecase.purchase.ChangePurchaseOwnerUseCase
import com.zenveria.seven.domain.usecase.purchase.LoadPurchasesForUserUseCase
import com.zenveria.seven.domain.usecase.purchase.RefreshPurchasesUseCase
import com.zenveria.seven.domain.usecase.purchase.UpdateInstallerUseCase
import com.zenveria.seven.domain.usecase.purchase.VerifyPurchasesUseCase
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.NonSubscriptionPurchasedEvent
import com.zenveria.seven.service.analytics.events.monetization.PurchaseMadeNew
import com.zenveria.seven.service.analytics.events.monetization.SubscriptionPurchased
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.CommonUtils
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.floor
import kotlin.math.pow
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import se.zenveria.android.billing.Heart
import se.zenveria.android.billing.Product
import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType
import se.zenveria.android.billing.Workout
import timber.log.Timber

/**
 * Serves as its own billing listener for connection, purchase, acknowledge and consume callbacks,
 * so every Play Billing result for this client comes back into one of the override methods below.
 */
class BillingHelper constructor(
    private val context: Context,
    val dataChangeManager: DataChangeManager,
    private val analyticsController: AnalyticsController,
    private val coroutineScope: CoroutineScope,
    val refreshPurchasesUseCase: RefreshPurchasesUseCase,
    val loadPurchasesForUserCase: LoadPurchasesForUserUseCase,
    private val verifyPurchasesUseCase: VerifyPurchasesUseCase,
    val changePurchaseOwnerUseCase: ChangePurchaseOwnerUseCase,
    val updateInstallerUseCase: UpdateInstallerUseCase,
) : ConsumeResponseListener,
    AcknowledgePurchaseResponseListener,
    PurchasesUpdatedListener,
    BillingClientStateListener {
    /**
     * Last non-null referrer passed to a purchase flow; a later flow with a null referrer keeps
     * this one, and it is sent with verification, sign-in and owner-change calls.
     */
    private var referrer: Referrer? = null
    /**
     * Number of reconnect attempts since the last successful subscription details query, which is
     * the only place it is reset to zero.
     */
    private var retryCount = 0
    /**
     * Notified only after a subscription product details query returns OK, not when the raw
     * connection is made.
     */
    private var onClientConnectedListener: OnClientConnectedListener? = null
    /**
     * Enables pending purchases for one-time products, which the client builder below takes as
     * part of its setup.
     */
    private val pendingPurchasesParams =
        PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .build()

    /**
     * Registers this object as the purchases-updated listener, so results of every
     * launchBillingFlow call arrive in onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(pendingPurchasesParams)
        .build()
    /**
     * Cap for onBillingServiceDisconnected; once retryCount reaches it, no further reconnect is
     * scheduled.
     */
    private val maxRetryAttempts = 3

    /**
     * One-shot callback invoked after a successful purchase update and then reset to a no-op; set
     * by the retention-offer flow.
     */
    var onPurchasesCompletedExternalListener: () -> Unit = {}

    /**
     * Purchases not yet in the PURCHASED state, such as pending ones, are skipped, and so is
     * everything while the client is disconnected.
     */
    private fun acknowledgePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (isConnected && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Products classified as Heart are consumed, so they can be bought again; all
                // other products are only acknowledged, and only once.
                when (Product.fromSku(purchase.products.first())) {
                    is Heart -> {
                        val params =
                            ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        billingClient.consumeAsync(params, this)
                    }

                    else -> {
                        if (!purchase.isAcknowledged) {
                            val params =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                            billingClient.acknowledgePurchase(params, this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the subscription details result; on OK it resets the retry counter, stores the list
     * and derives the storefront country from the first product's currency.
     */
    private fun onSubscriptionDetailsQueried(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            retryCount = 0
            onClientConnectedListener?.onClientConnected()
            subscriptionProductDetails.set(productDetailsResult.productDetailsList.toImmutableList())
            val skuDetails = productDetailsResult.productDetailsList.firstOrNull()
            // If the list is empty or the first product has no currency code, the function returns
            // here and onSkuDetailsUpdated below is not called for this result.
            val currencyCode = skuDetails?.let { getPriceCurrencyCode(it) } ?: return
            if (productDetailsResult.productDetailsList.isNotEmpty()) {
                // The country is stored in the companion, so every price formatter uses it as the
                // locale country from then on.
                storeFrontCountryCode =
                    CommonUtils.getCountryForCurrencyCode(context, currencyCode)
                // The installer update runs in the background, and a failure is only logged, so
                // product details stay usable.
                coroutineScope.launch {
                    try {
                        updateInstallerUseCase(storeFrontCountryCode)
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to update installer")
                    }
                }
            }
        }
        // Runs for non-OK results too, so observers refresh even when the query failed.
        dataChangeManager.onSkuDetailsUpdated()
    }

    private fun onOneTimeDetailsQueried(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            // On failure the previous one-time product list is kept, since nothing is written.
            oneTimePurchaseProductDetails.set(productDetailsResult.productDetailsList.toImmutableList())
        } else {
            Timber.w("Failed to query in-app product details: " + billingResult.debugMessage)
        }
    }

    /**
     * Posts to the main looper so the toast or re-query in handleErrorOnMainThread runs on the
     * main thread whatever thread the billing callback used.
     */
    private fun handleError(billingResult: BillingResult?) {
        val handler = Handler(Looper.getMainLooper())
        handler.post { handleErrorOnMainThread(billingResult) }
    }

    private fun handleErrorOnMainThread(billingResult: BillingResult?) {
        // An already-owned item triggers a fresh query of all owned purchases and sends them for
        // verification instead of showing a message; any other error, including null, shows the
        // waiting toast.
        if (billingResult != null && billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
            queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION)
        } else {
            Toast.makeText(context, R.string.waiting_for_purchase_data, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Acknowledges or consumes first, then replaces the shared purchase list wholesale with this
     * batch.
     */
    private fun handleOwnedPurchases(purchases: List<Purchase>) {
        acknowledgePurchases(purchases)
        purchasesRef.set(purchases.toImmutableList())
    }

    private fun handleUserCancellation() {
        dataChangeManager.onSubscriptionBottomSheetDismissed()
    }

    /**
     * Maps each BillingAction to its backend use case; a null action stops here, but an empty
     * purchase list is only logged and still sent.
     */
    private fun initBackendActionForPurchases(
        billingAction: BillingAction?,
        purchases: List<Purchase>
    ) {
        if (billingAction == null) {
            Timber.w("Attempted to init backend action for null billing action")
            return
        }
        if (purchases.isEmpty()) {
            Timber.w("Attempted to init backend action for empty list of purchases")
        }
        Timber.d("initBackendActionForPurchases purchases: ${purchases.joinToString(
            separator = ", ",
            transform = { it.orderId ?: "" },
        )
        } billingAction: $billingAction")

        // Purchases with no product ID are dropped at this step, so the backend may receive fewer
        // items than were passed in.
        val purchaseItems = getPurchaseItems(purchases)

        coroutineScope.launch {
            when (billingAction) {
                // APP_OPENED and SIGNED_IN_TO_ACCOUNT signal a status change in finally, so
                // observers hear of it on success or failure alike.
                BillingAction.APP_OPENED -> {
                    try {
                        refreshPurchasesUseCase(purchaseItems, storeFrontCountryCode)
                    } catch (exception: Exception) {
                        Timber.e(exception, "Failed to execute APP_OPENED billing action")
                    } finally {
                        dataChangeManager.onSubscriptionStatusChanged()
                    }
                }

                BillingAction.SIGNED_IN_TO_ACCOUNT -> {
                    try {
                        loadPurchasesForUserCase(
                            purchases = purchaseItems,
                            referrer = referrer?.name,
                        )
                    } catch (exception: Exception) {
                        Timber.e(
                            exception,
                            "Failed to execute SIGNED_IN_TO_ACCOUNT billing action"
                        )
                    } finally {
                        dataChangeManager.onSubscriptionStatusChanged()
                    }
                }

                // SEND_FOR_VERIFICATION and CHANGE_OWNER signal a status change only when the use
                // case returns Result.Error.
                BillingAction.SEND_FOR_VERIFICATION -> {
                    verifyPurchases(purchaseItems)
                }

                BillingAction.CHANGE_OWNER -> {
                    val result = changePurchaseOwnerUseCase(
                        purchases = purchaseItems,
                        referrer = referrer?.name,
                        storeFrontCountryCode = storeFrontCountryCode
                    )

                    if (result is Result.Error) {
                        val err = result.error
                        Timber.e("Failed to execute CHANGE_OWNER billing action: $err")
                        dataChangeManager.onSubscriptionStatusChanged()
                    }
                }
            }
        }
    }

    /**
     * Queries Google Play for owned subscriptions and, optionally, in-app purchases.
     * Returns an empty list if the query fails.
     * Does NOT acknowledge purchases - that's handled elsewhere.
     */
    private suspend fun queryForInventory(
        queryInAppPurchases: Boolean,
    ): List<Purchase> {
        try {
            Timber.d("queryForInventory queryInAppPurchases: $queryInAppPurchases")

            // Suspended subscriptions are included, so callers can see purchases that are owned
            // but currently on hold.
            val subscriptionsResult = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .includeSuspendedSubscriptions(true)
                    .build()
            )

            val subscriptionBillingResult = subscriptionsResult.billingResult
            val subscriptionPurchasesList = subscriptionsResult.purchasesList

            // A non-OK response is logged but its list is still returned, so a failed query looks
            // like an empty inventory to callers.
            if (subscriptionBillingResult.responseCode != BillingResponseCode.OK) {
                Timber.w("failed to query subscriptions: " + subscriptionBillingResult.debugMessage)
            }

            // Subscriptions-only callers such as queryOwnedSubscriptions return here and skip the
            // in-app query.
            if (!queryInAppPurchases) {
                return subscriptionPurchasesList
            }

            Timber.d("querying IAPs queryPurchasesAsync")

            val productsResult = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )

            val productBillingResult = productsResult.billingResult
            val purchasesList = productsResult.purchasesList

            Timber.d(
                "queryPurchasesAsync returned responseCode: ${productBillingResult.responseCode} ${productBillingResult.debugMessage}"
            )

            purchasesList.forEach { purchase ->
                Timber.d("-- Purchased: ${purchase.orderId} - isAutoRenewing: ${purchase.isAutoRenewing} - isSuspended: ${purchase.isSuspended}")
                purchase.products.forEach { product ->
                    Timber.d("---- Product: $product")
                }
            }

            if (productBillingResult.responseCode != BillingResponseCode.OK) {
                Timber.w("failed to query products: " + productBillingResult.debugMessage)
            }

            // Subscriptions come first in the combined list, followed by in-app purchases.
            return subscriptionPurchasesList + purchasesList
        } catch (e: Exception) {
            Timber.e(e, "Failed to query purchases")
            // Any thrown exception is turned into an empty list, so callers never see a failure
            // from this function.
            return emptyList()
        }
    }

    /**
     * Starts backend verification for one purchase and then reports analytics from its first
     * product ID.
     */
    private fun sendPurchaseForVerification(purchase: Purchase) {
        initBackendActionForPurchases(
            BillingAction.SEND_FOR_VERIFICATION,
            listOf(purchase)
        )
        val subscriptionType = SubscriptionType.fromSku(purchase.products.first())
        // A first SKU that SubscriptionType does not recognise is reported as a non-subscription
        // purchase; PurchaseMadeNew is sent in both cases.
        if (subscriptionType == null) {
            analyticsController.sendEvent(
                NonSubscriptionPurchasedEvent(
                    purchase.products.first()
                )
            )
        } else {
            analyticsController.sendEvent(
                SubscriptionPurchased(
                    purchase.products.first()
                )
            )
        }

        analyticsController.sendEvent(
            PurchaseMadeNew(
                purchase.products.first()
            )
        )
    }

    /**
     * Builds the product details query for every known SKU of one kind, subscriptions or one-time
     * products.
     */
    private fun getProductDetailsParamsForType(isSub: Boolean): QueryProductDetailsParams {
        val (skuNames, productType) = if (isSub) {
            SubscriptionType.entries.map { it.sku } to BillingClient.ProductType.SUBS
        } else {
            // Because infix to binds more loosely than +, the Heart and Workout SKU lists are
            // joined first and then paired with INAPP.
            Heart.entries.map { it.sku } + Workout.entries.map { it.sku } to BillingClient.ProductType.INAPP
        }

        val queryProducts = skuNames.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(productType)
                .build()
        }

        return QueryProductDetailsParams.newBuilder()
            .setProductList(queryProducts)
            .build()
    }

    /**
     * Only the first product of each purchase is used as its SKU, and the subscription flag
     * depends on how Product.fromSku classifies that SKU.
     */
    private fun getPurchaseItems(purchases: List<Purchase>): List<PurchaseItem> {
        return purchases.mapNotNull { purchase ->
            val sku = purchase.products.firstOrNull() ?: return@mapNotNull null
            val isSubscription = Product.fromSku(sku) is SubscriptionType
            PurchaseItem(
                purchaseToken = purchase.purchaseToken,
                skuId = sku,
                isSubscription = isSubscription,
                subscriptionPurchase = purchase.toSubscriptionPurchase(),
            )
        }
    }

    // Start purchase flow
    private fun startPurchaseFlow(activity: Activity, skuName: String, referrer: Referrer?) {
        if (!isConnected) {
            Timber.w("Unable to start purchase flow: billing client not ready")
            handleError(null)
            return
        }
        val productDetails = getSkuDetailsForSkuName(skuName) ?: run {
            Timber.w("Unable to start purchase flow: product details is null")
            handleError(null)
            return
        }
        if (referrer != null) {
            this.referrer = referrer
        }

        // Uses the first subscription offer if there is one, otherwise the one-time offer; an
        // empty token means neither exists, and the flow stops.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
            ?: productDetails.oneTimePurchaseOfferDetails?.offerToken
            ?: ""
        if (offerToken.isEmpty()) {
            Timber.w("Unable to start purchase flow for $skuName: offer token is null")
            handleError(null)
            return
        }

        val productDetailsParams = ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(offerToken)
            .build()

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        // The purchase outcome itself arrives later in onPurchasesUpdated; only a failure to
        // launch is handled here.
        val billingResult = billingClient.launchBillingFlow(activity, flowParams)
        if (billingResult.responseCode != BillingResponseCode.OK) {
            Timber.w("Failed to start purchase flow: " + billingResult.debugMessage)
            handleError(billingResult)
        }
    }

    /**
     * Replaces an owned subscription with a new SKU by passing the old purchase's token as the
     * update token.
     */
    private fun startPurchaseFlowCrossGrade(
        activity: Activity,
        skuName: String,
        oldSkuName: String,
        referrer: Referrer?,
    ) {
        // Matches any purchase whose product list contains the old SKU, reading the shared list
        // filled by handleOwnedPurchases.
        val purchase = purchases.find { it.products.contains(oldSkuName) }
        val productDetails = getSkuDetailsForSkuName(skuName)
        if (!isConnected || productDetails == null || purchase == null) {
            handleError(null)
            return
        }
        if (referrer != null) {
            this.referrer = referrer
        }

        val productDetailsParams = ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(
                productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
            )
            .build()

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(purchase.purchaseToken)
                    .build(),
            ).build()

        val billingResult = billingClient.launchBillingFlow(activity, flowParams)
        if (billingResult.responseCode != BillingResponseCode.OK) {
            Timber.w("Failed to start purchase flow: " + billingResult.debugMessage)
            handleError(billingResult)
        }
    }

    /**
     * Starts a replacement flow for a retention offer and registers onPurchaseSuccess as the
     * one-shot callback that runs after a successful purchase update.
     */
    private fun startPurchaseFlowFromRetentionOffer(
        activity: Activity,
        skuName: String,
        oldSkuName: String,
        referrer: Referrer?,
        onPurchaseSuccess: () -> Unit,
    ) {
        // Unlike the cross-grade flow, this matches only on the first product and takes the last
        // match; the purchase is used here only to confirm ownership.
        val purchase = purchases.findLast { it.products.first() == oldSkuName }
        val productDetails = getSkuDetailsForSkuName(skuName)
        if (!isConnected || productDetails == null || purchase == null) {
            handleError(null)
            return
        }
        if (referrer != null) {
            this.referrer = referrer
        }
        // Set before launch, so if the launch fails the callback stays registered until the next
        // successful purchase update.
        onPurchasesCompletedExternalListener = onPurchaseSuccess

        // The replacement is identified by the old product ID rather than by a purchase token.
        val subscriptionReplAcementParams =
            ProductDetailsParams.SubscriptionProductReplacementParams.newBuilder()
                .setOldProductId(oldSkuName)
                .setReplacementMode(3)
                .build()

        val productDetailsParams = ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(
                productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
            )
            .setSubscriptionProductReplacementParams(subscriptionReplAcementParams)
            .build()

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        val billingResult = billingClient.launchBillingFlow(activity, flowParams)
        if (billingResult.responseCode != BillingResponseCode.OK) {
            Timber.w("Failed to start purchase flow: " + billingResult.debugMessage)
            handleError(billingResult)
        }
    }

    /**
     * Callback used by onSubscriptionDetailsQueried once subscription details load successfully.
     */
    interface OnClientConnectedListener {
        fun onClientConnected()
    }

    /**
     * State here is shared by all instances and read by static helpers, so the values written by
     * one BillingHelper are visible to every caller.
     */
    companion object {
        /**
         * Derived from the first subscription product's currency; while null, price formatting
         * falls back to the default locale.
         */
        @Volatile
        @JvmField
        var storeFrontCountryCode: String? = null

        /**
         * Atomic references swap whole immutable lists, so readers always see one complete
         * snapshot and never a list being changed.
         */
        private val purchasesRef = AtomicReference<ImmutableList<Purchase>>(persistentListOf())
        private val subscriptionProductDetails =
            AtomicReference<ImmutableList<ProductDetails>>(persistentListOf())
        private val oneTimePurchaseProductDetails =
            AtomicReference<ImmutableList<ProductDetails>>(persistentListOf())

        @JvmStatic
        val purchases: ImmutableList<Purchase>
            get() = purchasesRef.get()

        @JvmStatic
        fun getIntroductoryCyclesForSkuIdentifier(sku: String): Int {
            // Falls back to 1 cycle when details are missing or carry no introductory cycle count.
            getSkuDetailsForSkuName(sku)?.let { skuDetails ->
                getIntroductoryPriceCycles(skuDetails)?.let { return@getIntroductoryCyclesForSkuIdentifier it }
            }
            return 1
        }

        @JvmStatic
        fun getIntroductoryPeriodForSkuIdentifier(sku: String): String {
            // Falls back to "?" when details are missing or have no introductory period.
            getSkuDetailsForSkuName(sku)?.let { skuDetails ->
                getIntroductoryPricePeriod(skuDetails)?.let { return@getIntroductoryPeriodForSkuIdentifier it }
            }
            return "?"
        }

        @JvmStatic
        fun getIntroductoryPriceForSkuIdentifier(sku: String): String {
            return getIntroductoryPriceForSkuIdentifierDividedBy(sku, 1)
        }

        /**
         * Formats the introductory price split across divider units using the product's currency
         * and the storefront country with the device language; micros are converted by dividing by
         * divider times one million.
         */
        @JvmStatic
        fun getIntroductoryPriceForSkuIdentifierDividedBy(sku: String, divider: Int): String {
            val skuDetails = getSkuDetailsForSkuName(sku) ?: return "?"
            val currency = Currency.getInstance(getPriceCurrencyCode(skuDetails))
            val locale = storeFrontCountryCode?.let { Locale(Locale.getDefault().language, it) }
                ?: Locale.getDefault()
            val format = NumberFormat.getCurrencyInstance(locale)
            format.currency = currency
            // Example: 59,990,000 micros with divider 12 gives 59,990,000 / 12,000,000, about
            // 4.999, which the currency format rounds for display.
            val priceValue = getIntroductoryPriceAmountMicros(skuDetails) / (divider * 1_000_000f)
            return format.format(priceValue)
        }

        @JvmStatic
        fun getPriceForSkuIdentifier(sku: String): String {
            return getPriceForSkuIdentifierDividedBy(sku, 1)
        }

        /**
         * Same as the introductory variant but based on the regular price, for example a monthly
         * equivalent of a yearly price.
         */
        @JvmStatic
        fun getPriceForSkuIdentifierDividedBy(sku: String, divider: Int): String {
            val skuDetails = getSkuDetailsForSkuName(sku) ?: return "?"
            val currency = Currency.getInstance(getPriceCurrencyCode(skuDetails))
            val locale = storeFrontCountryCode?.let { Locale(Locale.getDefault().language, it) }
                ?: Locale.getDefault()
            val format = NumberFormat.getCurrencyInstance(locale)
            format.currency = currency
            // Example: 119,880,000 micros with divider 12 gives 9.99 in the product currency.
            val priceValue = getPriceAmountMicros(skuDetails) / (divider * 1_000_000f)
            return format.format(priceValue)
        }

        @JvmStatic
        fun getPriceForSkuIdentifierMultipliedBy(sku: String, multiplier: Int): String {
            val skuDetails = getSkuDetailsForSkuName(sku) ?: return "?"
            val currency = Currency.getInstance(getPriceCurrencyCode(skuDetails))
            val locale = storeFrontCountryCode?.let { Locale(Locale.getDefault().language, it) }
                ?: Locale.getDefault()
            val format = NumberFormat.getCurrencyInstance(locale)
            format.currency = currency
            // The multiplication happens on micros before scaling, so 9,990,000 micros times 12
            // gives 119.88.
            val priceValue = (getPriceAmountMicros(skuDetails) * multiplier) / 1_000_000f
            return format.format(priceValue)
        }

        @JvmStatic
        fun getPricePercentageDifferenceBetweenSKUs(yearlySku: String, monthlySku: String): Double {
            val yearlyDetails = getSkuDetailsForSkuName(yearlySku) ?: return 0.0
            val monthlyDetails = getSkuDetailsForSkuName(monthlySku) ?: return 0.0
            val monthlyPrice = getPriceAmountMicros(monthlyDetails) / 1_000_000f
            val yearlyPrice = getPriceAmountMicros(yearlyDetails) / 12_000_000f
            // Example: a monthly price of 10.00 and a yearly price of 96.00 give 8.00 per month, a
            // difference of 0.2, and floor(20.0) returns 20.0.
            val difference = (monthlyPrice - yearlyPrice) / monthlyPrice
            return floor(difference * 100.0)
        }

        @JvmStatic
        fun getSkuDetailsForSkuName(skuName: String): ProductDetails? {
            // Subscription details are searched before one-time details, so an ID present in both
            // lists resolves to the subscription entry.
            return subscriptionProductDetails.get().firstOrNull { it.productId == skuName }
                ?: oneTimePurchaseProductDetails.get().firstOrNull { it.productId == skuName }
        }

        @JvmStatic
        fun isSkuInGooglePurchases(skuName: String): Boolean {
            // Only each purchase's first product is compared.
            return purchases.any { it.products.first() == skuName }
        }
    }

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (result.responseCode == BillingResponseCode.OK) {
            Timber.d("purchase acknowledgement successful")
        } else {
            Timber.e("purchase acknowledgement failed with error %s", result.debugMessage)
        }
    }

    /**
     * Schedules a reconnect with exponential backoff: retryCount is raised first, so the delays
     * are 2^2, 2^3 and 2^4 seconds, that is 4, 8 and 16 seconds.
     */
    override fun onBillingServiceDisconnected() {
        if (retryCount < maxRetryAttempts) {
            retryCount++
            val delayExp = 2.0.pow((retryCount + 1).toDouble()).toLong()
            coroutineScope.launch(Dispatchers.Main) {
                delay(delayExp * 1000)
                startConnection()
            }
        }
    }

    /**
     * On a successful connection, starts two product details queries and an inventory query, all
     * running concurrently with no ordering between their results.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        try {
            if (billingResult.responseCode == BillingResponseCode.OK) {
                val subsParams = getProductDetailsParamsForType(true)
                billingClient.queryProductDetailsAsync(subsParams) { billingResult, result ->
                    onSubscriptionDetailsQueried(billingResult, result)
                }
                val inAppParams = getProductDetailsParamsForType(false)
                billingClient.queryProductDetailsAsync(inAppParams) { billingResult, result ->
                    onOneTimeDetailsQueried(billingResult, result)
                }

                coroutineScope.launch {
                    val purchases = queryForInventory(
                        queryInAppPurchases = true
                    )
                    // An empty inventory, which is also what a failed query returns, leaves the
                    // previously stored purchase list in place.
                    if (purchases.isNotEmpty()) {
                        handleOwnedPurchases(purchases)
                    }
                }
            } else {
                Timber.w(
                    "Failed to connect to billing client: (" +
                            billingResult.responseCode + ") " + billingResult.debugMessage
                )
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to handle billing client setup")
        }
        // Runs after any outcome, including failure and exceptions, so observers are notified even
        // when no details were loaded.
        dataChangeManager.onSkuDetailsUpdated()
    }

    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        if (result.responseCode == BillingResponseCode.OK) {
            Timber.d("heart consume successful")
        } else {
            Timber.e("consuming heart failed with error %s", result.debugMessage)
        }
    }

    /**
     * Receives results of every billing flow launched by this client; only an OK result with a
     * non-null list counts as a purchase.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchasesList: List<Purchase>?
    ) {
        try {
            Timber.w("[BillingHelper] listener responseCode=" + billingResult.responseCode)
            if (billingResult.responseCode != BillingResponseCode.OK) {
                Timber.w(
                    "Failed to connect to billing client: (" +
                            billingResult.responseCode + ") " + billingResult.debugMessage
                )
            }
            if (billingResult.responseCode == BillingResponseCode.OK && purchasesList != null) {
                // The shared list is updated and acknowledgement started before verification, so
                // the flows and helpers see the new purchases right away.
                handleOwnedPurchases(purchasesList)

                for (purchase in purchasesList) {
                    sendPurchaseForVerification(purchase)
                }

                // Runs the registered callback once, then clears it so it cannot fire for a later
                // purchase.
                onPurchasesCompletedExternalListener()
                onPurchasesCompletedExternalListener = {}
            } else if (billingResult.responseCode != BillingResponseCode.USER_CANCELED) {
                handleError(billingResult)
            } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
                handleUserCancellation()
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to handle billing client purchase update")
        }
    }

    fun launchClubMembershipPurchaseFlow(activity: Activity, sku: String, referrer: Referrer?) {
        startPurchaseFlow(activity, sku, referrer)
    }

    fun launchClubMembershipPurchaseFlowForUpgrade(
        activity: Activity,
        newSku: String,
        oldSku: String,
        referrer: Referrer?,
    ) {
        startPurchaseFlowCrossGrade(activity, newSku, oldSku, referrer)
    }

    fun launchClubMembershipPurchaseFlowFromRetentionOffer(
        activity: Activity,
        newSku: String,
        oldSku: String,
        referrer: Referrer?,
        onPurchaseSuccess: () -> Unit,
    ) {
        startPurchaseFlowFromRetentionOffer(activity, newSku, oldSku, referrer, onPurchaseSuccess)
    }

    /**
     * An unknown heart count yields no Heart, and the call then does nothing, not even showing the
     * error toast.
     */
    fun launchHeartsPurchaseFlow(activity: Activity, numHearts: Int, referrer: Referrer?) {
        val heart: Heart? = Heart.forCount(numHearts)
        heart?.let { heart1 ->
            val sku: String = heart1.sku
            startPurchaseFlow(activity, sku, referrer)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnClientConnectedListener(listener: OnClientConnectedListener) {
        onClientConnectedListener = listener
    }


    /**
     * Queries for all owned purchases (subscriptions and consumables) and initializes backend action.
     */
    fun queryAllOwnedPurchases(billingAction: BillingAction) {
        Timber.d("queryAllOwnedPurchases $billingAction")
        coroutineScope.launch {
            try {
                val purchases = queryForInventory(queryInAppPurchases = true)
                initBackendActionForPurchases(billingAction, purchases)
            } catch (e: Exception) {
                Timber.e(e, "Failed to query all owned purchases")
                dataChangeManager.onSubscriptionStatusChanged()
            }
        }
    }

    /**
     * Queries for owned subscriptions only and initializes backend action.
     */
    fun queryOwnedSubscriptions(billingAction: BillingAction) {
        Timber.d("queryOwnedSubscriptions $billingAction")
        coroutineScope.launch {
            try {
                val purchases = queryForInventory(queryInAppPurchases = false)
                initBackendActionForPurchases(billingAction, purchases)
            } catch (e: Exception) {
                Timber.e(e, "Failed to query owned subscriptions")
                dataChangeManager.onSubscriptionStatusChanged()
            }
        }
    }

    /**
     * Does nothing while the client is ready; otherwise the connection result arrives in
     * onBillingSetupFinished, or in onBillingServiceDisconnected on a later disconnect.
     */
    fun startConnection() {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    /**
     * Only a Result.Error value triggers the status-change event; a success leaves notification to
     * other code.
     */
    private suspend fun verifyPurchases(purchaseItems: List<PurchaseItem>) {
        val result = verifyPurchasesUseCase(
            purchases = purchaseItems,
            referrer = referrer?.name,
            storeFrontCountryCode = storeFrontCountryCode
        )

        if (result is Result.Error) {
            val err = result.error
            Timber.e("Failed to execute SEND_FOR_VERIFICATION billing action: $err")
            dataChangeManager.onSubscriptionStatusChanged()
        }
    }

    /**
     * Reflects whether the client is ready now; checked before starting flows and before
     * acknowledging.
     */
    val isConnected: Boolean
        get() = billingClient.isReady

}

/**
 * Builds a SubscriptionPurchase from the recognised subscription SKU with the longest duration,
 * estimating the expiry locally from the purchase time and the auto-renew flag.
 */
private fun com.android.billingclient.api.Purchase.toSubscriptionPurchase(): SubscriptionPurchase? {
    if (purchaseState != Purchase.PurchaseState.PURCHASED) return null

    // Map all owned SKUs in this purchase to SubscriptionType entries we recognize
    val candidates = products.mapNotNull { sku ->
        val type = SubscriptionType.fromSku(sku)
        // SKUs that SubscriptionType does not recognise are dropped, so a purchase of only
        // one-time products ends up with no candidates.
        if (type != null) sku to type else null
    }

    // Choose the best tier by duration (Yearly > BiYearly > Monthly). If none known, return null
    val (chosenSku, chosen) = candidates
        .maxByOrNull { durationFor(it.second.durationType) }
        ?: return null

    // MONTHLY and UNDEFINED both map to 30 days, so on a tie maxByOrNull keeps the first candidate
    // in product order.
    val periodMs = durationFor(chosen.durationType).inWholeMilliseconds
    val nowMs = System.currentTimeMillis()

    val currentEndEpoch = purchaseTime + periodMs

    // An auto-renewing subscription past its first period is extended to the end of the current cycle
    val computedEndEpoch = if (isAutoRenewing && currentEndEpoch <= nowMs) {
        // Example with a monthly SKU bought 70 days ago: 70 / 30 gives 2 full cycles, plus 1 makes
        // 3, so the end is set 90 days after purchase.
        val cyclesMissed = ((nowMs - purchaseTime) / periodMs) + 1L
        purchaseTime + cyclesMissed * periodMs
    } else {
        currentEndEpoch
    }

    // Expiry is never less than one day from now, even for an expired non-renewing purchase.
    val safeEndEpoch = maxOf(computedEndEpoch, nowMs + 1.days.inWholeMilliseconds)

    // Cancellation is always null, status is always NORMAL, and the grace period is a fixed 16
    // days.
    return SubscriptionPurchase(
        skuIdentifier = chosenSku,
        period = chosen.toTimePeriod(),
        trialPeriod = if (chosen.hasTrial) TimePeriod.P1W else null,
        purchasedAt = Instant.fromEpochMilliseconds(purchaseTime),
        expiresAt = Instant.fromEpochMilliseconds(safeEndEpoch),
        cancelledAt = null,
        gracePeriodDays = 16L,
        autoRenew = isAutoRenewing,
        status = SubscriptionPurchaseStatus.NORMAL,
        storeType = StoreType.PLAY_STORE,
        false,
        null,
    )
}

/**
 * Maps each duration type to the period stored in the purchase record; UNDEFINED is treated as
 * monthly.
 */
private fun SubscriptionType.toTimePeriod(): TimePeriod = when (durationType) {
    SkuDurationType.YEARLY -> TimePeriod.P1Y
    SkuDurationType.BIYEARLY -> TimePeriod.P6M
    SkuDurationType.MONTHLY,
    SkuDurationType.UNDEFINED -> TimePeriod.P1M
}

/**
 * Fixed day counts used both to rank candidate SKUs and to compute expiry dates, not calendar
 * months or years.
 */
private fun durationFor(durationType: SkuDurationType) = when (durationType) {
    SkuDurationType.YEARLY -> 365.days
    SkuDurationType.BIYEARLY -> 182.days
    SkuDurationType.MONTHLY -> 30.days
    SkuDurationType.UNDEFINED -> 30.days
}
