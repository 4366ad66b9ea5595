/*
 * Analytics event named "Library Item Tapped" with a single "item" attribute, which holds the
 * display string of the Item chosen at construction.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class LibraryItemTapped extends AnalyticsEvent {

    public Item item;

    public LibraryItemTapped(Item item) {
        this.item = item;
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        // item is not null-checked here, so the constructor needs a non-null Item. For example,
        // Top_10 is sent as "Top 10".
        eventData.putAttribute("item", item.getValue());
        return eventData;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Library Item Tapped";
    }

    public enum Item {
        Challenges ("Challenges"),
        Categories("Categories"),
        Focus ("Focus"),
        Top_10("Top 10"),
        Instructors ("Instructors"),
        All_Workouts ("All Workouts");

        private String value;

        Item(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
