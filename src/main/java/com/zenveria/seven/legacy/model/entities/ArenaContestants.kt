/*
 * Describes one arena participant; the picture and club date are optional.
 */
package com.zenveria.seven.legacy.model.entities

data class ArenaContestants (
    val accountId: String,
    val profilePicture: String? = null,
    val clubMemberUntil: Long? = null
)
