package com.zenveria.seven.data.datasource.progression

import com.zenveria.seven.domain.model.ProgressionResult
import kotlinx.coroutines.flow.Flow

/**
 * Data source for progression persistence.
 */
interface ProgressionDataSource {

  /** Reactive stream of progression. Emits null if no
   * progression is stored. */
  val progression: Flow<ProgressionResult?>

  /** Get current progression, or null if none is saved */
  suspend fun getProgression(): ProgressionResult?

  /** Save progression snapshot. */
  suspend fun saveProgression(progression: ProgressionResult)

  /** Clear stored progression. */
  suspend fun clearProgression()
}
