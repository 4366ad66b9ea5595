/*
 * Files a report about a resource. The constructor writes type, reason and a single resource_id
 * into the body and keeps the report type, which getReportType hands back. Method code 1, a fixed
 * path and a null getArguments complete the request.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPostReport extends RequestBaseSocial {

    private JSONObject body;
    private ROReportType reportType;

    public RequestPostReport(String accessToken, ROReportType reportType, ROReportReason reason, long resourceIdNumber, String resourceId){
        super(accessToken);

        body = new JSONObject();
        // a string resource id takes precedence over the numeric one
        try {
            // reportType and reason are dereferenced here, and only JSONException is caught, so a
            // null for either one throws a NullPointerException out of the constructor.
            body.put("type", reportType.getValue());
            body.put("reason", reason.getValue());
            if(resourceId != null){
                body.put("resource_id", resourceId);
            }else{
                // With resourceId null and resourceIdNumber 17, the body carries resource_id 17 as
                // a number. With resourceId "r9", the number is ignored.
                body.put("resource_id", resourceIdNumber);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Assigned after the try block, so it is kept even when building the body failed partway.
        this.reportType = reportType;
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Object getArguments() {
        return null;
    }

    @Override
    public String getPath() {
        return "/account/reports";
    }

    public ROReportType getReportType() {
        return reportType;
    }
}
