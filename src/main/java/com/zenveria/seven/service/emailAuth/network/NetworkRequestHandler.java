/*
 * Turns a RequestBase into a Volley JsonObjectRequest against the configured base URL and reports
 * the outcome to a ResponseListener as raw bytes. Success is captured in parseNetworkResponse,
 * before Volley's own success listener, which does nothing. Failures split into server replies
 * that carry a body, passed on as onError with their status and bytes, and transport problems,
 * passed on as onCancel with an ErrorEnum and a short message. One queue and one retry policy are
 * built per instance and used by every request.
 */
package com.zenveria.seven.service.emailAuth.network;

import android.content.Context;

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
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenveria.seven.service.emailAuth.RequestBase;
import com.zenveria.seven.service.emailAuth.error.ErrorEnum;

import java.util.Map;

import org.json.JSONObject;

public class NetworkRequestHandler implements NetworkRequestHandlerContract {

    private RequestQueue mRequestQueue;
    private NetworkConfig config;
    private DefaultRetryPolicy defaultRetryPolicy;

    /**
     * The first attempt waits 15000 ms; with one retry and a multiplier of 1, Volley doubles the
     * timeout to 30000 ms for the second attempt, so a silent server is reported after about 45
     * seconds.
     */
    private final int HTTP_TIMEOUT_MS = 15000;
    private final int MAX_RETRIES = 1;
    private final float BACKOFF_MULTIPLIER = 1f;

    public NetworkRequestHandler(Context context,
                                 NetworkConfig config) {
        this.config = config;
        mRequestQueue = Volley.newRequestQueue(context);
        defaultRetryPolicy = new DefaultRetryPolicy(HTTP_TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER);
    }

    @Override
    public void performRequest(RequestBase request, ResponseListener listener) {
        // Plain concatenation, so each path must start with a slash, e.g. the base URL plus
        // "/v2/access-tokens".
        String fullUrl = config.getUrl() + request.getPath();
        // Left empty because the result is already delivered from parseNetworkResponse, and the
        // value passed here is null.
        Response.Listener successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) { }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // ServerError also covers Volley's ClientError subclass for 4xx replies; only
                // these errors, plus AuthFailureError, go to onError, and only when they carry a
                // body.
                if(error instanceof ServerError || error instanceof AuthFailureError){
                    NetworkResponse responseErr = error.networkResponse;
                    if(responseErr != null && responseErr.data != null){
                        int statusCode = responseErr.statusCode;
                        // With a null listener, a body-carrying error falls through to the
                        // classification below.
                        if(listener != null){
                            listener.onError(request, statusCode, responseErr.data);
                            return;
                        }
                    }

                }
                // Defaults used when no branch matches, e.g. an AuthFailureError without a body.
                // In Volley NoConnectionError extends NetworkError, so it must be tested first or
                // it would be labelled NETWORK.
                ErrorEnum errorType = ErrorEnum.SERVER; String message = "Unknown Error";
                if(error instanceof TimeoutError){
                    errorType = ErrorEnum.TIMEOUT;
                    message = "Timeout Error";
                }
                else if(error instanceof NoConnectionError){
                    errorType = ErrorEnum.CONNECTION;
                    message = "No Connection Error";
                }
                else if(error instanceof NetworkError){
                    errorType = ErrorEnum.NETWORK;
                    message = "Network Error";
                }


                if(listener != null){
                    listener.onCancel(request, errorType, message);
                }
            }
        };
        // The body comes from getBody; a null body, as RequestLogout returns, sends no content.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(request.getMethod(), fullUrl, request.getBody(), successListener, errorListener) {

            @Override
            public Map<String, String> getHeaders() {
                // Replaces Volley's headers with the request's own map, including auth headers
                // where the request adds them.
                return request.getHeaders();
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // Runs on a Volley network thread and the body is not parsed as JSON, so onSuccess
                // gets the raw bytes whatever they contain.
                listener.onSuccess(request, response.statusCode, response.data );
                // The success value is null with only cache headers; nothing downstream reads it.
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
        };

        jsonRequest.setRetryPolicy(defaultRetryPolicy);
        mRequestQueue.add(jsonRequest);
    }

    /**
     * Status code and raw bytes are passed unparsed; decoding is left to NetworkResponseHandler.
     */
    public interface ResponseListener {
        void onCancel(RequestBase requestBase, ErrorEnum errorEnum, String message);
        void onError(RequestBase request, int statusCode, byte[] responseData);
        void onSuccess(RequestBase request, int statusCode, byte[] responseData);
    }
}
