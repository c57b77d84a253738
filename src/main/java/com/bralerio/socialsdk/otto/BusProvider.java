/*
 * Lazily creates one MainThreadBus and returns the same instance on later calls.
 */
package com.bralerio.socialsdk.otto;

public class BusProvider {

    private static MainThreadBus bus = null;

    public static MainThreadBus getInstance() {

        if (bus == null) {
            bus = new MainThreadBus();
        }
        return bus;
    }
}
