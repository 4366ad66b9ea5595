/*
 * Builds the POST to /installers that registers an install; the body holds the Gson-serialized
 * install time and the store front country, plus the buyer identifier and A/B tests only when
 * present.
 */
package com.zenveria.seven.service.api.components.open.endpoints

import com.google.gson.Gson
import com.zenveria.seven.model.data.remotemodel.objects.ROABTest
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import org.json.JSONArray
import org.json.JSONObject

class RequestAddInstaller(
    private val buyerIdentifier: String?,
    private val storeFrontCountryCode: String?,
    private val installedAt: RODateTime,
    private val abTests: List<ROABTest>?,
): RequestBaseOpen() {
    // HTTP POST
    override fun getMethod(): Int = 1
    override fun getPath(): String = "/installers"
    override fun getBody(): JSONObject = body
    private val body: JSONObject = JSONObject().apply {
        // Gson output is parsed again so installed_at becomes a nested object of RODateTime's
        // fields, not a string.
        put("installed_at", JSONObject(Gson().toJson(installedAt)))
        put("store_front_country_code", storeFrontCountryCode)
        buyerIdentifier?.let { put("buyer_identifier", it) }

        // Null or empty leaves ab_tests out; otherwise each test becomes one array element.
        if (abTests?.isNotEmpty() == true) {
            val jsonArray = JSONArray()
            abTests.forEach {
                jsonArray.put(JSONObject(Gson().toJson(it, ROABTest::class.java)))
            }
            put("ab_tests", jsonArray)
        }
    }
}
