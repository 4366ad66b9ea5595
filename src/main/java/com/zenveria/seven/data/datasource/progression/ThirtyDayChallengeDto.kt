/*
 * Serializable challenge record whose defaults let missing keys decode as id 0, null name and
 * default progress.
 */
package com.zenveria.seven.data.datasource.progression

import kotlinx.serialization.Serializable

@Serializable
data class ThirtyDayChallengeDto(
    val challengeTypeId: Int = 0,
    val challengeTypeName: String? = null,
    val progress: ThirtyDayChallengeProgressDto = ThirtyDayChallengeProgressDto(),
)
