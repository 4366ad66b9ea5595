/*
 * Abstract description of one backend call: each subclass supplies the HTTP method code, path,
 * headers, optional JSON body, arguments and the ApiComponentType it belongs to. The base class
 * supplies the base URL and small header maps that a subclass can merge into getHeaders. Each
 * helper builds a fresh HashMap on every call, so callers may add to or merge the result without
 * affecting other requests.
 */
package com.zenveria.seven.service.api.backend.data;

import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.ApplicationUpdateHandler;
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.service.api.ApiComponentType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class RequestBase {

    //environment
    private static final String URL_PROD = "https://api.trainer.example";
    private static final String URL_DEV = "https://dev.api.trainer.example";

    //gzip
    public static final String GZIP_HEADERS_VALUE = "gzip";

    //key
    private static final String GATE_KEY_DEV = "YOUR_DEV_GATE_KEY";
    private static final String GATE_KEY = "YOUR_GATE_KEY";
    private static final String ORIGIN_DEVICE_IDENTIFIER = "android";

    private String getGateKey() {
        return GATE_KEY;
    }

    public String getBasePath() {
        return "/api/v1";
    }

    // Always joins the production host constant with getBasePath, so a subclass that overrides
    // getBasePath changes only the path suffix.
    public String getBaseUrl() {
        return URL_PROD + getBasePath();
    }

    public abstract int getMethod();

    public abstract String getPath();

    public abstract Map<String, String> getHeaders();

    @Nullable
    public abstract JSONObject getBody();

    public abstract Object getArguments();

    public abstract ApiComponentType getRequestComponentType();

    public Map<String, String> getCommonHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Origin-Device", ORIGIN_DEVICE_IDENTIFIER);
        // The value is the app version name followed by a fixed number in parentheses.
        headers.put("X-App-Version", ApplicationUpdateHandler.getAppVersionName() + " (" + 918149 + ")");
        headers.put("GateKey", getGateKey());
        return headers;
    }

    // The token is stored exactly as passed, with no scheme prefix; RequestBuilder.getToken
    // produces the "Bearer " form.
    public Map<String, String> getAuthorizationHeaders(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", token);
        return headers;
    }

    public Map<String, String> getEncodingHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Encoding", GZIP_HEADERS_VALUE);
        headers.put("Accept-Encoding", GZIP_HEADERS_VALUE);
        return headers;
    }

    // The JSON key comes from the provider, so the same id token lands under a different field for
    // each provider; a null provider throws NullPointerException.
    public JSONObject getAuthArgumentsJson(ROAuthProvider provider, String idToken) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        String idTokenFieldName = provider.getArgumentKey();
        jsonObject.put(idTokenFieldName, idToken);
        return jsonObject;
    }

    // The count is sent as its decimal text, so 3 becomes the header value "3".
    public Map<String, String> getTimesScrewedUpHeaders(int times) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Times-Screwed-Up", Integer.toString(times));
        return headers;
    }

}
