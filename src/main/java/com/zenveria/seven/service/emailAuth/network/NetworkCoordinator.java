/*
 * Front door for the email sign-in flow: the public methods build a typed request and pass it to
 * NetworkHandler, and results come back through the three NetworkListener callbacks. Each callback
 * re-posts its work to the main looper and then turns the outcome into a call on the listener
 * registered for that request type, or into a title and message for the ErrorListener. Listeners
 * are plain fields read when a result is delivered, so one set after a request is sent still gets
 * the result, and a null listener is skipped. The constructor wires the request handler, a
 * response handler that points back at this object, and the NetworkHandler that joins them.
 */
package com.zenveria.seven.service.emailAuth.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenveria.seven.service.emailAuth.BaseType;
import com.zenveria.seven.service.emailAuth.RequestBase;
import com.zenveria.seven.service.emailAuth.ResponseBase;
import com.zenveria.seven.service.emailAuth.accessRequest.RequestAccessRequest;
import com.zenveria.seven.service.emailAuth.accessToken.RequestAccessToken;
import com.zenveria.seven.service.emailAuth.accessToken.RequestRefreshToken;
import com.zenveria.seven.service.emailAuth.accessToken.RequestRefreshTokenSignOut;
import com.zenveria.seven.service.emailAuth.accessToken.ResponseAccessToken;
import com.zenveria.seven.legacy.service.emailAuth.accessToken.ResponseRefreshToken;
import com.zenveria.seven.service.emailAuth.error.ErrorEnum;
import com.zenveria.seven.service.emailAuth.logout.RequestLogout;

public class NetworkCoordinator implements NetworkListener {

    private Context context;

    private NetworkHandler handler;

    private ErrorListener errorListener;
    private AccessRequestListener accessRequestListener;
    private AccessCodeListener accessCodeListener;
    private RefreshTokenListener refreshTokenListener;

    public NetworkCoordinator(Context context, ErrorListener errorListener) {

        this.context = context;
        NetworkConfig networkConfig = new NetworkConfig("https://auth.app.example", "https://dev.auth.app.example");
        NetworkRequestHandler requestHandler = new NetworkRequestHandler(context, networkConfig);
        NetworkResponseHandler responseHandler = new NetworkResponseHandler(this);
        // The response handler gets this instance as its NetworkListener, so parsed results arrive
        // in the callbacks below.
        this.handler = new NetworkHandler(context, requestHandler, responseHandler);

        this.errorListener = errorListener;
    }

