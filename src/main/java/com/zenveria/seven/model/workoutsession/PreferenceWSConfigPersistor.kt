/*
 * Keeps a workout-session config as JSON in SharedPreferences and mirrors it in a StateFlow. On
 * construction the flow holds a default config, then a background coroutine fills it from storage.
 * Save and clear first write storage on the IO dispatcher, then push the same value into the flow.
 * Each value the flow delivers triggers a config-changed notification.
 */
package com.zenveria.seven.model.workoutsession

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.annotations.IODispatcher
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreferenceWSConfigPersistor(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val dataChangeManager: DataChangeManager,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
    @AppBackgroundScope private val coroutineScope: CoroutineScope,
) : WSConfigPersistor {
    override val configFlow: MutableStateFlow<WSConfig> = MutableStateFlow(WSConfig())

    init {
        configFlow
            .onEach {
                dataChangeManager.onConfigChanged()
            }
            .launchIn(coroutineScope)

        // Load the persisted config into the flow
        coroutineScope.launch {
            configFlow.update {
                getWSConfig()
            }
        }
    }

    override suspend fun clearWSConfig() {
        withContext(ioDispatcher) {
            sharedPreferences.edit {
                remove(PREF_WS_CONFIG)
            }

            configFlow.update { WSConfig() }
        }
    }

    override suspend fun getWSConfig(): WSConfig {
        return withContext(ioDispatcher) {
            // A missing key, or JSON that Gson turns into null, falls back to a default config.
            sharedPreferences.getString(PREF_WS_CONFIG, null)?.let {
                gson.fromJson(it, WSConfig::class.java)
            } ?: WSConfig()
        }
    }

    override suspend fun saveWSConfig(wsConfig: WSConfig) {
        withContext(ioDispatcher) {
            // edit without commit applies asynchronously, so the in-memory preferences change at
            // once while the disk write may still be pending.
            sharedPreferences.edit {
                putString(PREF_WS_CONFIG, gson.toJson(wsConfig))
            }

            configFlow.update { wsConfig }
        }
    }
}
