package unnamed

/**
 * Records a match only when every name resolves; indices follow the order of names.
 */
internal fun columnMatcher(
    names: Array<String>,
    matches: ArrayList<MutableList<ColumnMatch>>,
    index: Int
): (Int, Int, List<NamedColumn>) -> Unit = matcher@{ start, end, columns ->
    val indices = ArrayList<Int>(names.size)
    for (name in names) {
        // The range only counts when every name has a column in it
        val column = columns.firstOrNull { it.name == name } ?: return@matcher
        indices.add(column.index)
    }
    // end is exclusive, so start 2 and end 5 give 2..4.
    matches[index].add(ColumnMatch(indices, IntRange(start, end - 1)))
}
