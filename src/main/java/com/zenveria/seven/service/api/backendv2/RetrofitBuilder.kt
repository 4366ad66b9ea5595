/*
 * Builds Retrofit clients for the account backend from two parts: a base URL chosen from the build
 * type and the stored API mode, and an OkHttp client whose interceptor stamps each request with
 * origin device, app version, gate key and bearer token. getApiService joins these with Gson
 * conversion, while buildSerializationRetrofit gives the same setup with kotlinx.serialization.
 * The base URL is fixed when a Retrofit instance is built, but the gate key and token are read
 * again on every request.
 */
package com.zenveria.seven.service.api.backendv2

import android.content.Context

import com.zenveria.seven.legacy.ApplicationUpdateHandler
import com.zenveria.seven.R
import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.legacy.common.constant.SevenBuildType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.api.backend.ActiveApi

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object RetrofitBuilder {

    private const val ORIGIN_DEVICE_IDENTIFIER = "android"
    private const val URL_PROD = "https://api.fitapp.example/"
    private const val URL_DEV = "https://dev.api.fitapp.example/"
    private const val BASE_PATH = "api/v1/"

    private const val GATE_KEY = "YOUR_GATE_KEY"
    private const val GATE_KEY_DEV = "YOUR_DEV_GATE_KEY"

    private fun getBaseUrl(appPreferences: AppPreferences): String {
        var baseString = URL_PROD + BASE_PATH
        if (SevenBuildType.isDevBackend()) {
            val context: Context = SevenApplication.appContext
            when (appPreferences.activeApiMode) {
                ActiveApi.PRODUCTION -> baseString = URL_PROD + BASE_PATH
                ActiveApi.DEV -> baseString = URL_DEV + BASE_PATH
                ActiveApi.LOCAL -> baseString = "http://" + context.getString(R.string.hostName) + ":3000/" + BASE_PATH
                else -> {}
            }
        }
        return baseString
    }

    /**
     * Computed on each access: non-dev-backend builds always send GATE_KEY, while dev builds send
     * it only when the stored mode is PRODUCTION and otherwise send GATE_KEY_DEV. Preferences come
     * from the application context, not from the instance given to getOkHttpClient.
     */
    private val gateKey
        get() = if (!SevenBuildType.isDevBackend()) {
            GATE_KEY
        } else {
            val context: Context = SevenApplication.appContext
            if (AppPreferences.getInstance(context).activeApiMode == ActiveApi.PRODUCTION) GATE_KEY else GATE_KEY_DEV
        }

    internal fun getOkHttpClient(appPreferences: AppPreferences): OkHttpClient {

        return OkHttpClient.Builder().apply {
            // OkHttp's header() replaces any value already set under the same name, so these
            // headers override any the endpoint sets itself.
            addInterceptor { chain ->
                val newRequest = chain.request()
                    .newBuilder()
                    // Add Origin Device
                    .header("X-Origin-Device", ORIGIN_DEVICE_IDENTIFIER)
                    .header(
                        "X-App-Version",
                        ApplicationUpdateHandler.getAppVersionName() + " (923239)"
                    )
                    // Add gate key
                    .header("GateKey", gateKey)
                    // Add bearer token
                    .header("Authorization", token(appPreferences))
                    .build()
                chain.proceed(newRequest)
            }
        }.build()
    }

    /**
     * Nothing is cached here, so each call creates a new OkHttp client and Retrofit instance.
     */
    private fun getRetrofit(context: Context): Retrofit {

        val appPreferences = AppPreferences.getInstance(context)
        return buildRetrofit(getOkHttpClient(appPreferences), appPreferences)
    }

    fun buildRetrofit(okHttpClient: OkHttpClient, appPreferences: AppPreferences): Retrofit {

        return Retrofit.Builder()
            .baseUrl(getBaseUrl(appPreferences))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    /**
     * Same base URL and client as [buildRetrofit], converting with kotlinx.serialization.
     */
    fun buildSerializationRetrofit(okHttpClient: OkHttpClient, appPreferences: AppPreferences): Retrofit {

        return Retrofit.Builder()
            .baseUrl(getBaseUrl(appPreferences))
            .client(okHttpClient)
            .addConverterFactory(Json { configureJson(this) }.asConverterFactory("application/json".toMediaType())).build()
    }

    /**
     * Lenient decoding: unknown keys are skipped, invalid values such as null for a non-null field
     * with a default fall back to that default, and null properties are left out when encoding.
     */
    fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
        builder.explicitNulls = false
        // Defaulted fields of request bodies, such as a purchase's store type, are sent too.
        builder.encodeDefaults = true
    }

    /**
     * Called from the interceptor, so the current sync token is read for each request.
     */
    private fun token(appPreferences: AppPreferences): String {

        return "Bearer " + appPreferences.syncToken
    }

    /**
     * Each call builds a whole new client stack with Gson conversion behind the returned service.
     */
    fun getApiService(context: Context): ApiService {
        return getRetrofit(context).create(ApiService::class.java)
    }
}
