/*
 * Groups challenge events under string keys and keeps each key's events in the order they were
 * added. put creates a list on first use, and get returns null for a key never put.
 */
package com.zenveria.seven.model.challenge;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class EventsMap {

    private final HashMap<String, List<SevenMonthChallengeEvent>> map;

    private EventsMap() {
        this.map = new HashMap<>();
    }

    public static EventsMap create() {
        return new EventsMap();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public List<SevenMonthChallengeEvent> get(String key) {
        return map.get(key);
    }

    public void put(String key, SevenMonthChallengeEvent value) {
        List<SevenMonthChallengeEvent> list = get(key);

        if (list == null) {
            list = new LinkedList<>();
        }

        list.add(value);
        map.put(key, list);
    }

}
