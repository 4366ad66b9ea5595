package com.zenveria.seven;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import com.google.gson.JsonParser;

/**
 * The replacement backend (stubs/server, backend.TrainerServer) for tests and the start command:
 * started once per test JVM, as its own process on port 443 with the key store tools/build makes,
 * and ended by its handle when the JVM ends (it also ends when its standard input closes). Its
 * console (the e-mail codes it "sends") is printed here. When another server already answers on
 * the port, that one serves.
 */
public final class BackendServer {
    private BackendServer() {
    }

    public static synchronized void start() throws Exception {
        // A system property, since each Robolectric sandbox has its own copy of this class.
        if (System.getProperty("seven.server.started") != null || answers()) {
            return;
        }
        String keyStore = System.getProperty("seven.server.keystore");
        if (keyStore == null) {
            throw new IllegalStateException("-Dseven.server.keystore is not set (tools/build sets it)");
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "-Xmx256m", "-cp", System.getProperty("java.class.path"),
                "backend.TrainerServer", "443", keyStore, System.getProperty("javax.net.ssl.trustStorePassword"),
                "--until-stdin-closes").redirectErrorStream(true).start();
        System.setProperty("seven.server.started", String.valueOf(server.pid()));
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        Thread console = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                    System.out.println(line);
                }
            } catch (Exception e) {
                // the server ended
            }
        }, "backend-console");
        console.setDaemon(true);
        console.start();
        for (int i = 0; i < 300 && server.isAlive() && !answers(); i++) {
            Thread.sleep(50);
        }
        if (!answers()) {
            throw new IllegalStateException("The backend did not start on port 443");
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The last e-mail code the server "sent" to this address (its test hook), as the user reads it in the mail. */
    public static String code(String email) throws Exception {
        URL url = new URL("https://api.trainer.example/__test/codes?email=" + URLEncoder.encode(email, "UTF-8"));
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("code").getAsString();
        } finally {
            connection.disconnect();
        }
    }

    /** POSTs a JSON body to the server and returns its JSON answer. */
    public static com.google.gson.JsonObject post(String url, String json) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Signs an account up with an e-mail code as the sign-in screens do (access request, code,
     * access token, account, token) and returns its sync token: the log-in the app's user made.
     */
    public static String signUp(String email, String username, String firstName) throws Exception {
        post("https://auth.app.example/v1/access-requests", "{\"email\":\"" + email + "\"}");
        com.google.gson.JsonObject access = post("https://auth.app.example/v2/access-tokens",
                "{\"email\":\"" + email + "\",\"code\":\"" + code(email) + "\",\"device_identifier\":\"test\"}");
        String auth = "\"auth_provider\":\"perigee_email_auth\",\"auth_arguments\":{\"access_token\":\""
                + access.get("access_token").getAsString() + "\"}";
        post("https://api.trainer.example/api/v1/accounts", "{\"first_name\":\"" + firstName + "\",\"last_name\":\"Test\",\"username\":\""
                + username + "\",\"email\":\"" + email + "\"," + auth + "}");
        return post("https://api.trainer.example/api/v1/tokens", "{\"auth_id\":" + access.get("auth_id").getAsLong()
                + ",\"device_identifier\":\"test\"," + auth + "}").get("token").getAsString();
    }

    /** GETs JSON from the server as the account of this sync token. */
    public static com.google.gson.JsonObject get(String url, String token) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /** As get, with an empty answer when the request fails. */
    public static com.google.gson.JsonObject getQuietly(String url, String token) {
        try {
            return get(url, token);
        } catch (Exception e) {
            return new com.google.gson.JsonObject();
        }
    }
}
