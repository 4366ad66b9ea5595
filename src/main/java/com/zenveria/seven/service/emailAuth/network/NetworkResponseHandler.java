/*
 * Decodes raw reply bytes for NetworkHandler and passes typed results to a NetworkListener. Every
 * body, success or error, first goes through gzip decompression, and a failure there becomes a
 * SERVER connection error. Error bodies are read with Gson as HttpError; success bodies are mapped
 * by request type, with ACCESS_TOKEN and REFRESH_TOKEN parsed and ACCESS_REQUEST and LOGOUT given
 * empty response objects.
 */
package com.zenveria.seven.service.emailAuth.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenveria.seven.service.emailAuth.BaseType;
import com.zenveria.seven.service.emailAuth.RequestBase;
import com.zenveria.seven.service.emailAuth.ResponseBase;
import com.zenveria.seven.service.emailAuth.accessRequest.ResponseAccessRequest;
import com.zenveria.seven.service.emailAuth.accessToken.ResponseAccessToken;
import com.zenveria.seven.legacy.service.emailAuth.accessToken.ResponseRefreshToken;
import com.zenveria.seven.service.emailAuth.error.ErrorEnum;
import com.zenveria.seven.service.emailAuth.error.HttpError;
import com.zenveria.seven.service.emailAuth.logout.ResponseLogout;
import com.zenveria.seven.util.StringCompressor;

import java.io.IOException;

public class NetworkResponseHandler implements NetworkResponseHandlerContract {

    private NetworkListener networkListener;

    private Gson gson;

    public NetworkResponseHandler(NetworkListener networkListener) {
        this.networkListener = networkListener;
        gson = new Gson();
    }

    /**
     * Returns null when decompression throws IOException, and both callers report that as an empty
     * reply.
     */
    private StringBuilder checkIfZippedAndReturn(byte[] data) {
        StringBuilder result;
        try {
            result = StringCompressor.gzipDecompress(data);
        } catch (IOException e) {
            result = null;
        }
        return result;
    }

    @Override
    public void onCancel(RequestBase request, ErrorEnum errorEnum, String message) {
        networkListener.onConnectionError(request, errorEnum, message);
    }

    @Override
    public void onError(RequestBase request, int statusCode, byte[] responseData) {
        StringBuilder response = checkIfZippedAndReturn(responseData);
        if (response == null) {
            networkListener.onConnectionError(request, ErrorEnum.SERVER,"Response string came back empty");
            return;
        }

        HttpError error;
        try {
            // Gson returns null for empty input, so that case is thrown as a syntax error and gets
            // the same SERVER report as malformed JSON.
            error = gson.fromJson(response.toString(), HttpError.class);
            if (error == null) {
                throw new JsonSyntaxException("");
            }
        } catch (JsonSyntaxException ex) {
            networkListener.onConnectionError(request, ErrorEnum.SERVER, "no httpError message in the response");
            return;
        }

        // Passes on the nested error object; the coordinator picks the title from its code.
        networkListener.onError(request, statusCode, error.getError());
    }

    @Override
    public void onSuccess(RequestBase requestBase, int statusCode, byte[] responseData) {
        StringBuilder response = checkIfZippedAndReturn(responseData);
        if (response == null) {
            networkListener.onConnectionError(requestBase, ErrorEnum.SERVER, "Response string came back empty");
            return;
        }
        // A request type that matches no branch leaves this null, and then no callback fires at
        // all.
        ResponseBase responseBase = null;
        if(requestBase.getType() == BaseType.ACCESS_REQUEST){
            // The response body is not used
            responseBase = new ResponseAccessRequest();
        }
        else if(requestBase.getType() == BaseType.ACCESS_TOKEN){
            // Fields missing from the JSON keep their defaults, e.g. authId stays 0.
            responseBase = gson.fromJson(response.toString(), ResponseAccessToken.class);
        } else if (requestBase.getType() == BaseType.LOGOUT) {
            responseBase = new ResponseLogout();
        }
        else if(requestBase.getType() == BaseType.REFRESH_TOKEN){
            responseBase = gson.fromJson(response.toString(), ResponseRefreshToken.class);
        }

        if(responseBase != null) {
            // Stamps the HTTP status on the response before handing it on.
            responseBase.setStatusCode(statusCode);
            networkListener.onSuccess(responseBase);
        }
    }

}
