package backend;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.zip.GZIPInputStream;

import org.eclipse.jetty.http.HttpField;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketMessage;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketOpen;
import org.eclipse.jetty.websocket.api.annotations.WebSocket;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

/**
 * Stands in for the app's backend (the REST hosts api.trainer.example, api.fitapp.example,
 * auth.app.example and the WebSocket hosts live.api.*): one HTTPS listener that routes by path,
 * whatever the Host, to {@link Api}, and upgrades the lobby and live-session paths to WebSockets;
 * requests to the asset store's host go to {@link Assets}.
 * All state is in memory. E-mail codes are "sent" by printing them here.
 *
 * Run: java -cp <test classes, Jetty, Gson> backend.TrainerServer [port] [PKCS12 key store] [password]
 * [--until-stdin-closes]; tests and the start command run it through src/test/java/.../BackendServer.
 */
public final class TrainerServer {

    private final Api api = new Api(this);
    private final Set<Socket> sockets = new CopyOnWriteArraySet<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        String keyStore = args.length > 1 ? args[1] : System.getProperty("seven.server.keystore");
        String password = args.length > 2 ? args[2] : System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
        Server server = new TrainerServer().start(port, keyStore, password);
        if (Arrays.asList(args).contains("--until-stdin-closes")) {
            // Started by a test JVM: ends with it, even when that one is killed.
            while (System.in.read() >= 0) {
                // nothing to read
            }
            server.stop();
            System.exit(0);
        }
        server.join();
    }

    public Server start(int port, String keyStore, String password) throws Exception {
        Server server = new Server();
        SslContextFactory.Server ssl = new SslContextFactory.Server();
        ssl.setKeyStorePath(keyStore);
        ssl.setKeyStorePassword(password);
        ssl.setKeyStoreType("PKCS12");
        HttpConfiguration config = new HttpConfiguration();
        config.setSendServerVersion(false);
        config.addCustomizer(new SecureRequestCustomizer(false));
        ServerConnector connector = new ServerConnector(server,
                new SslConnectionFactory(ssl, "http/1.1"), new HttpConnectionFactory(config));
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        WebSocketUpgradeHandler upgrade = WebSocketUpgradeHandler.from(server, container -> {
            for (String path : new String[] {"/live-sessions/*", "/league-lobbies/*", "/arena-lobbies/*"}) {
                container.addMapping(path, (request, response, callback) -> {
                    String[] parts = request.getHttpURI().getPath().split("/");
                    Long account = api.accountForSocket(parts[parts.length - 1]);
                    if (account == null || parts.length < 3) {
                        response.setStatus(401);
                        callback.succeeded();
                        return null;
                    }
                    return new Socket(parts[1], parts.length > 3 ? parts[2] : null, account);
                });
            }
        });
        upgrade.setHandler(new Handler.Abstract() {
            @Override
            public boolean handle(Request request, Response response, Callback callback) throws Exception {
                serve(request, response, callback);
                return true;
            }
        });
        server.setHandler(upgrade);
        server.start();
        System.out.println("backend: serving https on port " + connector.getLocalPort());
        return server;
    }

    private void serve(Request request, Response response, Callback callback) throws IOException {
        if (Assets.HOST.equalsIgnoreCase(Request.getServerName(request))) {
            // This stub answers every method on the asset host the same way, ignoring the method
            // and any Range header, so HEAD, PUT or ranged GET all get the whole archive with
            // status 200; S3 instead answers HEAD without a body, treats PUT and DELETE as writes,
            // and answers a ranged GET with 206 and only the requested bytes.
            String key = request.getHttpURI().getDecodedPath().substring(1);
            byte[] archive = Assets.archive(key);
            if (archive == null) {
                response.setStatus(404);
                response.getHeaders().put("Content-Type", "application/xml");
                // This error body carries only Code, Message and Key, whereas S3's error responses
                // also carry RequestId and HostId elements.
                Content.Sink.write(response, true, Assets.noSuchKey(key), callback);
            } else {
                // Only Content-Type, ETag and Content-Length are set here; S3 also sends headers
                // such as Last-Modified and x-amz-request-id with each object.
                response.getHeaders().put("Content-Type", "application/zip");
                response.getHeaders().put("ETag", Assets.etag(archive));
                response.getHeaders().put("Content-Length", archive.length);
                response.write(true, java.nio.ByteBuffer.wrap(archive), callback);
            }
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (HttpField field : request.getHeaders()) {
            headers.put(field.getName().toLowerCase(), field.getValue());
        }
        byte[] body = Content.Source.asInputStream(request).readAllBytes();
        if (body.length > 0 && "gzip".equalsIgnoreCase(headers.get("content-encoding"))
                && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                body = in.readAllBytes();
            }
        }
        Api.Reply reply;
        try {
            reply = api.handle(request.getMethod(), request.getHttpURI().getPath(), request.getHttpURI().getQuery(),
                    headers, new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Api.error(500, 5000, "Internal error: " + e);
        }
        response.setStatus(reply.status);
        if (reply.body == null) {
            callback.succeeded();
            return;
        }
        response.getHeaders().put("Content-Type", "application/json; charset=utf-8");
        Content.Sink.write(response, true, reply.body, callback);
    }

    /**
     * Sends to each open socket of the given kind ("live-sessions", "league-lobbies", "arena-lobbies")
     * and key (null: any) the text made for its account; null sends nothing to that one.
     */
    void send(String kind, String key, java.util.function.LongFunction<String> text) {
        for (Socket socket : sockets) {
            if (socket.kind.equals(kind) && (key == null || key.equals(socket.key))) {
                String message = text.apply(socket.account);
                if (message != null) {
                    socket.session.sendText(message, org.eclipse.jetty.websocket.api.Callback.NOOP);
                }
            }
        }
    }

    /** How many sockets of the given kind the account has open. */
    long open(String kind, long account) {
        return sockets.stream().filter(socket -> socket.kind.equals(kind) && socket.account == account).count();
    }

    /** One open WebSocket: the path's kind, its key (live session or arena id) and the account of its token. */
    @WebSocket
    public class Socket {
        final String kind;
        final String key;
        final long account;
        Session session;

        Socket(String kind, String key, long account) {
            this.kind = kind;
            this.key = key;
            this.account = account;
        }

        @OnWebSocketOpen
        public void open(Session session) {
            this.session = session;
            sockets.add(this);
            api.socketOpened(this);
        }

        @OnWebSocketMessage
        public void message(String text) {
            api.socketMessage(this, text);
        }

        @OnWebSocketClose
        public void close(int status, String reason) {
            sockets.remove(this);
            api.socketClosed(this);
        }
    }
}
