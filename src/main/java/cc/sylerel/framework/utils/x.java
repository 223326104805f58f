package cc.sylerel.framework.utils;

import android.app.Application;

/**
 * The Application the SDK works in, bound once at start.
 */
public class x {
    private static Application app;

    public static Application app() {
        return app;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
