/*
 * Keeps one list of plug-ins and replays each lifecycle call to them in the order they were added.
 */
package cc.sylerel.framework.plugin;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the host's lifecycle to every plug-in added.
 */
public class AkPublicPlugin {
    private static final AkPublicPlugin instance = new AkPublicPlugin();
    /**
     * A plain ArrayList: adding a plug-in while a lifecycle call is iterating, even from inside a
     * plug-in's hook, can throw ConcurrentModificationException.
     */
    private final List<IPublicPlugin> plugins = new ArrayList<>();

    public static AkPublicPlugin getInstance() {
        return instance;
    }

    /**
     * No duplicate check: a plug-in added twice is called twice per step.
     */
    public void addPlugin(IPublicPlugin plugin) {
        plugins.add(plugin);
    }

    /**
     * Plug-ins added after this call never receive it; an empty list makes each step a no-op.
     */
    public void onCreate(Bundle bundle) {
        for (IPublicPlugin plugin : plugins) {
            plugin.onCreate(bundle);
        }
    }

    public void onStart() {
        for (IPublicPlugin plugin : plugins) {
            plugin.onStart();
        }
    }

    public void onResume() {
        for (IPublicPlugin plugin : plugins) {
            plugin.onResume();
        }
    }

    public void onPause() {
        for (IPublicPlugin plugin : plugins) {
            plugin.onPause();
        }
    }

    public void onStop() {
        for (IPublicPlugin plugin : plugins) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        for (IPublicPlugin plugin : plugins) {
            plugin.onDestroy();
        }
    }

    public void onRestart() {
        for (IPublicPlugin plugin : plugins) {
            plugin.onRestart();
        }
    }
}
