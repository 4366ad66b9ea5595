/*
 * Builds the account request for /account/link-google, whose JSON body holds auth_arguments built
 * for the GOOGLE provider from the given secret.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider

import org.json.JSONException
import org.json.JSONObject

class ConnectWithGoogle(token: String, secret: String) : RequestBaseAccount(token) {

    override fun getMethod(): Int = 1

    override fun getPath(): String = "/account/link-google"

    override fun getArguments(): Any? = null

    override fun getBody(): JSONObject = body
    private val body: JSONObject = JSONObject()

    /**
     * Runs after body's initializer, which comes earlier in the class; on JSONException the trace
     * is printed and the body stays empty.
     */
    init {
        try {
            val json = getAuthArgumentsJson(ROAuthProvider.GOOGLE, secret)
            body.put("auth_arguments", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
