/*
 * Holds one Otto Bus, built in a static initializer, that getBus and post share across the whole
 * process.
 */
package com.zenveria.seven;

import com.squareup.otto.Bus;

public class EventBus {

    private static final Bus bus;

    static {
        bus = new Bus();
    }

    public static Bus getBus() {
        return bus;
    }

    public static void post(Object event) {
        bus.post(event);
    }

}
