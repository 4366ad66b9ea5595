/*
 * Two error kinds sent to socket observers: a server-side close (abort) or a network failure.
 */
package com.zenveria.seven.service.api.components.websockets

sealed class SocketException : Exception() {
    class SocketAbortedException : SocketException()

    class SocketNetworkException : SocketException()
}
