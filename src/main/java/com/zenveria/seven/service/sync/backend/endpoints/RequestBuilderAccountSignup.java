/*
 * Builds the POST that creates an account: the constructor copies the SignupData fields, the auth
 * provider and the credential header values into one JSON body, and the dev flag picks the path.
 * Only the common headers are sent, with no Authorization header. getArguments returns the same
 * SignupData object that was passed in.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilderAccountSignup extends RequestBase {

    /**
     * Immutable holder for the profile fields sent at signup: they are set only in the constructor
     * and have no setters.
     */
    public static class SignupData {
        private String firstName;
        private String imageUrl;
        private String language;
        private String lastName;
        private String username;

        public SignupData(String firstName, String lastName, String username, String language, String imageUrl) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.username = username;
            this.language = language;
            this.imageUrl = imageUrl;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLanguage() {
            return language;
        }

        public String getLastName() {
            return lastName;
        }

        public String getUsername() {
            return username;
        }
    }

    private boolean dev;
    private JSONObject body;
    private SignupData signupData;
    private Map<String, String> headers;

    public RequestBuilderAccountSignup(Map<String, String> authHeaders, String authProvider, SignupData data, final boolean dev) {
        this.dev = dev;

        headers = new HashMap<>();
        headers.putAll(getCommonHeaders());

        signupData = data;

        // Build body
        body = new JSONObject();

        // A null field, such as a missing imageUrl, is left out of the body because org.json's put
        // removes the key for a null value. A null data argument instead throws
        // NullPointerException at the first getter call.
        try {
            body.put("first_name", data.getFirstName());
            body.put("last_name", data.getLastName());
            body.put("username", data.getUsername());
            body.put("image_url", data.getImageUrl());
            body.put("language", data.getLanguage());
            body.put("auth_provider", authProvider);
            body.put("auth_arguments", getAuthArgumentsJson(authHeaders));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getArguments() {
        return signupData;
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getPath() {
        // With dev true the path is /dev/accounts; with dev false it is /accounts.
        return dev ? "/dev/accounts" : "/accounts";
    }
}
