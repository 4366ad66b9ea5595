/*
 * Supplies the body of two list-style composables, chosen by mode. Mode 0 renders one entry of a
 * paged activity feed in a lazy list; any other mode renders one exercise's detail content in a
 * column. The three constructor values are cast per mode into the data, callback and lookup that
 * each branch needs, and intValue is the item index. Both branches fold the index's change state
 * into the dirty mask, skip when allowed, cache their callbacks keyed on the listener, and wrap
 * the work in trace events.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItem
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExerciseDetailContent
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel

@Suppress("UNCHECKED_CAST")
class ComposeItemContentLambda(
    val content: Any,
    val secondary: Any,
    val lookup: Any,
    val mode: Byte,
) : Function4<Any, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: Any,
        intValue: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Only 0 selects the feed branch; every other value, not just 1, selects the exercise
        // branch.
        when (mode) {
            0.toByte() -> {
                val items = content as LazyPagingItems<*>
                val onReactionClick = secondary as Function2<*, *, *>
                val scrollListenerMap = lookup as Map<*, *>
                scope as LazyItemScope
                var dirty = changed
                // If the caller left the index bits at zero, the composer is asked whether the
                // index changed: 0x20 marks a changed index and 0x10 an unchanged one. For
                // example, changed 0 with the same index as last time gives dirty 0x10.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(intValue)) 0x20 else 0x10)
                }
                // Skipping is possible only when the bits under 0x91 read exactly 0x90. For dirty
                // 0x10 the masked value is 0x10, so the item is composed.
                if (composer.shouldExecute((dirty and 0x91) != 0x90, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -113696550,
                            dirty,
                            -1,
                            "com.zenveria.seven.legacy.ui.screens.profiletab.component.activityFeed.<anonymous> (ActivityFeed.kt:62)"
                        )
                    }
                    // A null item, such as a paging placeholder, renders nothing.
                    val item = items[intValue] as FeedItemData?
                    if (item != null) {
                        composer.startReplaceGroup(1595410129)
                        val modifier = Modifier.fillMaxWidth()
                        val feedItem: ROFeedItem = item.feedItem
                        val reactions = item.reactions
                        val comments = item.comments
                        // Example: with 20 items, index 19 counts as last only after append
                        // reports endOfPaginationReached.
                        val isLastItem = intValue == items.itemCount - 1 &&
                                items.loadState.append.endOfPaginationReached
                        // title is set only when the item's data is a blog post; otherwise it is
                        // null.
                        val title = (item.data as? ROBlogPost)?.title
                        val listenerChanged = composer.changed(onReactionClick)
                        var onItemReaction = composer.rememberedValue()
                        // The reaction callback is rebuilt only when onReactionClick changes or
                        // nothing is stored yet, so FeedItem gets the same instance across
                        // recompositions.
                        if (listenerChanged || onItemReaction == Composer.Empty) {
                            onItemReaction = FeedItemActionCallback(onReactionClick, 0)
                            composer.updateRememberedValue(onItemReaction)
                        }
                        // The slot lambda is remembered under a fixed key and given the item, the
                        // scroll listener map and the reaction listener. The flags pack the
                        // stability of the reaction and comment types at shifts 3 and 6.
                        FeedItem(
                            feedItem,
                            reactions,
                            comments,
                            modifier,
                            title,
                            isLastItem,
                            onItemReaction as Function2<Any?, Any?, Unit>,
                            rememberComposableLambda(
                                -598185382,
                                true,
                                FeedItemContentLambda(item, scrollListenerMap, onReactionClick, 0),
                                composer,
                                54
                            ) as Function2<Composer, Int, Unit>,
                            composer,
                            FeedItemData.Reactions.`$stable` shl 3 or 0xc00c00 or
                                    (FeedItemData.Comments.`$stable` shl 6),
                            0
                        )
                        composer.endReplaceGroup()
                    } else {
                        // Separate keys for the empty and filled cases let the composer swap one
                        // group for the other when an item arrives.
                        composer.startReplaceGroup(1596311144)
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // In this branch content is the exercise list, secondary the instructor entry and
                // lookup the close listener.
                val exercises = content as List<*>
                val instructor = secondary as ConfigItemModel.Instructor
                val onClose = lookup as Function1<*, *>
                scope as ColumnScope
                var dirty = changed
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(intValue)) 0x20 else 0x10)
                }
                if (composer.shouldExecute((dirty and 0x91) != 0x90, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1801570488,
                            dirty,
                            -1,
                            "com.zenveria.seven.legacy.ui.compose.components.ExerciseDetailBottomSheet.<anonymous> (ExerciseDetailBottomSheet.kt:74)"
                        )
                    }

                    // The remembered exercise is refreshed when the index has changed
                    val indexChanged = (dirty and 0x70) == 32
                    var exercise = composer.rememberedValue()
                    if (indexChanged || exercise == Composer.Empty) {
                        // exercises[intValue] throws when the index is outside the list.
                        exercise = exercises[intValue] as ExerciseListItemModel
                        composer.updateRememberedValue(exercise)
                    }
                    val instructorModel: ROInstructorModel = instructor.instructorModel
                    val closeChanged = composer.changed(onClose)
                    var onCloseCallback = composer.rememberedValue()
                    // The close callback is cached in the same way as the reaction callback and is
                    // rebuilt only when onClose changes.
                    if (closeChanged || onCloseCallback == Composer.Empty) {
                        onCloseCallback = CallbackAdapter(onClose, 5)
                        composer.updateRememberedValue(onCloseCallback)
                    }

                    // The index's change bits are shifted down to the first parameter's slot:
                    // dirty 0x20 becomes 0x4 after shr 3 and masking with 0xe. The exercise type's
                    // stability is added at shift 3.
                    ExerciseDetailContent(
                        intValue,
                        exercise as ExerciseListItemModel,
                        exercises,
                        instructorModel,
                        onCloseCallback as Function1<Any?, Unit>,
                        null,
                        composer,
                        (dirty shr 3) and 0xe or (ExerciseListItemModel.`$stable` shl 3),
                        32
                    )

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
