/*
 * A single arena participant, keyed by account id, with an optional picture and membership end.
 */
package com.zenveria.seven.model.entities

data class ArenaContestants (
    val accountId : String,
    val profilePicture : String? = null,
    val clubMemberUntil : Long? = null
)
