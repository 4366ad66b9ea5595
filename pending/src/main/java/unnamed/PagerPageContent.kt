/*
 * Renders one pager page inside a lazy list item. It checks which arguments changed and skips when
 * nothing did. Otherwise it emits a top-start box node whose modifier adds nested scrolling, fills
 * the parent's height and wraps the content, then calls itemContent with itemData inside that
 * node.
 */
package unnamed

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.node.ComposeUiNode

class PagerPageContent(
	val nestedScrollConnection: PagerNestedScrollConnection,
	val itemContent: (Any?, Any?, Composer, Int) -> Unit,
	val itemData: PagerItemScope,
) :
	Function4<LazyItemScope, Int, Composer, Int, Unit> {

	override fun invoke(itemScope: LazyItemScope, pagerIndex: Int, composer: Composer, changed: Int) {
		val scope = itemScope
		var dirty = changed
		val currentComposer = composer
		// Bits under mask 14 describe the scope; when the caller left them zero, the composer
		// compares it and sets 4 for changed or 2 for same.
		if (dirty and 14 == 0) {
			dirty = dirty or (if (currentComposer.changed(scope)) 4 else 2)
		}
		// pagerIndex works the same way under mask 112: 32 means changed and 16 means same.
		if (dirty and 112 == 0) {
			dirty = dirty or (if (currentComposer.changed(pagerIndex)) 32 else 16)
		}
		// Skips only when the masked bits equal 146 and the composer may skip; for example,
		// changed 128 with both arguments unchanged gives 128 or 2 or 16, which is 146.
		if (dirty and 731 != 146 || !currentComposer.skipping) {
			val modifier = with(scope) {
				Modifier.nestedScroll(nestedScrollConnection).fillParentMaxHeight()
			}.wrapContentSize()
			// Inlined Box layout: emits the node, then runs the page content inside it
			val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
			val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0)
			val localMap = currentComposer.currentCompositionLocalMap
			val materialized = ComposedModifierKt.materializeModifier(currentComposer, modifier)
			val constructor = ComposeUiNode.Constructor
			if (currentComposer.applier == null) {
				ComposablesKt.invalidApplier()
			}
			currentComposer.startReusableNode()
			if (currentComposer.inserting) {
				currentComposer.createNode(constructor)
			} else {
				currentComposer.useNode()
			}
			val nodeComposer = Updater.constructor_impl(currentComposer)
			val setCompositeKeyHash = ComposeNodeUpdates.setPolicyAndLocals(
				ComposeUiNode.Companion,
				nodeComposer,
				measurePolicy,
				nodeComposer,
				localMap,
			)
			// The key hash is rewritten only on a fresh insert or when the remembered one differs.
			if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
				ComposeNodeUpdates.setCompositeKeyHash(
					compositeKeyHash,
					nodeComposer,
					compositeKeyHash,
					setCompositeKeyHash,
				)
			}
			val page = ComposeNodeUpdates.setModifier(
				ComposeUiNode.Companion,
				nodeComposer,
				materialized,
				pagerIndex,
			)
			itemContent(itemData, page, currentComposer, dirty and 112)
			// Closes the node opened by startReusableNode, so the output of itemContent lands
			// inside it.
			currentComposer.endNode()
		} else currentComposer.skipToGroupEnd()
	}
}
