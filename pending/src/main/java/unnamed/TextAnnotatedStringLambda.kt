/*
 * All three branches act on one TextAnnotatedStringNode, and the mode byte picks the branch. Mode
 * 0 copies the node's cached layout into a new TextLayoutResult whose style carries a merged
 * colour. Mode 1 stores a substituted AnnotatedString and builds or updates a layout cache for it.
 * The last mode flips whether that substitution is shown. Modes 1 and 2 both end by invalidating
 * semantics, measurement and draw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.modifiers.MultiParagraphLayoutCache
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult

// mode 0: adds the current layout, restyled with the override colour, to the given list;
// mode 1: sets the substituted text; any other mode: shows or hides the substitution
class TextAnnotatedStringLambda(val node: TextAnnotatedStringNode, val mode: Byte):Function1<Any,Any> {
    override fun invoke(p1: Any): Any {
        when (this.mode.toInt()) {
            0 -> {
                val list = p1 as MutableList<TextLayoutResult>
                // With no layout computed yet, nothing is added and the branch returns false.
                val layoutCache = this.node.b().layoutOrNull
                var result: TextLayoutResult? = null
                if (layoutCache != null) {
                    val drawStyle = this.node.F
                    // When F is null, Color.Unspecified is merged, and TextStyle.merge treats it
                    // as no colour override, so the style's existing colour stays.
                    val newTextStyle = this.node.v.merge(color = drawStyle?.invoke() ?: Color.Companion.Unspecified)
                    // Every input field except the style is copied from the cached layout, and its
                    // multiParagraph and size are reused, so no text is re-measured and only the
                    // reported style differs.
                    result = TextLayoutResult(TextLayoutInput(layoutCache.layoutInput.text, newTextStyle, layoutCache.layoutInput.placeholders, layoutCache.layoutInput.maxLines, layoutCache.layoutInput.softWrap, layoutCache.layoutInput.overflow, layoutCache.layoutInput.density, layoutCache.layoutInput.layoutDirection, layoutCache.layoutInput.fontFamilyResolver, layoutCache.layoutInput.constraints), layoutCache.multiParagraph, layoutCache.size)
                    list.add(result)
                }
                // The Boolean, boxed as Any, is true only when a result was appended to the list.
                return result != null
            }
            1 -> {
                val p1 = p1 as AnnotatedString
                val textSubstitution = this.node.L
                if (textSubstitution != null) {
                    // The existing layout cache is updated only when the text actually differs,
                    // but the invalidations below run in both cases.
                    if (p1 != textSubstitution.substitution) {
                        textSubstitution.substitution = p1
                        val layoutCache = textSubstitution.layoutCache
                        // If the holder has no cache, only the stored text changes.
                        layoutCache?.update(p1, this.node.v, this.node.w, this.node.y, this.node.z, this.node.A, this.node.B, listOf(), this.node.G)
                    }
                } else {
                    val substitutionValue = TextAnnotatedStringNode.TextSubstitutionValue(this.node.u, p1)
                    val layoutCache = MultiParagraphLayoutCache(p1, this.node.v, this.node.w, this.node.y, this.node.z, this.node.A, this.node.B, listOf(), this.node.G)
                    // Density is copied into the new cache before the cache is attached, so its
                    // first layout has one.
                    layoutCache.density = this.node.b().density
                    substitutionValue.layoutCache = layoutCache
                    this.node.L = substitutionValue
                }
                // All three are invalidated because the substituted text can change what semantics
                // report, the measured size and what is drawn.
                this.node.invalidateSemantics()
                this.node.invalidateMeasurement()
                this.node.invalidateDraw()
                return true
            }
            else -> {
                val p1 = p1 as Boolean
                // Without a substitution there is nothing to toggle, so the branch returns false
                // and skips invalidation.
                val textSubstitution = this.node.L ?: return false
                this.node.H?.invoke(textSubstitution)
                // L is read again after H has run, and the flag is written only if L is still
                // non-null.
                val textSubstitution2 = this.node.L
                if(textSubstitution2!=null) {
                    textSubstitution2.showingSubstitution = p1
                }
                this.node.invalidateSemantics()
                this.node.invalidateMeasurement()
                this.node.invalidateDraw()
                return true
            }
        }
    }
}
