/*
 * Carries one socket event: either received message text or an error.
 */
package com.zenveria.seven.service.api.components.websockets

data class SocketUpdate(val text: String? = null, val exception: SocketException? = null)
