/*
 * Records blog-post interactions: Type supplies the event name, and the post's title, category and
 * source become attributes. Both builders apply the same rule, adding Source for every type except
 * BLOG_POST_TAPPED, so tapped events carry only title and category. The constructor assigns all
 * fields before calling getEventData, which dereferences category and, for non-tapped types,
 * source.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.model.data.remotemodel.enums.ROBlogPostCategory;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class BlogPostEvent extends AnalyticsEvent {

    private Type type;
    private Source source;
    private ROBlogPostCategory category;
    private String title;

    public BlogPostEvent(Type type, String title, ROBlogPostCategory category, Source source) {
        this.type = type;
        this.title = title;
        this.category = category;
        this.source = source;
        getEventData();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        data.putAttribute("Title", title);
        data.putAttribute("Category", category.getValue());
        // For BLOG_POST_TAPPED, source is never read and may therefore be null; e.g.
        // BLOG_POST_LIKED from FEED adds Source "Feed".
        if (type != Type.BLOG_POST_TAPPED) {
            data.putAttribute("Source", source.getValue());
        }
        return data;
    }

    @Override
    public String getEventName() {
        return type.getValue();
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("Title", title);
        params.put("Category", category.getValue());
        if (type != Type.BLOG_POST_TAPPED) {
            params.put("Source", source.getValue());
        }
        return params;
    }

    /**
     * Where the post interaction happened; each constant's display string is the value written
     * under "Source".
     */
    public enum Source {
        FEED("Feed"),
        DETAIL_VIEW("Detail View"),
        PERIGEE_ABOUT("Perigee About");

        private String value;

        Source(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    public enum Type {
        BLOG_POST_TAPPED("Blog Post Tapped"),
        BLOG_POST_VISITED("Blog Post Visited"),
        BLOG_POST_LIKED("Blog Post Liked"),
        BLOG_POST_COMMENTED("Blog Post Commented");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }
}
