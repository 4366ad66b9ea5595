/*
 * A suspending two-argument function whose behavior is picked by a kind byte fixed at
 * construction, with the owner object's type depending on that byte. Kind 0 and any unlisted kind
 * both fold a list of modification events over paging data through a feed flow manager: kind 0
 * takes the manager directly, and other kinds reach it through a profile tab view model. Kind 1
 * instead picks whichever of two generational viewport hints should win for a given load type.
 */
package unnamed

import androidx.paging.GenerationalViewportHint
import androidx.paging.LoadType
import androidx.paging.PagingData
import androidx.paging.shouldPrioritizeOver
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.ModificationEvent
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.UserFeedFlowManager

internal class PagingFlowCombiner(
    private val kind: Byte,
    private val owner: Any,
) : suspend (Any?, Any?) -> Any? {
  override suspend operator fun invoke(arg1: Any?, arg2: Any?): Any? = when (kind) {
      0.toByte() -> {
          val manager = owner as UserFeedFlowManager
          val combined = arg1 as PagingData<Any>
          @Suppress("UNCHECKED_CAST")
          val events = arg2 as List<ModificationEvent>
          // Events apply in list order, each to the previous result, so an empty list returns the
          // paging data unchanged.
          events.fold(combined) { data, event -> manager.applyModification(data, event) }
      }
      1.toByte() -> {
          val hint1 = arg1 as GenerationalViewportHint
          val hint2 = arg2 as GenerationalViewportHint
          val loadType = owner as LoadType
          // The second hint replaces the first only when it takes priority for this load type; in
          // every other case the first hint is kept.
          if (hint2.shouldPrioritizeOver(hint1, loadType)) hint2 else hint1
      }
      else -> {
          val viewModel = owner as ProfileTabViewModel
          val combined = arg1 as PagingData<Any>
          @Suppress("UNCHECKED_CAST")
          val events = arg2 as List<ModificationEvent>
          events.fold(combined) { data, event -> viewModel.feedFlowManager.applyModification(data, event) }
      }
  }
}
