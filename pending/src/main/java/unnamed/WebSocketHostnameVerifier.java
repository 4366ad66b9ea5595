/*
 * Implements HostnameVerifier by returning WebSocketProvider.verifyHostname's answer for the same
 * hostname and session, so connections using this verifier accept exactly what that method
 * accepts.
 */
package unnamed;

import com.zenveria.seven.service.api.components.websockets.WebSocketProvider;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class WebSocketHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Проверка имени хоста делегируется провайдеру WebSocket.
        return WebSocketProvider.verifyHostname(hostname, session);
    }
}
