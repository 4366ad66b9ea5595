package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetLeagueLobbyActivities(
    token: String,
    private val limit: Int,
    private val lowestId: Int
) : RequestBaseAccount(token) {

    override val method = 0

    /**
     * League lobby feed takes no lobby id, unlike the arena variant. Only paging values are sent.
     */
    override val path: String
        get() = "/account/feed-activities/lobby?limit=$limit&lowest_id=$lowestId&type=leagues"

    override val arguments: Any?
        get() = null

    override val body: JSONObject?
        get() = null

}
