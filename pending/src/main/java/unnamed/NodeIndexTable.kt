package unnamed

import androidx.collection.MutableIntObjectMap
import androidx.compose.runtime.composer.GroupInfo
import androidx.compose.runtime.composer.gapbuffer.BitVector
import androidx.compose.runtime.composer.linkbuffer.KeyInfo
import androidx.compose.runtime.composer.linkbuffer.group
import androidx.compose.runtime.throwIllegalArgumentException

/** An index table allowing the computation of the current node index of a key in O(1) */
internal class NodeIndexTable(private val keys: List<KeyInfo>, private val startIndex: Int) {
    var groupIndex: Int = 0

    private val groupFlags = BitVector()

    init {
        // A negative start index throws IllegalArgumentException.
        if (startIndex < 0) throwIllegalArgumentException("Invalid start index")
    }

    private val entries = mutableListOf<Any>()

    /** Maps the group of each key to its [GroupInfo]. */
    private val groupInfos =
        MutableIntObjectMap<GroupInfo>().apply {
            // Each key's node index is the sum of the node counts before it, so keys with 2, 0 and
            // 3 nodes get indices 0, 2 and 2.
            var nodeIndex = 0
            for (index in 0 until keys.size) {
                val keyInfo = keys[index]
                set(keyInfo.handle.group, GroupInfo(index, nodeIndex, keyInfo.nodes))
                nodeIndex += keyInfo.nodes
            }
        }

    /** The keys grouped by the group of their handle, built on first use. */
    val keysByGroup by lazy { keys.groupBy { it.handle.group } }

    /** Returns the node index of `key` */
    operator fun get(key: KeyInfo) = groupInfos[key.handle.group]?.nodeIndex ?: -1

    /**
     * Update the node count of `group` updating all the relevant key infos. If `group` isn't the
     * location of a key it is ignored and false is returned.
     */
    fun updateNodeCount(group: Int, nodeCount: Int): Boolean {
        val groupInfo = groupInfos[group]
        if (groupInfo != null) {
            // If the key at 0 grows from 2 to 5 nodes, the difference is 3 and entries starting at
            // 2 move to 5.
            val updateStart = groupInfo.nodeIndex
            val nodeDifference = nodeCount - groupInfo.nodeCount
            groupInfo.nodeCount = nodeCount
            if (nodeDifference != 0) {
                groupInfos.forEachValue {
                    // Shift the node index of the keys that follow; negative results are not stored.
                    if (it.nodeIndex >= updateStart && it != groupInfo) {
                        val newValue = it.nodeIndex + nodeDifference
                        if (newValue >= 0) it.nodeIndex = newValue
                    }
                }
            }
            return true
        }
        return false
    }
}
