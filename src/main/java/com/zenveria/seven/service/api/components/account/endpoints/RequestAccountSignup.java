/*
 * Builds the signup request, which is sent without authorization headers, from a SignupData
 * holder. The constructor copies the names, username, email, image URL, language, auth provider
 * with its arguments and marketing level into a JSON body once. The path depends on the dev flag.
 * SignupData is also returned from getArguments, so the handler of the request gets the original
 * input back alongside the body.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.enums.ROMarketingLevel;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAccountSignup extends RequestBaseAccount {
    private SignupData signupData;
    private JSONObject body;
    /**
     * When true, the same body goes to /dev/accounts instead of /accounts.
     */
    private boolean dev;

    public RequestAccountSignup(SignupData signupData, boolean dev) {
        // A null token makes the base class skip the authorization headers.
        super(null);
        this.dev = dev;
        this.signupData = signupData;
        body = new JSONObject();

        // authProvider and marketingLevel must be non-null. Their getValue calls would otherwise
        // throw NullPointerException, which the JSONException catch does not stop.
        try {
            body.put("first_name", signupData.getFirstName());
            body.put("last_name", signupData.getLastName());
            body.put("username", signupData.getUsername());
            body.put("email", signupData.getEmail());
            body.put("image_url", signupData.getImageUrl());
            body.put("language", signupData.getLanguage());
            body.put("auth_provider", SignupData.extractAuthProvider(signupData).getValue());
            // The base class builds the auth arguments object from the provider and the secret
            // held in SignupData.
            body.put("auth_arguments", getAuthArgumentsJson(SignupData.extractAuthProvider(signupData), SignupData.extractSecret(signupData)));
            body.put("marketing_level", signupData.getMarketingLevel().getValue());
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
        if(dev) {
            return "/dev/accounts";
        }

        return "/accounts";
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Object getArguments() {
        return signupData;
    }

    /**
     * Plain holder for signup input, including the secret. Its fields are set once in the
     * constructor and have no setters.
     */
    public static class SignupData {
        private String firstName, lastName, username, email, imageUrl, language, secret;
        private ROAuthProvider authProvider;
        private ROMarketingLevel marketingLevel;

        /**
         * Parameter order puts language before imageUrl, which differs from the field order and
         * from the order of keys in the body.
         */
        public SignupData(String firstName, String lastName, String username, String email, String language, String imageUrl, ROAuthProvider authProvider, String secret, ROMarketingLevel marketingLevel) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.username = username;
            this.email = email;
            this.language = language;
            this.imageUrl = imageUrl;
            this.authProvider = authProvider;
            this.secret = secret;
            this.marketingLevel = marketingLevel;
        }

        /**
         * These static accessors read the fields directly and return the same values as
         * getAuthProvider and getSecret.
         */
        public static ROAuthProvider extractAuthProvider(SignupData signupData) {
            return signupData.authProvider;
        }

        public static String extractSecret(SignupData signupData) {
            return signupData.secret;
        }

        public ROAuthProvider getAuthProvider() {
            return authProvider;
        }

        public String getEmail() {
            return email;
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

        public ROMarketingLevel getMarketingLevel() {
            return marketingLevel;
        }

        public String getSecret() {
            return secret;
        }

        public String getUsername() {
            return username;
        }
    }
}
