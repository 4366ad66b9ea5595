/*
 * Describes the open-API GET request for the seven-month champions; it takes no parameters and
 * sends no body.
 */
package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.zenveria.seven.service.api.components.open.endpoints.RequestBaseOpen
import org.json.JSONObject

class RequestGetSevenMonthChampions : RequestBaseOpen() {
    // HTTP GET
    override fun getMethod(): Int = 0
    override fun getPath(): String = "/activity/seven-month-champions"
    override fun getBody(): JSONObject? = null
}
