/*
 * Reports whether the device currently has connectivity, as a Boolean.
 */
package com.zenveria.seven.usecases

interface CheckConnectivityUseCase {
    fun hasConnectivity(): Boolean
}
