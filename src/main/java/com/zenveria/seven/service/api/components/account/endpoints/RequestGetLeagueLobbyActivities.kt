/*
 * Same lobby feed query as the arena variant but with type=leagues and no lobby id: method code 0,
 * with limit and lowest_id in the query string.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetLeagueLobbyActivities(
    token: String,
    private val limit: Int,
    private val lowestId: Int
) : RequestBaseAccount(token) {

    override fun getMethod() = 0

    override fun getPath(): String = "/account/feed-activities/lobby?limit=$limit&lowest_id=$lowestId&type=leagues"

    override fun getArguments(): Any? = null

    override fun getBody(): JSONObject? = null

}
