/*
 * Four challenge states; declaration order fixes each constant's ordinal and comparison order.
 */
package com.zenveria.seven.model.data.remotemodel.enums

enum class ChallengeState() {
    INACTIVE,
    ACTIVE,
    COMPLETED,
    TODAY_COMPLETED
}
