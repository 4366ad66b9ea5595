/*
 * Suspends while the data source replaces all subscription purchases, passing null as argument.
 */
package unnamed

import com.zenveria.seven.data.datasource.purchase.RealmSubscriptionDataSource

suspend fun replaceSubscriptionsContinuation(dataSource: RealmSubscriptionDataSource) {
    dataSource.replaceAllSubscriptionPurchases(null)
}
