package com.zenveria.seven.legacy.core.data.model

/**
 * Order of a workout list: by workout id, or by the date the workout became a favourite.
 */
enum class SortOrder {
    ID_ASCENDING,
    ID_DESCENDING,
    DATE_ASCENDING,
    DATE_DESCENDING,
}
