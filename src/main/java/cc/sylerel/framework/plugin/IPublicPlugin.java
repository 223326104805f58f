package cc.sylerel.framework.plugin;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * A plug-in's hooks on the SDK's start and the host's lifecycle; each does nothing unless the
 * plug-in overrides it.
 */
public class IPublicPlugin {

    public void initChannel() {
    }

    public void initSuccessData(JSONObject jsObj) {
    }

    public void onCreate(Bundle bundle) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }
}
