/*
 * Turns a Realm feed item into FeedItemData by picking a resource lookup from the activity type's
 * entry in an enum switch table, then pairing the item with the resource that comes back. Mappings
 * 1, 7 and 8 run LoadFeedResourceLambda on the mapper's IO dispatcher, with selector 0 or 1. The
 * other mappings read directly from the mapper's Realm.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.ui.screens.profiletab.RealmFeedItemMapper
import com.zenveria.seven.legacy.ui.screens.profiletab.util.`RealmFeedItemMapper$mapROFeedItem$2$WhenMappings`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Loads the resource that belongs to the feed item's activity type; null when the type has none.
@Suppress("UNCHECKED_CAST")
suspend fun mapFeedItemLambda(feedItem: ROFeedItem, mapper: RealmFeedItemMapper): FeedItemData<*>? {
	val type = feedItem.activity.type
	// A null type maps to -1, which falls to the else branch and yields null.
	val mapping = if (type == null) -1
		else `RealmFeedItemMapper$mapROFeedItem$2$WhenMappings`.`$EnumSwitchMapping$0`[type.ordinal]
	val resource = when (mapping) {
		1 -> withContext(
			mapper.ioDispatcher,
			LoadFeedResourceLambda(feedItem, mapper, null, 0) as suspend CoroutineScope.() -> Any?
		)
		2 -> feedItem.activity.getResourceBlogPost(mapper.realm)
		3 -> feedItem.activity.getResourceOneOnOneChallenge(mapper.realm)
		// Mappings 4, 5 and 6 all use the same custom workout lookup.
		4, 5, 6 -> feedItem.activity.getResourceCustomWorkoutActivity(mapper.realm)
		7, 8 -> withContext(
			mapper.ioDispatcher,
			LoadFeedResourceLambda(feedItem, mapper, null, 1) as suspend CoroutineScope.() -> Any?
		)
		9 -> feedItem.activity.getResourceExternalWorkoutSession(mapper.realm)
		else -> null
	} ?: return null
	// A null from any branch, including an unmatched mapping, already returned null above, so the
	// resource here is never null.
	return FeedItemData(feedItem, resource)
}
