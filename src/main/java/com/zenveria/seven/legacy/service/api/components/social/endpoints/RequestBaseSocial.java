/*
 * Base for the social requests in this package: it marks each one as the social component, builds
 * its headers once at construction, and keeps optional user, activity, comment and custom-workout
 * ids. Subclasses set those ids in their constructors and read them back when they build their
 * paths.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.backend.data.RequestBase;

import java.util.HashMap;
import java.util.Map;

public abstract class RequestBaseSocial extends RequestBase {

    private String userId = null;
    private Map<String, String> headers = new HashMap<>();
    private Long activityId = null;
    private Long commentId = null;
    private Long customWorkoutId = null;

    public RequestBaseSocial(String authHeader) {
        // Headers are merged in the order authorization, common, encoding, so when two maps share
        // a key, the later map's value wins.
        setupHeaders(authHeader);
    }

    private void setupHeaders(String authHeader) {
        headers.putAll(getAuthorizationHeaders(authHeader));
        headers.putAll(getCommonHeaders());
        headers.putAll(getEncodingHeaders());
    }

    @Override
    public ApiComponentType getRequestComponentType() {
        return ApiComponentType.SOCIAL;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the same map instance on every call, so a change made by a caller stays on this
        // request.
        return headers;
    }

    @Override
    public Object getArguments() {
        return null;
    }

    //Getters and setters

    public String getUserId() {
        // Unset ids read as empty text or 0, so a path built without setting them comes out as,
        // for example, /account/profiles//connections.
        return userId != null ? userId : "";
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getActivityId() {
        return activityId != null ? activityId : 0;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getCommentId() {
        return commentId != null ? commentId : 0;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCustomWorkoutId(long customWorkoutId) {
        this.customWorkoutId = customWorkoutId;
    }

    public long getCustomWorkoutId() {
        return customWorkoutId != null ? customWorkoutId : 0;
    }
}
