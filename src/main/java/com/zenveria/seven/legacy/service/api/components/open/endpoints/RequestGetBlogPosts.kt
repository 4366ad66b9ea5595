/*
 * Describes the open-API GET request for blog posts for the given ROBlogPostUser value, starting
 * after a time and optionally paged.
 */
package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.zenveria.seven.model.data.remotemodel.enums.ROBlogPostUser
import com.zenveria.seven.service.api.components.open.endpoints.RequestBaseOpen
import org.json.JSONObject

/**
 * Page and page size are left out of the query when null.
 */
class RequestGetBlogPosts(
    private val page: Int?,
    private val pageSize: Int?,
    private val user: ROBlogPostUser,
    private val startAfterTime: Long
) : RequestBaseOpen() {
    // HTTP GET
    override fun getMethod(): Int = 0
    override fun getPath(): String {
        // Because user and start_after are always present, each optional parameter can start with
        // an ampersand. With page 2 and a null pageSize, the path ends in
        // "&start_after=<time>&page=2".
        var path = "/blog-posts?user=${user.getValue()}&start_after=$startAfterTime"
        if (page != null) path += "&page=$page"
        if (pageSize != null) path += "&page_size=$pageSize"
        return path
    }
    override fun getBody(): JSONObject? = null
}
