package com.zenveria.seven;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import javax.net.ssl.HttpsURLConnection;

/**
 * Another install of the app, talking to the replacement backend's API directly: it signs up by
 * e-mail, syncs finished workouts and writes in lobbies, as a second phone would.
 */
public final class OtherInstall {
    public final String name;
    public final String token;
    public final long id;

    private OtherInstall(String name, String token, long id) {
        this.name = name;
        this.token = token;
        this.id = id;
    }

    /** Signs up a new account (e-mail code, account, sync token), unique per call. */
    public static OtherInstall signUp(String name) throws Exception {
        BackendServer.start();
        String unique = name + System.nanoTime() % 1000000000L;
        String email = unique + "@mail.example";
        call("POST", "https://auth.app.example/v1/access-requests", null, "{\"email\":\"" + email + "\"}");
        String access = call("POST", "https://auth.app.example/v2/access-tokens", null,
                "{\"email\":\"" + email + "\",\"code\":\"" + BackendServer.code(email) + "\"}").getAsJsonObject().get("access_token").getAsString();
        String proof = "\"auth_provider\":\"perigee_email_auth\",\"auth_arguments\":{\"access_token\":\"" + access + "\"}";
        long id = call("POST", "https://api.trainer.example/api/v1/accounts", null,
                "{" + proof + ",\"username\":\"" + unique + "\",\"first_name\":\"" + unique + "\"}").getAsJsonObject().get("id").getAsLong();
        String token = call("POST", "https://api.trainer.example/api/v1/tokens", null, "{" + proof + "}").getAsJsonObject().get("token").getAsString();
        return new OtherInstall(unique, token, id);
    }

    /** Syncs this many finished workouts, started now. */
    public void finishWorkouts(int count) throws Exception {
        long version = call("GET", "https://api.trainer.example/api/v1/account/sync/0", token, null).getAsJsonObject().get("version").getAsLong();
        StringBuilder sessions = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sessions.append(i == 0 ? "" : ",").append("{\"uuid\":\"s").append(i).append("\",\"started_at\":{\"timestamp\":")
                    .append(System.currentTimeMillis() / 1000 - i).append("}}");
        }
        call("POST", "https://api.trainer.example/api/v1/account/sync/" + version, token,
                "{\"created\":{\"seven_session\":[" + sessions + "]}}");
    }

    /** Whether this account's app has a socket of this kind open on the server (its test hook), so that a push reaches it. */
    public boolean socketOpen(String kind) {
        try {
            return call("GET", "https://api.trainer.example/__test/sockets?kind=" + kind + "&account=" + id, null, null)
                    .getAsJsonObject().get("open").getAsLong() > 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public JsonElement call(String method, String path, String body) throws Exception {
        return call(method, "https://api.trainer.example/api/v1/" + path, token, body);
    }

    private static JsonElement call(String method, String url, String token, String body) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400) {
                throw new IllegalStateException(method + " " + url + " -> " + status + " " + text);
            }
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        } finally {
            connection.disconnect();
        }
    }
}
