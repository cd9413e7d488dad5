/*
 * Holds one process-wide map from name to manager; both calls lock the class, so threads may
 * register and look up at the same time.
 */
package com.syrania.applock.mgr;

import java.util.HashMap;

/**
 * The app's managers by name, registered at start.
 */
public final class ManagerRegistry {

    private static final HashMap<String, Object> managers = new HashMap<String, Object>();

    public static synchronized void register(String name, Object manager) {
        managers.put(name, manager);
    }

    public static synchronized Object get(String name) {
        return managers.get(name);
    }
}
