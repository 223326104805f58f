/*
 * Stand-in for the RePlugin host framework, which loads this plug-in into a host game. Here the
 * host and the plug-in share one process, so both contexts are the process's Application and
 * a registered binder is handed to the host as it is.
 */
package com.qihoo360.replugin;

import android.app.ActivityThread;
import android.content.Context;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class RePlugin {
    private static final Map<String, IBinder> binders = new HashMap<>();

    public static void registerPluginBinder(String name, IBinder binder) {
        binders.put(name, binder);
    }

    /** The host's side: the binder a plug-in registered under that name, or null. */
    public static IBinder fetchBinder(String name) {
        return binders.get(name);
    }

    public static Context getHostContext() {
        return ActivityThread.currentApplication();
    }

    public static Context getPluginContext() {
        return ActivityThread.currentApplication();
    }
}
