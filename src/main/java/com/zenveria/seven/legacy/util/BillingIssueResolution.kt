package com.zenveria.seven.legacy.util

import android.net.Uri
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType

/**
 * Where a user fixes a billing issue for a purchase from this store: Apple's billing support page,
 * or the Play Store subscription page of this package (for the sku when one is known). Null for
 * stores without such a page.
 */
fun ROStoreType.billingIssueResolutionUri(sku: String?, packageName: String): Uri? = when (this) {
    ROStoreType.APP_STORE -> Uri.parse("https://support.apple.com/billing")
    ROStoreType.PLAY_STORE -> sku?.let {
        Uri.parse("https://play.google.com/store/account/subscriptions?sku=$it&package=$packageName")
    } ?: Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
    else -> null
}
