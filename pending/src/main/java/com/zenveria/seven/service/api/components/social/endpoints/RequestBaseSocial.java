/*
 * Base for the social requests here. The constructor builds one header map from the bearer token.
 * Subclasses store user, activity, comment or custom-workout ids through the setters, then read
 * them back when building paths. The getters turn an unset id into 0 or an empty string, so a path
 * still forms. Each instance reports the SOCIAL component type and, unless overridden, null
 * arguments.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.backend.data.RequestBase;

import java.util.HashMap;
import java.util.Map;

public abstract class RequestBaseSocial extends RequestBase {
    private String userId = null;
    private Long activityId = null;
    private Long commentId = null;
    private Long customWorkoutId = null;

    private Map<String, String> headers = new HashMap<>();

    public RequestBaseSocial(String authBearer) {
        setupHeaders(authBearer);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }
    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }
    public void setCustomWorkoutId(long customWorkoutId) {this.customWorkoutId = customWorkoutId;}

    public long getActivityId() {
        return activityId != null ? activityId : 0;
    }

    public long getCommentId() {
        return commentId != null ? commentId : 0;
    }

    public long getCustomWorkoutId() {return customWorkoutId != null ? customWorkoutId : 0;}

    public String getUserId() {
        return userId != null ? userId : "";
    }

    /**
     * Order matters when keys clash: HashMap.putAll overwrites, so encoding headers win over
     * common ones, and common ones win over authorization ones.
     */
    private void setupHeaders(String authBearer){
        headers.putAll(getAuthorizationHeaders(authBearer));
        headers.putAll(getCommonHeaders());
        headers.putAll(getEncodingHeaders());
    }

    @Override
    public Object getArguments() {
        return null;
    }

    @Override
    public ApiComponentType getRequestComponentType() {
        return ApiComponentType.SOCIAL;
    }
}
