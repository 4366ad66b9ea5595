package unnamed

/**
 * Identifies a source information group by its parent and its position.
 *
 * @property parentIdentity parent of the source information group as group's are nested.
 * @property index index of the group in the slot table.
 */
internal data class SourceInformationGroupIdentity(
    val parentIdentity: Any,
    val index: Int,
) {
    /**
     * Only toString is overridden. Equality and hashing still use both parentIdentity and index,
     * so equal indexes under different parents stay distinct.
     */
    override fun toString(): String =
        "SourceInformationSlotTableGroupIdentity(parentIdentity=$parentIdentity, index=$index)"
}
