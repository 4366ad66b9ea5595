/*
 * Describes the request that creates an account. All signup fields, the auth provider and the
 * converted auth arguments are packed into one JSON body when the object is built. After that the
 * getters only return the stored headers, body and SignupData. The dev flag picks between two
 * paths, and only the common headers are sent, with no token.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilderAccountSignup extends RequestBaseAccount {

    private boolean dev;
    private Map<String, String> headers;
    private JSONObject body;
    private SignupData signupData;

    /**
     * If a put throws, the exception is only printed and the body keeps whatever keys were set
     * before it. A null field leaves its key out, because JSONObject.put with a null value removes
     * the key.
     */
    public RequestBuilderAccountSignup(Map<String, String> digitsAuthArguments, String authProvider, SignupData signupData, boolean dev) {
        this.dev = dev;
        headers = new HashMap<>();
        headers.putAll(getCommonHeaders());
        this.signupData = signupData;
        body = new JSONObject();
        try {
            body.put("first_name", signupData.getFirstName());
            body.put("last_name", signupData.getLastName());
            body.put("username", signupData.getUsername());
            body.put("image_url", signupData.getImageUrl());
            body.put("language", signupData.getLanguage());
            body.put("auth_provider", authProvider);
            body.put("auth_arguments", getAuthArgumentsJson(digitsAuthArguments));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        // For example, dev true gives "/dev/accounts" and false gives "/accounts".
        return dev ? "/dev/accounts" : "/accounts";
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
    public Object getArguments() {
        // Returns the same SignupData instance used to build the body;
        // AccountResponseParser.editUserFromSignupData accepts this type.
        return signupData;
    }

    /**
     * Holds the signup fields without validation; any of them may be null and none can change
     * after construction.
     */
    public static class SignupData {

        private String firstName;
        private String lastName;
        private String username;
        private String language;
        private String imageUrl;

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
}
