/*
 * Acts as one Function1 whose behaviour is picked by the caseId byte fixed at construction; each
 * call casts its untyped argument to the type that case expects and returns that case's result.
 * Cases that only have side effects return Unit. The cases clip drawn content, build a
 * pull-to-refresh state, clear workout-session filters, read plan, subscription and workout values
 * from a Realm, map profile request options, filter zip entries and configure a JSON builder. Any
 * caseId not matched, including negative ones, falls through to the JSON-builder case, and an
 * argument of the wrong type makes the cast throw ClassCastException.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.paging.LoadType
import com.zenveria.seven.data.mapper.toDomain
import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.service.api.backendv2.RetrofitBuilder
import com.zenveria.seven.service.api.components.social.endpoints.ProfileInclude
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetOthersProfile
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetOwnProfile
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetProfileConnections
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences
import io.realm.Realm
import kotlinx.serialization.json.JsonBuilder
import okio.internal.ZipEntry

class ActionDispatchFunction(private val caseId: Byte) : Function1<Any?, Any?> {
    /**
     * The Byte is widened to Int for matching, so caseId 29 or -1 both reach the final branch.
     */
    override fun invoke(p1: Any?): Any? = when (caseId.toInt()) {
        0 -> {
            val scope = p1 as ContentDrawScope
            // Clips everything above the top edge while leaving the other sides unbounded.
            scope.clipRect(
                left = -Float.MAX_VALUE,
                top = 0f,
                right = Float.MAX_VALUE,
                bottom = Float.MAX_VALUE,
                clipOp = ClipOp.Intersect,
            ) {
                // drawContent runs inside the clip block, so the content is drawn with the clip in
                // effect.
                scope.drawContent()
            }
            Unit
        }
        // The argument becomes the Animatable's starting value, so passing 0f starts the state at
        // 0.
        1 -> PullToRefreshStateImpl(Animatable(p1 as Float, Float.VectorConverter))
        2 -> {
            val config = p1 as WSConfig
            // The filters are cleared in place and the same config object is returned, so the
            // caller's instance carries the change.
            config.freestyleSelectedFilters.clear()
            config
        }
        // A null lastReset maps to 0L, so this case always yields a Long.
        3 -> CurrentPlanManager(p1 as Realm).currentPlan.lastReset ?: 0L
        // Each Realm case builds a new manager from the given Realm, so nothing is cached between
        // calls.
        4 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).hasBillingIssue()
        5 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).isCancelled()
        6 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).daysSinceMembershipExpired
        // Each purchase is mapped to its domain form one by one, so an empty store gives an empty
        // list.
        7 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).allSubscriptionPurchases.map { it.toDomain() }
        8 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).subscriptionExpiryDate
        9 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).isEligibleForTrial()
        10 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).allPlayStoreSubscriptionPurchases.map { it.toDomain() }
        11 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).isMember()
        12 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).isInTrial()
        13 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).isGifted()
        // Deletes every SubscriptionPurchase in the Realm and then returns true unconditionally;
        // Realm requires the caller to have a write transaction open.
        14 -> {
            (p1 as Realm).delete(SubscriptionPurchase::class.java)
            true
        }
        15 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).trialPeriodInDays
        16 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).isInAccountHold()
        17 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).wasInTrial()
        18 -> SubscriptionPurchaseManager.newInstance(p1 as Realm).isAutoRenewActive()
        19 -> WorkoutSessionManager.newInstance(p1 as Realm).firstWorkoutSessionTimestamp
        20 -> WorkoutManager.newInstance(p1 as Realm).numOfRewardedWorkouts
        // Only the cast checks the argument; any DragAndDropEvent is accepted with true.
        21 -> {
            p1 as DragAndDropEvent
            true
        }
        22 -> {
            (p1 as ReminderPreferences).increaseSundayTipCounter()
            Unit
        }
        23 -> {
            // Paging state of the first pending refresh request, if any.
            val request = (p1 as androidx.paging.a).c.firstOrNull { it.loadType == LoadType.REFRESH }
            request?.pagingState
        }
        // The supplied callback is run once, and its result is replaced by Unit.
        24 -> {
            (p1 as () -> Unit).invoke()
            Unit
        }
        25 -> RequestGetOthersProfile.mapProfileInclude(p1 as ProfileInclude)
        26 -> RequestGetOwnProfile.mapProfileInclude(p1 as ProfileInclude)
        27 -> RequestGetProfileConnections.mapConnectionStatus(p1 as ProfileConnectionStatus)
        // Acceptance depends on the entry's canonical path rather than its raw name.
        28 -> ZipPathFilter.accepts((p1 as ZipEntry).canonicalPath)
        else -> RetrofitBuilder.configureJson(p1 as JsonBuilder)
    }
}
