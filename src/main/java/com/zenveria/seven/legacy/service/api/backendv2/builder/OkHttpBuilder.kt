package com.zenveria.seven.legacy.service.api.backendv2.builder

import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.api.backendv2.RetrofitBuilder
import okhttp3.OkHttpClient

object OkHttpBuilder {

    /**
     * The backend client: every request carries the origin device, app version, gate key and the
     * sync token that [appPreferences] holds when it is sent.
     */
    fun buildOkHttpClient(appPreferences: AppPreferences): OkHttpClient =
        RetrofitBuilder.getOkHttpClient(appPreferences)
}
