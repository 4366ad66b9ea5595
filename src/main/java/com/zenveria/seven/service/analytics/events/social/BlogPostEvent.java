/*
 * Reports interactions with blog posts, where the chosen Type supplies the event name itself and
 * the remaining fields become attributes. Title is always sent, while category, source and
 * reaction are each added only when their conditions hold, so the same class covers taps, visits,
 * likes and comments.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROBlogPostCategory;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class BlogPostEvent extends AnalyticsEvent {

    /**
     * Labels for where the interaction happened; they are only read for types other than
     * BLOG_POST_TAPPED.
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

    /**
     * Each label doubles as the analytics event name returned by getEventName, so type must be
     * non-null.
     */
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

    // Data
    public Type type;
    public String title;
    public ROBlogPostCategory category;
    public Source source;
    public ROReactionType reactionType;

    public BlogPostEvent(Type type, String title, ROBlogPostCategory category, Source source, ROReactionType reactionType) {
        this.type = type;
        this.title = title;
        this.category = category;
        this.source = source;
        this.reactionType = reactionType;
        getEventData();
    }

    /**
     * Passes a null reaction, so events built this way never carry a Reaction attribute.
     */
    public BlogPostEvent(Type type, String title, ROBlogPostCategory category, Source source) {
        this(type, title, category, source, null);
    }

    @NonNull
    @Override
    public String getEventName() {
        return type.getValue();
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Title", title);
        // Category is skipped when either the enum or its label is null.
        if (category != null && category.getValue() != null) {
            data.putAttribute("Category", category.getValue());
        }
        // Taps omit Source; every other type reads source, so it must be non-null there, for
        // example a BLOG_POST_LIKED event from FEED sends Source "Feed".
        if (type != Type.BLOG_POST_TAPPED) {
            data.putAttribute("Source", source.getValue());
        }
        if (reactionType != null) {
            data.putAttribute("Reaction", reactionType.getAnalyticsName());
        }
        return data;
    }
}
