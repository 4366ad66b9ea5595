/*
 * Builds a PUT to /installers/{id} that updates an existing installer's install time, store front
 * country and A/B tests, serialized as in the add request but never sending a buyer identifier.
 */
package com.zenveria.seven.service.api.components.open.endpoints

import com.google.gson.Gson
import com.zenveria.seven.model.data.remotemodel.objects.ROABTest
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import org.json.JSONArray
import org.json.JSONObject

class RequestUpdateInstaller(
    private val installerIdentifier: String,
    private val storeFrontCountryCode: String?,
    private val installedAt: RODateTime,
    private val abTests: List<ROABTest>?,
): RequestBaseOpen() {
    // HTTP PUT
    override fun getMethod(): Int = 2
    override fun getPath(): String = "/installers/${installerIdentifier}"
    override fun getBody(): JSONObject = body
    private val body: JSONObject = JSONObject().apply {
        // Gson output is parsed again so installed_at is a nested object that mirrors RODateTime's
        // fields.
        put("installed_at", JSONObject(Gson().toJson(installedAt)))
        put("store_front_country_code", storeFrontCountryCode)

        // Null or empty leaves the key out rather than sending an empty array.
        if (abTests?.isNotEmpty() == true) {
            val jsonArray = JSONArray()
            abTests.forEach {
                jsonArray.put(JSONObject(Gson().toJson(it, ROABTest::class.java)))
            }
            put("ab_tests", jsonArray)
        }
    }
}
