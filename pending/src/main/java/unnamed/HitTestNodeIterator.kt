/*
 * Walks the nodes of a HitTestResult as a two-way ListIterator over the half-open range from
 * startIndex to endIndex, moving one shared cursor forward or back.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.HitTestResult

class HitTestNodeIterator(
    val result: HitTestResult,
    private var cursor: Int,
    private val startIndex: Int = 0,
    private val endIndex: Int = result.size
) : ListIterator<Modifier.Node> {
    constructor(result: HitTestResult) : this(result, 0, 0, result.size)

    override fun hasNext(): Boolean = cursor < endIndex
    override fun hasPrevious(): Boolean = cursor > startIndex
    /**
     * Indices are relative to startIndex: with startIndex 2 and cursor 5, nextIndex gives 3 and
     * previousIndex 2.
     */
    override fun nextIndex(): Int = cursor - startIndex
    override fun previousIndex(): Int = cursor - startIndex - 1
    override fun next(): Modifier.Node = result.e[cursor++] as Modifier.Node
    override fun previous(): Modifier.Node = result.e[--cursor] as Modifier.Node

}
