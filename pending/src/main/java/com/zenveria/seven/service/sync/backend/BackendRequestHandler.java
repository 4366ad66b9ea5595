/*
 * Sends backend requests through a Volley queue as JSON object requests and reports each outcome
 * to a ResponseListener. initRequest builds the URL from the base path plus the request's path and
 * attaches the request's headers and body, gzipping the body when its Content-Encoding header is
 * gzip. It also applies a shared retry policy. Raw successful responses go to the listener from
 * parseNetworkResponse, before JSON parsing. Volley errors become either connection errors or, for
 * server and auth failures that carry data, HTTP errors with status, body and headers.
 */
package com.zenveria.seven.service.sync.backend;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenveria.seven.service.sync.ApiCoordinator;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBase;
import com.zenveria.seven.util.StringCompressor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BackendRequestHandler {

    private static final String PRODUCTION_API_URL = "https://api.backend.example";
    private static final float BACKOFF_MULTIPLIER = 1f;
    private static final int HTTP_TIMEOUT_MS = 15000;
    private static final int MAX_RETRIES = 1;

    private String baseUrl;
    private RequestQueue mRequestQueue;
    private DefaultRetryPolicy defaultRetryPolicy;

    /**
     * Each callback receives the originating RequestBase, so the receiver can branch on its
     * concrete type.
     */
    interface ResponseListener {

        void connectionError(RequestBase request, String errorString, ApiCoordinator.RequestError error);

        void requestCompleted(RequestBase request, int statusCode, byte[] data);

        void requestEndedWithError(RequestBase request, int httpStatus, byte[] data, Map<String, String> headers);

    }

    BackendRequestHandler(Context context) {
        // Request paths are appended directly, so any separator must come from getPath().
        baseUrl = PRODUCTION_API_URL + "/api/v1";
        mRequestQueue = Volley.newRequestQueue(context);
        // With Volley's DefaultRetryPolicy this allows one retry, and a multiplier of 1 doubles
        // the timeout for it: 15000 ms on the first attempt, then 30000 ms.
        defaultRetryPolicy = new DefaultRetryPolicy(HTTP_TIMEOUT_MS,
                MAX_RETRIES,
                BACKOFF_MULTIPLIER);
    }

    void initRequest(final RequestBase request, final ResponseListener listener) {

        final String url = baseUrl + request.getPath();
        Log.v("BackendRequestHandler", "request in progress to URL: " + url);

        if (request.getBody() != null) {
            Log.v("BackendRequestHandler", "request body: " + request.getBody().toString());
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(request.getMethod(), url, request.getBody(), new Response.Listener<JSONObject>() {
            // Nothing happens here because completion was already reported from
            // parseNetworkResponse.
            @Override

            public void onResponse(JSONObject response) {
                /*
                *
                * When response for request is received from http
                *
                * */

            }

        },
                new Response.ErrorListener() {
                    @Override

                    public void onErrorResponse(VolleyError error) {
                        /*
                        *
                        * When a request fails or returns an error code from http
                        *
                        * */
                        ApiCoordinator.RequestError errorType = null;
                        String errorString = null;
                        // NoConnectionError is a subclass of NetworkError in Volley, so it must be
                        // tested before NetworkError or it would be reported as NETWORK.
                        if (error instanceof TimeoutError) {
                            errorString = "No response from server";
                            errorType = ApiCoordinator.RequestError.TIMEOUT;
                        } else if (error instanceof NoConnectionError) {
                            errorString = "No connection Error";
                            errorType = ApiCoordinator.RequestError.CONNECTION;
                        } else if (error instanceof NetworkError) {
                            errorString = "Network Error";
                            errorType = ApiCoordinator.RequestError.NETWORK;
                        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
                            // With response data, only requestEndedWithError fires because
                            // errorString stays null. Without data, the string is set and
                            // connectionError fires with SERVER. Any other error type, such as a
                            // ParseError, leaves errorString null, so neither callback fires.
                            errorType = ApiCoordinator.RequestError.SERVER;
                            if (error.networkResponse != null && error.networkResponse.data != null) {
                                int statusCode = error.networkResponse.statusCode;
                                if (listener != null) {
                                    listener.requestEndedWithError(request, statusCode, error.networkResponse.data, error.networkResponse.headers);
                                }
                            } else {
                                errorString = "ServerError - unexpected data.";
                            }
                        }
                        if (errorString != null && listener != null) {
                            listener.connectionError(request, errorString, errorType);
                        }
                    }
                }
        ) {
            @Override

            public byte[] getBody() {
                if (request.getBody() != null) {
                    String contentEncoding = null;
                    if (request.getHeaders() != null) {
                        contentEncoding = request.getHeaders().get("Content-Encoding");
                    }
                    // The comparison is exact and case-sensitive. If compression throws, the
                    // uncompressed JSON bytes from super.getBody() are sent instead.
                    if (contentEncoding != null && contentEncoding.equals("gzip")) {
                        Log.v("initRequest()", "gzipping request body");
                        try {
                            return StringCompressor.gzipCompress(request.getBody().toString());
                        } catch (IOException e) {
                            Log.e("initRequest()", "cannot gzip body");
                        }
                    }
                }
                return super.getBody();
            }

            @Override

            public String getBodyContentType() {
                // Delegates unchanged, so the JSON content type of JsonObjectRequest is kept even
                // when the body is gzipped.
                return super.getBodyContentType();
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = request.getHeaders();
                // A null header map is replaced with an empty one, because Volley reads the
                // returned map directly.
                if (params == null) {
                    params = new HashMap<String, String>();
                }
                return params;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                if (listener != null) {
                    // Volley calls this on a worker thread for responses it treats as successful,
                    // so requestCompleted runs off the main thread and fires even if the body
                    // later fails JSON parsing.
                    listener.requestCompleted(request, response.statusCode, response.data);
                }
                return super.parseNetworkResponse(response);
            }

        };

        // The same policy instance is set on every request sent through this handler.
        jsObjRequest.setRetryPolicy(defaultRetryPolicy);
        // Queuing is asynchronous; initRequest returns before any callback fires.
        mRequestQueue.add(jsObjRequest);
    }
}
