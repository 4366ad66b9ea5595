/*
 * Holds one team's id, name, bio, avatar and open flag as an immutable value.
 */
package com.zenveria.seven.model.data.remotemodel.objects

data class Team(
    val id: Int,
    val name: String,
    val bio: String,
    val avatar: String,
    val open: Boolean
)
