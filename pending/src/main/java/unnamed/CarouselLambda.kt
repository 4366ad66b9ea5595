package unnamed

import androidx.compose.material3.carousel.KeylineList
import androidx.compose.material3.carousel.KeylineListScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.ParagraphInfo

// kind 0 adds a text range's path to a Path, any other kind moves a keyline
class CarouselLambda(
    private val target: Any,
    private val fromIndex: Int,
    private val toIndex: Int,
    private val kind: Byte
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (kind.toInt() == 0) {
            // Adds the path of the range within this paragraph
            val path = target as Path
            val info = p1 as ParagraphInfo
            val paragraph = info.paragraph
            // Global text offsets are turned into this paragraph's local offsets, and the
            // resulting path is mapped back to global coordinates before it is added.
            val localFrom = info.toLocalIndex(fromIndex)
            val localTo = info.toLocalIndex(toIndex)
            val range = paragraph.getPathForRange(localFrom, localTo)
            path.addPath(info.toGlobal(range))
        } else {
            // Moves one keyline and adds all of them to the scope in the new order
            val keylines = target as KeylineList
            val scope = p1 as KeylineListScope
            val mutable = keylines.toMutableList()
            // toIndex applies after the removal, so it must lie in 0 until size. For example, [a,
            // b, c] moved from 0 to 2 gives [b, c, a].
            val item = mutable[fromIndex]
            mutable.removeAt(fromIndex)
            mutable.add(toIndex, item)
            for (k in mutable) {
                scope.add(k.size, k.isAnchor)
            }
        }
    }
}
