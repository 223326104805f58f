package cc.sylerel.publicclass.config;

import android.app.Activity;

/**
 * What the host game hands the plug-in; the host sets its current activity here.
 */
public class HostConfig {
    private static final HostConfig instance = new HostConfig();

    public Activity mHostActivity;

    public static HostConfig getInstance() {
        return instance;
    }
}
