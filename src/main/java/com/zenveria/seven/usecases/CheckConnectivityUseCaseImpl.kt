/*
 * Reports whether the active network uses Wi-Fi, cellular or ethernet transport, returning false
 * as soon as the connectivity service, the active network or its capabilities is missing.
 */
package com.zenveria.seven.usecases

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import androidx.core.content.ContextCompat

class CheckConnectivityUseCaseImpl(
    private val context: Context
) : CheckConnectivityUseCase {

    override fun hasConnectivity(): Boolean {

        val connectivityManager =
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                ?: return false
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val caps =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // Any other transport, such as Bluetooth, gives false, and only the transport is checked,
        // not whether the network has working internet access.
        return when {
            caps.hasTransport(TRANSPORT_WIFI) -> true
            caps.hasTransport(TRANSPORT_CELLULAR) -> true
            caps.hasTransport(TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

}
