/*
 * Builds Volley JSON requests from RequestBase objects, queues them, and turns Volley's outcomes
 * into ResponseListener calls. initRequest overrides the request's body, headers and parsing so
 * the body can be gzipped and the raw response bytes reach the listener before JSON parsing.
 * handleVolleyError sorts failures into timeout, connection, network or server cases. One
 * RequestQueue and one retry policy, both created in the constructor, serve every request from
 * this instance.
 */
package com.zenveria.seven.service.api.backend;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.util.Log;
import com.zenveria.seven.util.StringCompressor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

class BackendRequestHandler {
    private static final int HTTP_TIMEOUT_MS = 15000;
    private static final int MAX_RETRIES = 1;
    private static final float BACKOFF_MULTIPLIER = 1;

    private RequestQueue mRequestQueue;

    private boolean httpRequestDelay = false;
    private boolean httpRequestLongDelay = false;

    private DefaultRetryPolicy defaultRetryPolicy;

    public BackendRequestHandler(Context ctx) {
        mRequestQueue = Volley.newRequestQueue(ctx);
        // With Volley's DefaultRetryPolicy these values give a first attempt of 15000 ms and one
        // retry, whose timeout grows by 15000 × 1 to 30000 ms.
        defaultRetryPolicy = new DefaultRetryPolicy(HTTP_TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER);
    }

    /**
     * Callbacks through which a request's result leaves this class: raw success bytes, an HTTP
     * error status with its body and headers, or a categorized failure with a text message.
     */
    public interface ResponseListener {
        void requestCompleted(RequestBase request, int statusCode, byte[] responseBody);
        void requestEndedWithError(RequestBase request, int statusCode, byte[] responseBody, Map<String, String> headers);
        void connectionError(RequestBase request, String error, RequestServerError type);
    }

    /**
     * NoConnectionError is a subclass of NetworkError in Volley, so it must be tested before the
     * NetworkError branch or it would be reported as NETWORK. A server or auth failure that
     * carries a body goes to requestEndedWithError and leaves errorMessage null, so it produces no
     * second callback.
     */
    private static void handleVolleyError(ResponseListener requestListener, RequestBase request, VolleyError error) {
        String errorMessage = null;
        RequestServerError requestServerErrorType = null;

        if (error instanceof TimeoutError) {
            requestServerErrorType = RequestServerError.TIMEOUT;
            errorMessage = "No response from server";
        } else if (error instanceof NoConnectionError) {
            requestServerErrorType = RequestServerError.CONNECTION;
            errorMessage = "No connection Error";
        } else if (error instanceof NetworkError) {
            requestServerErrorType = RequestServerError.NETWORK;
            errorMessage = "Network Error";
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            requestServerErrorType = RequestServerError.SERVER;
            final NetworkResponse response = error.networkResponse;
            if (response != null && response.data != null) {
                int statusCode = response.statusCode;
                if (requestListener != null) {
                    requestListener.requestEndedWithError(request, statusCode, response.data, response.headers);
                }
            } else {
                errorMessage = "ServerError - unexpected data.";
            }
        }

        // Only branches that set a message get here. Error types matched by no branch, such as
        // Volley's ParseError, leave errorMessage null and produce no callback at all.
        if (errorMessage != null && requestListener != null) {
            requestListener.connectionError(request, errorMessage, requestServerErrorType);
        }
    }

    // The response is delivered to the listener from parseNetworkResponse.
    private static void handleJsonResponse(JSONObject jsonObject) {
    }

    /**
     * Used only to label log lines; any method other than the four listed, such as PATCH or HEAD,
     * is logged as "OTHER".
     */
    private String getRequestMethod(int method)
    {
        switch (method)
        {
            case Request.Method.GET:
                return "GET";
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
        }

        return "OTHER";
    }

    private void logVerboseInformation(String url, RequestBase requestBase) {
        Log.v("BackendRequestHandler", String.format("Request URL: %s %s ", getRequestMethod(requestBase.getMethod()), url));
        if (requestBase.getBody() != null)
            Log.v("BackendRequestHandler", "Request Body: " + requestBase.getBody().toString());
    }

    private void logVerboseInformation(String url, RequestBase request, NetworkResponse response, long durationMs)
    {
        Log.v("BackendRequestHandler", String.format("Response URL: %s %s ", getRequestMethod(request.getMethod()), url));
        Log.v("BackendRequestHandler", String.format(Locale.US, "Response size: %d bytes, duration: %d ms", response.data.length, durationMs));
    }

    /**
     * getBaseUrl() and getPath() are joined with no separator, so a base ending in "/v1" and a
     * path "/users" give ".../v1/users" only if one of them supplies the slash. The method is
     * synchronized, so concurrent callers queue one at a time.
     */
    public synchronized void initRequest(final RequestBase request, final ResponseListener listener)
    {
        String url = request.getBaseUrl() + request.getPath();

        // The success lambda receives the parsed JSONObject, but the listener was already called
        // from parseNetworkResponse. Failures go to handleVolleyError with this call's listener
        // and request.
        Request<JSONObject> volleyRequest = new JsonObjectRequest(request.getMethod(), url, request.getBody(),
                response -> handleJsonResponse(response),
                error -> handleVolleyError(listener, request, error))
         {

            // The body is gzipped only when the request's headers hold Content-Encoding exactly
            // equal to "gzip", which is case-sensitive. If compression throws, the uncompressed
            // JSON bytes from super.getBody() are sent, while the gzip header is still sent as
            // well.
            @Override
            public byte[] getBody() {
                if (request.getBody() != null) {
                    String encoding = request.getHeaders() == null ? null : request.getHeaders().get("Content-Encoding");
                    if (encoding != null && encoding.equals("gzip")) {
                        Log.v("initRequest()", "gzipping request body");
                        try {
                            return StringCompressor.gzipCompress(request.getBody().toString());
                        } catch (IOException e) {
                            Log.e("initRequest()", "cannot gzip body");
                            //as a fallback, continue in the super class
                        }
                    }
                }
                return super.getBody();
            }

            @Override
            public String getBodyContentType() {
                return super.getBodyContentType();
            }

            // The request's own header map is handed to Volley as is; a null map becomes an empty
            // one so Volley always gets a map.
            @Override
             public Map<String, String> getHeaders() {
                Map<String, String> headers = request.getHeaders();
                if (headers == null)
                    headers = new HashMap<>();

                return headers;
            }

            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // Volley calls this on its network thread only for responses it did not turn into
                // errors. Success is reported from the raw bytes before JSON parsing. If the body
                // then fails to parse, Volley delivers a ParseError that handleVolleyError
                // ignores, so the listener sees only this success call.
                if (listener != null)
                    listener.requestCompleted(request, response.statusCode, response.data);

                return super.parseNetworkResponse(response);
            }
        };

        volleyRequest.setRetryPolicy(defaultRetryPolicy);

        // When the flag is set, the calling thread sleeps 1000 ms, or 2000 ms with the long-delay
        // flag, while holding this object's lock. Other initRequest calls therefore wait too. An
        // interrupt only cuts the sleep short.
        if (httpRequestDelay) {
            long delay = httpRequestLongDelay ? 2000 : 1000;
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Queueing returns at once; the listener is called later from Volley's threads.
        mRequestQueue.add(volleyRequest);
    }
}
