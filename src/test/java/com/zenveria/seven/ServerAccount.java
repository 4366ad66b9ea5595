/*
 * Creates a throwaway account on the backend stub through its HTTP API and then makes calls as
 * that account. create sends four requests in a fixed order. It asks for an e-mail code, trades
 * that code (read from BackendServer) for an access token, signs up with the token as proof, and
 * exchanges the same proof for a sync token. Each later instance call sends that sync token as a
 * bearer. One shared OkHttp client carries all requests, and any status of 300 or above ends in an
 * exception.
 */
package com.zenveria.seven;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.UUID;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A second install's account on the replacement backend, made and used through the server's API
 * directly: e-mail code, sign-up, sync token, then its calls.
 */
public final class ServerAccount {
    /**
     * One static client is shared by every account and by the static calls.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    public final String username;
    public final long id;
    public final String token;

    private ServerAccount(String username, long id, String token) {
        this.username = username;
        this.id = id;
        this.token = token;
    }

    /** Signs up a new account named {@code prefix} and a random part, as the e-mail sign-in does. */
    public static ServerAccount create(String prefix) throws Exception {
        // The first six characters of a random UUID keep names apart across runs. For example,
        // prefix "ann" and a UUID starting "3f2a9c" give "ann3f2a9c".
        String username = prefix + UUID.randomUUID().toString().substring(0, 6);
        String email = username + "@mail.test";
        call("POST", "https://auth.app.example/v1/access-requests", null, "{\"email\":\"" + email + "\"}");
        JsonObject access = call("POST", "https://auth.app.example/v2/access-tokens", null,
                "{\"email\":\"" + email + "\",\"code\":\"" + BackendServer.code(email) + "\"}").getAsJsonObject();
        // The same provider-and-token fragment is reused as proof for both the sign-up and the
        // sync-token request, so the access token must be fetched before either.
        String proof = "\"auth_provider\":\"perigee_email_auth\",\"auth_arguments\":{\"access_token\":\"" + access.get("access_token").getAsString() + "\"}";
        long id = call("POST", "https://api.trainer.example/accounts", null,
                "{" + proof + ",\"username\":\"" + username + "\",\"first_name\":\"" + prefix + "\",\"last_name\":\"Test\"}")
                .getAsJsonObject().get("id").getAsLong();
        // The sync token is requested only after the sign-up has succeeded, because it uses the
        // same proof for the account just made.
        String token = call("POST", "https://api.trainer.example/tokens", null, "{" + proof + "}").getAsJsonObject().get("token").getAsString();
        return new ServerAccount(username, id, token);
    }

    /** Moves the server's clock on. */
    public static void moveClock(long seconds) throws Exception {
        call("POST", "https://api.trainer.example/__test/clock", null, "{\"seconds\":" + seconds + "}");
    }

    /**
     * The path is appended directly to the API base, so it must start with a slash. The account's
     * sync token goes along as the bearer.
     */
    public JsonElement call(String method, String path, String body) throws Exception {
        return call(method, "https://api.trainer.example" + path, token, body);
    }

    private static JsonElement call(String method, String url, String bearer, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(url)
                .method(method, body == null ? null : RequestBody.create(body, MediaType.get("application/json")));
        if (bearer != null) {
            request.header("Authorization", "Bearer " + bearer);
        }
        String text;
        try (Response response = HTTP.newCall(request.build()).execute()) {
            // The body is read inside the try block so the text survives the response being closed
            // and can go into the error message.
            text = response.body().string();
            // Codes from 300 up throw with the method, URL, code and body text, so a test fails at
            // the request that went wrong.
            if (response.code() >= 300) {
                throw new IllegalStateException(method + " " + url + " -> " + response.code() + " " + text);
            }
        }
        // An empty body becomes an empty JSON object, so callers can still call getAsJsonObject on
        // it.
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
    }
}