    @Override
    public void onConnectionError(RequestBase requestBase, ErrorEnum errorEnum, String message) {
        // Results can arrive on a Volley network thread, or on the caller's thread when there is
        // no connectivity; posting to the main looper puts every listener call on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if(errorListener != null)
                errorListener.onError(context.getString(errorEnum.getId()), message);
        });
    }

    @Override
    public void onError(RequestBase requestBase, int statusCode, com.zenveria.seven.legacy.service.emailAuth.error.Error error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Starts from SERVER and the server's own message; only the known codes below, for
            // ACCESS_REQUEST and ACCESS_TOKEN requests, change the title. Example: code 301700 on
            // an access-token request shows the incorrect_code string.
            ErrorEnum errorEnum = ErrorEnum.SERVER;
            String message = error.getMessage();
            if(requestBase.getType() == BaseType.ACCESS_REQUEST){
                switch (error.getCode()){
                    // For an access request, codes 301400 and 301500 count as success. With an
                    // AccessRequestListener set, the flow goes on as if the request succeeded and
                    // no error is shown; without one, the break keeps SERVER and the error is
                    // shown.
                    case 301400:
                    case 301500:
                        if(accessRequestListener != null){
                            accessRequestListener.onAccessRequestSuccess();
                            return;
                        }
                        break;
                    case 302000:
                        errorEnum = ErrorEnum.TO_MANY_ATTEMPTS;
                        break;
                }
            }
            else if(requestBase.getType() == BaseType.ACCESS_TOKEN){
                // Access-token codes: 301600 gives too many attempts, 301700 a wrong code, and
                // 301800, 301900 and 400100 give ACCESS_REQUEST_INVALID, whose string is the same
                // generic server text; any other code stays SERVER.
                switch (error.getCode()){
                    case 301600:
                        errorEnum = ErrorEnum.TO_MANY_ATTEMPTS;
                        break;
                    case 301700:
                        errorEnum = ErrorEnum.INCORRECT_CODE;
                        break;
                    case 301800:
                    case 301900:
                    case 400100:
                        errorEnum = ErrorEnum.ACCESS_REQUEST_INVALID;
                        break;
                }
            }
            else if(requestBase.getType() == BaseType.REFRESH_TOKEN){
                // The refresh listener is told first, but nothing returns here, so the
                // ErrorListener also gets a SERVER title for every refresh failure.
                if(refreshTokenListener != null)
                    refreshTokenListener.onTokenRefreshError(statusCode, error);
            }

            // Reached for every error except the access-request success codes; LOGOUT and other
            // types always get the generic server title.
            if(errorListener != null)
                errorListener.onError(context.getString(errorEnum.getId()), message);
        });
    }

    @Override
    public void onSuccess(ResponseBase responseBase) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Dispatches on the response type; a LOGOUT response matches no branch, so a
            // successful logout notifies no listener.
            if(responseBase.getType() == BaseType.ACCESS_REQUEST){
                if(accessRequestListener != null)
                    accessRequestListener.onAccessRequestSuccess();
            }
            else if(responseBase.getType() == BaseType.ACCESS_TOKEN){
                // The cast holds because NetworkResponseHandler builds a ResponseAccessToken for
                // every ACCESS_TOKEN request.
                ResponseAccessToken typed = (ResponseAccessToken)responseBase;
                if(accessCodeListener != null)
                    accessCodeListener.onAccessCodeSuccess(typed.getAuthIdStr(), typed.getAccessToken(), typed.getRefreshToken());
            }
            else if(responseBase.getType() == BaseType.REFRESH_TOKEN){
                // REFRESH_TOKEN replies are likewise parsed as ResponseRefreshToken before they
                // reach this point.
                if(refreshTokenListener != null)
                    refreshTokenListener.onTokenRefreshed((ResponseRefreshToken)responseBase);
            }
        });
    }

    /**
     * Sends the email and code to get tokens; the result goes to AccessCodeListener, or its
     * failure to ErrorListener, so set the listener before the reply can arrive.
     */
    public void authenticate(String email, String code, String deviceId){
        RequestAccessToken requestAccessToken = new RequestAccessToken(email, code, deviceId);
        handler.performRequest(requestAccessToken);
    }

    /**
     * A successful logout fires no callback; only failures reach ErrorListener.
     */
    public void logout(String accessToken){
        RequestLogout requestLogout = new RequestLogout(accessToken);
        handler.performRequest(requestLogout);
    }

    /**
     * The new tokens go to RefreshTokenListener; a failure reaches both onTokenRefreshError and
     * ErrorListener.
     */
    public void refreshToken(String refreshToken){
        RequestRefreshToken requestRefreshToken = new RequestRefreshToken(refreshToken);
        handler.performRequest(requestRefreshToken);
    }

    /**
     * The reply goes to AccessRequestListener, including the error codes that onError treats as
     * success.
     */
    public void requestAuthentication(String email, String deviceId){
        RequestAccessRequest requestAccessRequest = new RequestAccessRequest(email, deviceId);
        handler.performRequest(requestAccessRequest);
    }

    public void setAccessCodeListener(AccessCodeListener listener) {
        accessCodeListener = listener;
    }

    public void setAccessRequestListener(AccessRequestListener listener) {
        this.accessRequestListener = listener;
    }

    public void setRefreshTokenListener(RefreshTokenListener listener) {
        this.refreshTokenListener = listener;
    }

    /**
     * Sends the refresh token as a RequestRefreshTokenSignOut; its reply is routed by whatever
     * type that request reports.
     */
    public void signOutRefreshToken(String refreshToken){

        RequestRefreshTokenSignOut request = new RequestRefreshTokenSignOut(refreshToken);
        handler.performRequest(request);
    }

    /**
     * Gets a localized title and a raw message, always on the main thread.
     */
    public interface ErrorListener {
        void onError(String title, String message);
    }

    public interface AccessRequestListener {
        void onAccessRequestSuccess();
    }

    public interface AccessCodeListener {
        void onAccessCodeSuccess(String authId, String accessToken, String refreshToken);
    }

    /**
     * onTokenRefreshError receives the HTTP status and the server's error object; ErrorListener is
     * called for the same failure as well.
     */
    public interface RefreshTokenListener {
        void onTokenRefreshed(ResponseRefreshToken response);
        void onTokenRefreshError(int statusCode, com.zenveria.seven.legacy.service.emailAuth.error.Error error);
    }
}
