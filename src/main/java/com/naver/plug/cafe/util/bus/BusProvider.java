package com.naver.plug.cafe.util.bus;

import com.squareup.otto.Bus;

/**
 * The SDK's one event bus. It is used on the main thread.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static void post(Object event) {
        BUS.post(event);
    }

    public static void register(Object object) {
        BUS.register(object);
    }

    public static void unregister(Object object) {
        BUS.unregister(object);
    }
}
